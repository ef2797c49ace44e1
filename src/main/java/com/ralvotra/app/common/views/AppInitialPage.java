/*
 * The first step of a wizard-style form page, where the user picks how a record will be obtained.
 * Three radio buttons share the source property and write web, capture or file into it. Each
 * option has an indented follow-up control whose visibility expression tests source: a tracking
 * number for web, a transaction-mode label and a workflow-state list for capture, and a file
 * browser for file. Controls that declare depends on source, and on txnmode for the combo box, are
 * re-evaluated when those values change.
 */
package com.ralvotra.app.common.views;

import com.ralvotra.osiris2.themes.FormPage;
import com.ralvotra.rcp.control.XComboBox;
import com.ralvotra.rcp.control.XFileBrowser;
import com.ralvotra.rcp.control.XFormPanel;
import com.ralvotra.rcp.control.XLabel;
import com.ralvotra.rcp.control.XPanel;
import com.ralvotra.rcp.control.XRadio;
import com.ralvotra.rcp.control.XTextField;
import com.ralvotra.rcp.ui.annotations.StyleSheet;
import com.ralvotra.common.annotations.Template;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

@Template(FormPage.class)
@StyleSheet
public class AppInitialPage extends JPanel {
    

    /** Creates new form AppInitialPage */
    public AppInitialPage() {
        initComponents();
    }
     

    private void initComponents() {
        xFormPanel1 = new XFormPanel();
        xLabel2 = new XLabel();
        xRadio1 = new XRadio();
        xTextField1 = new XTextField();
        xRadio4 = new XRadio();
        xLabel1 = new XLabel();
        xComboBox2 = new XComboBox();
        xRadio3 = new XRadio();
        xPanel1 = new XPanel();
        xFileBrowser1 = new XFileBrowser();

        setLayout(new BorderLayout());

        xFormPanel1.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        // The 160-pixel caption column lines up the captions of the indented follow-up fields.
        xFormPanel1.setCaptionWidth(160);
        xFormPanel1.setPreferredSize(new Dimension(620, 288));

        xLabel2.setFont(new Font("Lucida Grande", Font.BOLD, 13)); 
        xLabel2.setShowCaption(false);
        xLabel2.setText("Select an option and click Next to continue");
        xFormPanel1.add(xLabel2);

        xRadio1.setCaption("From");
        // All three radios use the name source. Picking one sets source to that radio's option
        // value, which the visibility expressions below then test.
        xRadio1.setName("source");
        xRadio1.setOptionValue("web");
        xRadio1.setCellPadding(new Insets(20, 0, 0, 0));
        xRadio1.setShowCaption(false);
        xRadio1.setText("Download from web (via Filipizen)");
        xRadio1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                xRadio1ActionPerformed(evt);
            }
        });
        xFormPanel1.add(xRadio1);

        xTextField1.setCaption("Enter Tracking No");
        // Shown and required only while source is web. The depends list ties its visibility to
        // changes in source.
        xTextField1.setDepends(new String[] {"source"});
        xTextField1.setName("trackingno");
        xTextField1.setVisibleWhen("#{ source == 'web' }");
        xTextField1.setCaptionWidth(150);
        xTextField1.setCellPadding(new Insets(0, 30, 0, 0));
        xTextField1.setPreferredSize(new Dimension(200, 20));
        xTextField1.setRequired(true);
        xFormPanel1.add(xTextField1);

        xRadio4.setCaption("");
        xRadio4.setName("source");
        xRadio4.setOptionValue("capture");
        xRadio4.setCellPadding(new Insets(10, 0, 0, 0));
        xRadio4.setShowCaption(false);
        xRadio4.setText("Manual Capture");
        xFormPanel1.add(xRadio4);

        xLabel1.setCaption("Txn Mode");
        xLabel1.setDepends(new String[] {"source"});
        // Shows the model's txnmode as read-only text. An empty name means the label writes
        // nothing back.
        xLabel1.setExpression("#{ txnmode }");
        xLabel1.setName("");
        xLabel1.setVisibleWhen("#{ source == 'capture' }");
        xLabel1.setCellPadding(new Insets(0, 30, 0, 0));
        xLabel1.setPreferredSize(new Dimension(0, 20));
        xFormPanel1.add(xLabel1);

        xComboBox2.setCaption("Workflow State");
        // Depends on txnmode as well as source, because it appears only when source is capture and
        // txnmode is CAPTURE. For example, with source capture and txnmode anything else, only the
        // label shows.
        xComboBox2.setDepends(new String[] {"source", "txnmode"});
        // The choices come from the model's taskStates property.
        xComboBox2.setItems("taskStates");
        xComboBox2.setName("taskstate");
        xComboBox2.setVisibleWhen("#{ source == 'capture' && txnmode == 'CAPTURE'  }");
        xComboBox2.setCellPadding(new Insets(0, 30, 0, 0));
        xComboBox2.setRequired(true);
        xFormPanel1.add(xComboBox2);

        xRadio3.setCaption("");
        xRadio3.setName("source");
        xRadio3.setOptionValue("file");
        xRadio3.setCellPadding(new Insets(20, 0, 0, 0));
        // The file option is disabled, so the user cannot choose it here. Its panel shows only if
        // source becomes file by other means.
        xRadio3.setEnabled(false);
        xRadio3.setShowCaption(false);
        xRadio3.setText("File");
        xFormPanel1.add(xRadio3);

        xPanel1.setCaption("Select Filename");
        xPanel1.setDepends(new String[] {"source"});
        // The file browser sits inside this panel, so the panel's test on source controls whether
        // the browser is shown.
        xPanel1.setVisibleWhen("#{ source == 'file' }");
        xPanel1.setCellPadding(new Insets(0, 30, 0, 0));
        xPanel1.setPreferredSize(new Dimension(0, 30));
        xPanel1.setLayout(new BorderLayout());

        xFileBrowser1.setCaption("Select File name");
        xFileBrowser1.setEditable(true);
        xFileBrowser1.setName("filename");
        xFileBrowser1.setVisibleWhen("");
        xFileBrowser1.setCaptionWidth(150);
        xFileBrowser1.setCellPadding(new Insets(0, 30, 0, 0));
        xFileBrowser1.setPreferredSize(new Dimension(0, 20));
        xPanel1.add(xFileBrowser1, BorderLayout.CENTER);

        xFormPanel1.add(xPanel1);

        // Placing the form panel in WEST keeps it at its preferred width rather than stretching it
        // across the page.
        add(xFormPanel1, BorderLayout.WEST);
    }

    private void xRadio1ActionPerformed(ActionEvent evt) {
        
    } 
    
    
    private XComboBox xComboBox2;
    private XFileBrowser xFileBrowser1;
    private XFormPanel xFormPanel1;
    private XLabel xLabel1;
    private XLabel xLabel2;
    private XPanel xPanel1;
    private XRadio xRadio1;
    private XRadio xRadio3;
    private XRadio xRadio4;
    private XTextField xTextField1;

}
