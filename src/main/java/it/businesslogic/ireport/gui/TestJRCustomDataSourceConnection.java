/*
 * A report connection backed by a ReportModel. Its data comes from the model's data source, or an
 * empty source when there is none, and its parameters from the model's buildReportParameters.
 */
package it.businesslogic.ireport.gui;

import com.ralvotra.osiris2.reports.ReportModel;

import it.businesslogic.ireport.connection.JRCustomDataSourceConnection;
import it.businesslogic.ireport.util.I18n;

import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;

public class TestJRCustomDataSourceConnection extends JRCustomDataSourceConnection {
    
    private MainFrameImpl mainFrame;
    private ReportModel model;
    
    /** Creates a new instance of TestJRCustomDataSourceConnection */
    public TestJRCustomDataSourceConnection(MainFrameImpl mainFrame, ReportModel model) {
        this.mainFrame = mainFrame;
        this.model = model;
    }
    
    public JRDataSource getJRDataSource() {
        JRDataSource ds = (model == null? null : model.createDataSource()); 
        // An empty data source stands in when there is no model or it creates no data source.
        return (ds == null? new JREmptyDataSource(): ds );
    }
    
    public Map getSpecialParameters(Map map) throws JRException {
        // The incoming map is ignored, and the result is null when there is no model.
        return (model == null? null : model.buildReportParameters()); 
    }
    
    /**
     * Always shows a localized success message, with the frame as the dialog's parent.
     */
    public void test() throws Exception {
        JOptionPane.showMessageDialog(mainFrame,
        I18n.getString("messages.connectionDialog.connectionTestSuccessful","Connection test successful!"),
        "",JOptionPane.INFORMATION_MESSAGE);
    }
    
}
