/*
 * Lays out a four-row form for a recurring fee: a required type combo box, a required item lookup,
 * an optional description and a required amount. The constructor calls initComponents once. That
 * method builds the controls, adds them to one XFormPanel in row order, and fills this panel with
 * that form through a GridLayout. Each control carries a path under entity. The combo box's
 * choices come from the name recurTypes, and the lookup uses the handler name
 * market_itemaccount:lookup; both are resolved outside this class.
 */
package com.ralvotra.gov.etracs.market.views;

import com.ralvotra.common.annotations.Template;

/**
 * CrudFormPage is named as this page's template; the class holds layout only.
 */
@Template(com.ralvotra.seti2.views.CrudFormPage.class)
public class MarketRecurringFeePage extends javax.swing.JPanel {


    /** Creates new form MarketRecurringFeePage */
    public MarketRecurringFeePage() {
        // The control fields are null until initComponents has run.
        initComponents();
    }
    
    
    // Variables declaration - do not modify
    private com.ralvotra.rcp.control.XComboBox xComboBox1;
    private com.ralvotra.rcp.control.XDecimalField xDecimalField1;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel1;
    private com.ralvotra.rcp.control.XLookupField xLookupField1;
    private com.ralvotra.rcp.control.XTextField xTextField2;
    // End of variables declaration
    
    private void initComponents() {
        xFormPanel1 = new com.ralvotra.rcp.control.XFormPanel();
        xComboBox1 = new com.ralvotra.rcp.control.XComboBox();
        xLookupField1 = new com.ralvotra.rcp.control.XLookupField();
        xTextField2 = new com.ralvotra.rcp.control.XTextField();
        xDecimalField1 = new com.ralvotra.rcp.control.XDecimalField();

        // The outer margin is 20 pixels on the top, left and right but only 5 at the bottom.
        setBorder(javax.swing.BorderFactory.createEmptyBorder(20, 20, 5, 20));
        setPreferredSize(new java.awt.Dimension(478, 196));
        // A no-argument GridLayout gives one row with one column per component, so the lone form
        // panel fills the whole area.
        setLayout(new java.awt.GridLayout());

        xFormPanel1.setCaptionVAlignment("CENTER");
        xFormPanel1.setCaptionWidth(120);
        xFormPanel1.setCellspacing(4);
        // Zero form padding relies on the outer empty border for all spacing.
        xFormPanel1.setPadding(new java.awt.Insets(0, 0, 0, 0));

        xComboBox1.setCaption("Type");
        // The choices are named by recurTypes, not listed here, so the type values come from
        // elsewhere.
        xComboBox1.setItems("recurTypes");
        xComboBox1.setName("entity.recurtype");
        xComboBox1.setPreferredSize(new java.awt.Dimension(100, 22));
        xComboBox1.setRequired(true);
        xComboBox1.setStretchWidth(100);
        xFormPanel1.add(xComboBox1);

        xLookupField1.setCaption("Item");
        // The lookup's name is the whole entity.item, while the displayed text comes from that
        // item's title.
        xLookupField1.setExpression("#{ entity.item.title }");
        xLookupField1.setHandler("market_itemaccount:lookup");
        xLookupField1.setName("entity.item");
        xLookupField1.setPreferredSize(new java.awt.Dimension(100, 22));
        xLookupField1.setRequired(true);
        xLookupField1.setStretchWidth(100);
        xFormPanel1.add(xLookupField1);

        xTextField2.setCaption("Description");
        xTextField2.setName("entity.description");
        xTextField2.setPreferredSize(new java.awt.Dimension(100, 22));
        xTextField2.setStretchWidth(100);
        xFormPanel1.add(xTextField2);

        xDecimalField1.setCaption("Amount");
        xDecimalField1.setName("entity.amount");
        // Amount is 150 pixels wide and sets no stretch width, unlike the three rows above it.
        xDecimalField1.setPreferredSize(new java.awt.Dimension(150, 22));
        xDecimalField1.setRequired(true);
        xFormPanel1.add(xDecimalField1);

        add(xFormPanel1);
    }
}
