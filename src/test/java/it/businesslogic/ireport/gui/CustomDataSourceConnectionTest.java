/*
 * Checks the data-source connection built from a ReportModel. It hands back the model's data
 * source and parameters, falls back to an empty data source when there is none, and shows a
 * success message from test().
 */
package it.businesslogic.ireport.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.osiris2.reports.ReportModel;

import java.awt.Window;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JREmptyDataSource;

import org.junit.jupiter.api.Test;

class CustomDataSourceConnectionTest {

    /**
     * Anonymous model whose two methods return the captured values, null included.
     */
    private static ReportModel report(JRDataSource ds, Map params) {
        return new ReportModel() {
            public JRDataSource createDataSource() { return ds; }
            public Map buildReportParameters() { return params; }
        };
    }

    @Test
    void givesTheModelsDataSourceAndParameters() throws Exception {
        JRDataSource rows = new JREmptyDataSource(3);
        Map params = Map.of("TITLE", "Receipts");
        TestJRCustomDataSourceConnection conn = new TestJRCustomDataSourceConnection(null, report(rows, params));
        assertSame(rows, conn.getJRDataSource());
        // The map passed in is ignored; the same parameter map the model built comes back.
        assertSame(params, conn.getSpecialParameters(Map.of("other", 1)));
    }

    @Test
    void givesAnEmptyDataSourceWithoutOne() throws Exception {
        assertInstanceOf(JREmptyDataSource.class,
            new TestJRCustomDataSourceConnection(null, report(null, null)).getJRDataSource());
        // With no model at all, the data source is still an empty one and the parameters are null.
        TestJRCustomDataSourceConnection none = new TestJRCustomDataSourceConnection(null, null);
        assertInstanceOf(JREmptyDataSource.class, none.getJRDataSource());
        assertNull(none.getSpecialParameters(Map.of()));
    }

    @Test
    void testShowsTheSuccessMessage() throws Exception {
        Object[] message = { null };
        // Fires every 100 ms on the event thread. The modal loop inside test() keeps dispatching
        // events, so the timer can read the dialog's message and dispose it, letting test()
        // return.
        Timer timer = new Timer(100, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // The option pane is the dialog content pane's first child.
                    message[0] = ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage();
                    w.dispose();
                }
            }
        });
        // Starting the timer in the same event-thread task, before test(), means it is already
        // running when the modal dialog blocks.
        SwingUtilities.invokeAndWait(() -> {
            timer.start();
            try {
                new TestJRCustomDataSourceConnection(null, null).test();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        SwingUtilities.invokeAndWait(timer::stop);
        assertEquals("Connection test successful!", message[0]);
    }
}
