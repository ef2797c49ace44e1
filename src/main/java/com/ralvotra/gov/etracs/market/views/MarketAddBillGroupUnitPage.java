/*
 * Lays out the body of an OK/Cancel dialog that collects the conditions for adding a unit: a
 * market center, an org unit and a unit number. The org unit combo depends on the chosen center.
 * The template named in the annotation supplies the dialog buttons around this panel.
 */
package com.ralvotra.gov.etracs.market.views;

import com.ralvotra.common.annotations.Template;

@Template(com.ralvotra.osiris2.themes.OKCancelPage.class)
public class MarketAddBillGroupUnitPage extends javax.swing.JPanel {

    public MarketAddBillGroupUnitPage() {
        initComponents();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        xFormPanel1 = new com.ralvotra.rcp.control.XFormPanel();
        xLabel1 = new com.ralvotra.rcp.control.XLabel();
        xComboBox1 = new com.ralvotra.rcp.control.XComboBox();
        xComboBox2 = new com.ralvotra.rcp.control.XComboBox();
        xTextField1 = new com.ralvotra.rcp.control.XTextField();

        setPreferredSize(new java.awt.Dimension(472, 200));
        // The form panel goes in BorderLayout.CENTER and takes all the space inside the 472x200
        // preferred size.
        setLayout(new java.awt.BorderLayout());

        xFormPanel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(20, 20, 20, 20));

        // The expression is plain text with no #{ } part, so it acts as a fixed heading. A bottom
        // padding of 20 separates it from the fields.
        xLabel1.setExpression("Enter the conditions for adding the unit");
        xLabel1.setCellPadding(new java.awt.Insets(0, 0, 20, 0));
        xLabel1.setFont(new java.awt.Font("Lucida Grande", java.awt.Font.BOLD, 13)); // NOI18N
        xLabel1.setShowCaption(false);
        xFormPanel1.add(xLabel1);

        xComboBox1.setCaption("Market Center");
        xComboBox1.setExpression("#{ item.name } ");
        // Centers come from the model's centerList, and the selected one is bound to center.
        xComboBox1.setItems("centerList");
        xComboBox1.setName("center"); // NOI18N
        // Each field sets the same caption width of 120, so the three captions line up.
        xComboBox1.setCaptionWidth(120);
        xComboBox1.setPreferredSize(new java.awt.Dimension(250, 27));
        xFormPanel1.add(xComboBox1);

        xComboBox2.setCaption("Org Unit");
        // The org unit combo depends on center and is marked dynamic, which ties its orgunitList
        // items to the currently chosen center.
        xComboBox2.setDepends(new String[] {"center"});
        xComboBox2.setExpression("#{ item.name } ");
        xComboBox2.setItems("orgunitList");
        xComboBox2.setName("orgunit"); // NOI18N
        xComboBox2.setCaptionWidth(120);
        xComboBox2.setDynamic(true);
        xComboBox2.setPreferredSize(new java.awt.Dimension(250, 27));
        xFormPanel1.add(xComboBox2);

        xTextField1.setCaption("Unit No");
        // The unit number is typed in and bound to unit. The padding of 10 separates it from the
        // two combos above.
        xTextField1.setName("unit"); // NOI18N
        xTextField1.setCaptionWidth(120);
        xTextField1.setCellPadding(new java.awt.Insets(10, 0, 0, 0));
        xTextField1.setPreferredSize(new java.awt.Dimension(250, 20));
        xFormPanel1.add(xTextField1);

        add(xFormPanel1, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.ralvotra.rcp.control.XComboBox xComboBox1;
    private com.ralvotra.rcp.control.XComboBox xComboBox2;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel1;
    private com.ralvotra.rcp.control.XLabel xLabel1;
    private com.ralvotra.rcp.control.XTextField xTextField1;
    // End of variables declaration//GEN-END:variables

}
