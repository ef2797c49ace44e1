/*
 * Builds a data-entry page for manually posting a payment, as one Swing panel whose controls are
 * laid out once in the constructor and never changed afterwards. Four bold section headers
 * (General, Payment Order, Payment Partner, Reason) each sit above an indented form panel, all
 * added in turn to one inner panel under YLayout. The General section holds read-only labels
 * driven by expressions on entity. The other sections hold required inputs whose names are entity
 * property paths, such as entity.amount. The class holds no logic of its own, so any reading or
 * saving of entity values happens outside this code.
 */
package com.ralvotra.gov.epayment.views;

import com.ralvotra.osiris2.themes.FormPage;
import com.ralvotra.rcp.control.XComboBox;
import com.ralvotra.rcp.control.XDateField;
import com.ralvotra.rcp.control.XDecimalField;
import com.ralvotra.rcp.control.XFormPanel;
import com.ralvotra.rcp.control.XLabel;
import com.ralvotra.rcp.control.XTextArea;
import com.ralvotra.rcp.control.XTextField;
import com.ralvotra.rcp.control.border.XLineBorder;
import com.ralvotra.rcp.control.layout.YLayout;
import com.ralvotra.rcp.ui.annotations.StyleSheet;
import com.ralvotra.common.annotations.Template;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Apart from these class annotations, nothing in this class refers to FormPage or to any
 * stylesheet.
 */
@StyleSheet
@Template(FormPage.class)
public class EORManualPostPage2 extends JPanel {

    /** Creates new form EORManualPostPage2 */
    public EORManualPostPage2() {
        // Builds and places every control, so the page is complete as soon as it is constructed.
        initComponents();
    }

    // <editor-fold defaultstate="collapsed" desc="  Generated Code  ">
    private void initComponents() {
        // Every control is created before any is configured, so the adds below can refer to any
        // field without meeting a null.
        jPanel1 = new JPanel();
        xLabel4 = new com.ralvotra.rcp.control.XLabel();
        xFormPanel4 = new com.ralvotra.rcp.control.XFormPanel();
        xLabel5 = new com.ralvotra.rcp.control.XLabel();
        xLabel6 = new com.ralvotra.rcp.control.XLabel();
        xLabel7 = new com.ralvotra.rcp.control.XLabel();
        xLabel1 = new com.ralvotra.rcp.control.XLabel();
        xFormPanel1 = new com.ralvotra.rcp.control.XFormPanel();
        xTextField1 = new com.ralvotra.rcp.control.XTextField();
        xDecimalField1 = new com.ralvotra.rcp.control.XDecimalField();
        xLabel2 = new com.ralvotra.rcp.control.XLabel();
        xFormPanel2 = new com.ralvotra.rcp.control.XFormPanel();
        xComboBox1 = new com.ralvotra.rcp.control.XComboBox();
        xTextField2 = new com.ralvotra.rcp.control.XTextField();
        xDateField1 = new com.ralvotra.rcp.control.XDateField();
        xLabel3 = new com.ralvotra.rcp.control.XLabel();
        xFormPanel3 = new com.ralvotra.rcp.control.XFormPanel();
        jScrollPane1 = new JScrollPane();
        xTextArea1 = new com.ralvotra.rcp.control.XTextArea();

        // The right inset is 20 against 10 on the other sides; the 620 by 452 preferred size
        // applies to the whole page, not to the inner stack.
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 20));
        setPreferredSize(new Dimension(620, 452));
        setLayout(new BorderLayout());

        // jPanel1 gets every header and form panel in the order of the add calls below, so
        // reordering those calls changes the order of the sections.
        jPanel1.setLayout(new YLayout());

        // Only this first header has a top gap of 0; the later headers use 15 so that each section
        // stands apart from the one above it.
        xLabel4.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        xLabel4.setFontStyle("font-weight: bold;");
        xLabel4.setForeground(new Color(51, 51, 51));
        xLabel4.setText("General");
        jPanel1.add(xLabel4);

        // All four form panels use the same 15-pixel left padding, which indents their fields
        // under their bold header.
        xFormPanel4.setPadding(new Insets(0, 15, 0, 0));

        xLabel5.setCaption("Date Created");
        // The date format set two lines below applies only to this label; the other two General
        // labels show their values without a format.
        xLabel5.setExpression("#{ entity.dtcreated }  ");
        XLineBorder lineborder2 = new XLineBorder();
        lineborder2.setLineColor(new Color(180, 180, 180));
        xLabel5.setBorder(lineborder2);
        xLabel5.setCaptionWidth(200);
        xLabel5.setDateFormat("yyyy-MM-dd");
        // A width of 0 leaves the width to the form panel, while 22 fixes the row height to match
        // the input fields below.
        xLabel5.setPreferredSize(new Dimension(0, 22));
        xFormPanel4.add(xLabel5);

        xLabel6.setCaption("Created By");
        // This expression reads a nested value, the name of the createdby object, rather than a
        // direct field of entity.
        xLabel6.setExpression("#{ entity.createdby.name }  ");
        XLineBorder lineborder1 = new XLineBorder();
        lineborder1.setLineColor(new Color(180, 180, 180));
        xLabel6.setBorder(lineborder1);
        xLabel6.setCaptionWidth(200);
        xLabel6.setPreferredSize(new Dimension(0, 22));
        xFormPanel4.add(xLabel6);

        xLabel7.setCaption("Status");
        xLabel7.setExpression("#{ entity.state }  ");
        XLineBorder lineborder3 = new XLineBorder();
        lineborder3.setLineColor(new Color(180, 180, 180));
        xLabel7.setBorder(lineborder3);
        xLabel7.setCaptionWidth(200);
        xLabel7.setPreferredSize(new Dimension(0, 22));
        xFormPanel4.add(xLabel7);

        jPanel1.add(xFormPanel4);

        xLabel1.setBorder(BorderFactory.createEmptyBorder(15, 0, 5, 0));
        xLabel1.setFontStyle("font-weight: bold;");
        xLabel1.setForeground(new Color(51, 51, 51));
        xLabel1.setText("Payment Order");
        jPanel1.add(xLabel1);

        xFormPanel1.setPadding(new Insets(0, 15, 0, 0));

        xTextField1.setCaption("Reference No.");
        // The name is an entity property path, the same kind of path the General labels use in
        // their expressions.
        xTextField1.setName("entity.paymentorderno");
        xTextField1.setCaptionWidth(200);
        xTextField1.setPreferredSize(new Dimension(100, 22));
        xTextField1.setRequired(true);
        // Only the two text fields get a stretch width; the amount, partner and date inputs keep
        // their fixed 150-pixel width.
        xTextField1.setStretchWidth(100);
        xFormPanel1.add(xTextField1);

        xDecimalField1.setCaption("Amount");
        xDecimalField1.setName("entity.amount");
        xDecimalField1.setCaptionWidth(200);
        xDecimalField1.setPreferredSize(new Dimension(150, 22));
        xDecimalField1.setRequired(true);
        xFormPanel1.add(xDecimalField1);

        jPanel1.add(xFormPanel1);

        xLabel2.setBorder(BorderFactory.createEmptyBorder(15, 0, 5, 0));
        xLabel2.setFontStyle("font-weight: bold;");
        xLabel2.setForeground(new Color(51, 51, 51));
        xLabel2.setText("Payment Partner");
        jPanel1.add(xLabel2);

        xFormPanel2.setPadding(new Insets(0, 15, 0, 0));

        xComboBox1.setCaption("Partner");
        // The items are given as the string paymentPartners rather than as a list, while the
        // selection is named entity.paymentpartnerid.
        xComboBox1.setItems("paymentPartners");
        xComboBox1.setName("entity.paymentpartnerid");
        xComboBox1.setCaptionWidth(200);
        xComboBox1.setPreferredSize(new Dimension(150, 24));
        xComboBox1.setRequired(true);
        xFormPanel2.add(xComboBox1);

        xTextField2.setCaption("Trace No.");
        xTextField2.setName("entity.traceid");
        xTextField2.setCaptionWidth(200);
        xTextField2.setPreferredSize(new Dimension(100, 22));
        xTextField2.setRequired(true);
        xTextField2.setStretchWidth(100);
        xFormPanel2.add(xTextField2);

        xDateField1.setCaption("Trace Date");
        xDateField1.setName("entity.tracedate");
        xDateField1.setCaptionWidth(200);
        xDateField1.setPreferredSize(new Dimension(150, 22));
        xDateField1.setRequired(true);
        xFormPanel2.add(xDateField1);

        jPanel1.add(xFormPanel2);

        // This header is set through an expression instead of setText, and setUseHtml(true) is
        // what lets the font tag draw a red asterisk rather than appear as literal text.
        xLabel3.setExpression("Reason <font color=\"red\">*</font>");
        xLabel3.setBorder(BorderFactory.createEmptyBorder(15, 0, 5, 0));
        xLabel3.setFontStyle("font-weight: bold;");
        xLabel3.setForeground(new Color(51, 51, 51));
        xLabel3.setUseHtml(true);
        jPanel1.add(xLabel3);

        xFormPanel3.setPadding(new Insets(0, 15, 0, 0));

        // The scroll pane's 60-pixel height exceeds the text area's 50, so the area fits at its
        // preferred size, and the 0 width leaves the width to the form panel.
        jScrollPane1.setPreferredSize(new Dimension(0, 60));

        xTextArea1.setCaption("Reason");
        xTextArea1.setName("entity.reason");
        xTextArea1.setCaptionWidth(200);
        xTextArea1.setPreferredSize(new Dimension(65, 50));
        xTextArea1.setRequired(true);
        // Hiding the caption leaves the Reason header above as the field's only visible label, and
        // its asterisk the only visible mark that the field is required.
        xTextArea1.setShowCaption(false);
        jScrollPane1.setViewportView(xTextArea1);

        xFormPanel3.add(jScrollPane1);

        jPanel1.add(xFormPanel3);

        // In the NORTH region the stack keeps its preferred height, and any extra height on the
        // page stays empty below it.
        add(jPanel1, BorderLayout.NORTH);
    }// </editor-fold>

    /**
     * These fields are assigned only in initComponents and are read nowhere else in this class.
     */
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private com.ralvotra.rcp.control.XComboBox xComboBox1;
    private com.ralvotra.rcp.control.XDateField xDateField1;
    private com.ralvotra.rcp.control.XDecimalField xDecimalField1;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel1;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel2;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel3;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel4;
    private com.ralvotra.rcp.control.XLabel xLabel1;
    private com.ralvotra.rcp.control.XLabel xLabel2;
    private com.ralvotra.rcp.control.XLabel xLabel3;
    private com.ralvotra.rcp.control.XLabel xLabel4;
    private com.ralvotra.rcp.control.XLabel xLabel5;
    private com.ralvotra.rcp.control.XLabel xLabel6;
    private com.ralvotra.rcp.control.XLabel xLabel7;
    private com.ralvotra.rcp.control.XTextArea xTextArea1;
    private com.ralvotra.rcp.control.XTextField xTextField1;
    private com.ralvotra.rcp.control.XTextField xTextField2;
    // End of variables declaration//GEN-END:variables
    
}
