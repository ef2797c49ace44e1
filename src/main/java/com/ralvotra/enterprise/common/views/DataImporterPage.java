/*
 * Builds a Swing panel for picking an Excel file and following its import. A form panel in the
 * centre holds the file chooser, a progress bar and a counter label, and a button row at the
 * bottom holds Start, Stop and Cancel. The page never sets processing, file, counter or totalcount
 * itself. Its controls only read them through expressions that decide what is shown or disabled,
 * so that state comes from whatever the page is bound to through the control names.
 */
package com.ralvotra.enterprise.common.views;

import com.ralvotra.rcp.control.XButton;
import com.ralvotra.rcp.control.XFileBrowser;
import com.ralvotra.rcp.control.XFormPanel;
import com.ralvotra.rcp.control.XLabel;
import com.ralvotra.rcp.control.XProgressBar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DataImporterPage extends JPanel {

    /**
     * All controls are created and placed in initComponents, so every field is set before the
     * constructor returns.
     */
    public DataImporterPage() {
        initComponents();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        xFormPanel1 = new XFormPanel();
        xFileBrowser1 = new XFileBrowser();
        xProgressBar1 = new XProgressBar();
        xLabel6 = new XLabel();
        jPanel1 = new JPanel();
        xButton3 = new XButton();
        xButton4 = new XButton();
        xButton2 = new XButton();

        // The BorderLayout puts the form panel in CENTER and the button row in SOUTH.
        setPreferredSize(new Dimension(632, 214));
        setLayout(new BorderLayout());

        xFormPanel1.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));

        xFileBrowser1.setCaption("File");
        xFileBrowser1.setDisableWhen("#{ processing == true }");
        xFileBrowser1.setName("file");
        // The pattern is a comma-separated list, here allowing only .xls and .xlsx files.
        xFileBrowser1.setFileNamePattern("*.xls,*.xlsx");
        xFileBrowser1.setPreferredSize(new Dimension(0, 20));
        xFormPanel1.add(xFileBrowser1);

        xProgressBar1.setHandler("progressBarHandler");
        xProgressBar1.setVisibleWhen("#{ processing == true }");
        xProgressBar1.setCellPadding(new Insets(30, 0, 0, 0));
        xProgressBar1.setPreferredSize(new Dimension(600, 20));
        xProgressBar1.setShowCaption(false);
        xFormPanel1.add(xProgressBar1);

        // The text is rebuilt from counter and totalcount, for example counter 3 and totalcount 10
        // give "Processing 3 of 10".
        xLabel6.setExpression("Processing #{ counter } of #{ totalcount }");
        xLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        xLabel6.setName("progressLabel");
        xLabel6.setVisibleWhen("#{ processing == true }");
        xLabel6.setPreferredSize(new Dimension(0, 18));
        xLabel6.setShowCaption(false);
        xFormPanel1.add(xLabel6);

        add(xFormPanel1, BorderLayout.CENTER);

        jPanel1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jPanel1.setPreferredSize(new Dimension(60, 40));
        // A centred FlowLayout with zero gaps keeps whichever buttons are visible packed together
        // in the middle of the row.
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.CENTER, 0, 0);
        flowLayout1.setAlignOnBaseline(true);
        jPanel1.setLayout(flowLayout1);

        // Start lists the chooser's name "file" as a dependency, and its expression needs file set
        // and processing false. It stays hidden until a file is chosen and again while processing
        // runs.
        xButton3.setDepends(new String[]{"file"});
        xButton3.setName("start");
        xButton3.setVisibleWhen("#{ file!=null && processing==false}");
        xButton3.setImmediate(true);
        xButton3.setMargin(new Insets(2, 2, 2, 2));
        xButton3.setText("Start");
        jPanel1.add(xButton3);

        xButton4.setName("stop");
        xButton4.setVisibleWhen("#{ processing == true }");
        xButton4.setImmediate(true);
        xButton4.setMargin(new Insets(2, 2, 2, 2));
        xButton4.setText("Stop");
        jPanel1.add(xButton4);

        xButton2.setName("_close");
        // This expression is the opposite of Stop's, so when processing is true or false exactly
        // one of Stop and Cancel is visible.
        xButton2.setVisibleWhen("#{ processing == false }");
        xButton2.setImmediate(true);
        xButton2.setMargin(new Insets(2, 2, 2, 2));
        xButton2.setText("Cancel");
        jPanel1.add(xButton2);

        add(jPanel1, BorderLayout.SOUTH);

    }//GEN-END:initComponents
    
    
    
    private com.ralvotra.rcp.control.XButton xButton2;
    private com.ralvotra.rcp.control.XButton xButton3;
    private com.ralvotra.rcp.control.XButton xButton4;
    private com.ralvotra.rcp.control.XFileBrowser xFileBrowser1;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel1;
    private com.ralvotra.rcp.control.XLabel xLabel6;
    private com.ralvotra.rcp.control.XProgressBar xProgressBar1;
    private JPanel jPanel1;
    
}
