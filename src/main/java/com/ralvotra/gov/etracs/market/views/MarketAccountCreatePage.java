/*
 * Lays out the market account creation form: a single form panel whose fields are bound to paths
 * under entity, such as acctno, owner, owner address, acctname, center, unit, paymentmode, remarks
 * and state. Several fields chain on earlier choices. The owner address hangs off the chosen
 * owner, the rental unit off the chosen center, and the rate display off both. The owner and unit
 * are editable only while mode is 'create', and the CrudFormPage template named in the annotation
 * wraps the panel.
 */
package com.ralvotra.gov.etracs.market.views;

import com.ralvotra.common.annotations.Template;

@Template(com.ralvotra.seti2.views.CrudFormPage.class)
public class MarketAccountCreatePage extends javax.swing.JPanel {

    public MarketAccountCreatePage() {
        initComponents();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        xFormPanel1 = new com.ralvotra.rcp.control.XFormPanel();
        txtAcctNo = new com.ralvotra.rcp.control.XTextField();
        xLabel1 = new com.ralvotra.rcp.control.XLabel();
        appEntityComponent1 = new com.ralvotra.app.common.components.AppEntityComponent();
        entityAddressLookup1 = new com.ralvotra.entity.components.EntityAddressLookup();
        txtAcctName = new com.ralvotra.rcp.control.XTextField();
        lkpCenter = new com.ralvotra.rcp.control.XLookupField();
        lkpUnit = new com.ralvotra.rcp.control.XLookupField();
        lblRate = new com.ralvotra.rcp.control.XLabel();
        cboPayMode = new com.ralvotra.rcp.control.XComboBox();
        jScrollPane1 = new javax.swing.JScrollPane();
        xTextArea1 = new com.ralvotra.rcp.control.XTextArea();
        xCheckBox1 = new com.ralvotra.rcp.control.XCheckBox();

        setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 15, 15, 15));
        setPreferredSize(new java.awt.Dimension(750, 430));
        // GridLayout(1, 0) holding one child makes xFormPanel1 fill the whole page inside the
        // 15-pixel empty border.
        setLayout(new java.awt.GridLayout(1, 0));

        xFormPanel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // This 130 is reused as left cell padding on the hint label and the Active checkbox, so
        // both line up with the input column and not with the captions.
        xFormPanel1.setCaptionWidth(130);
        xFormPanel1.setCellspacing(4);

        txtAcctNo.setCaption("Acct No");
        // Acct No is not marked required, which is what allows it to be left blank as the hint
        // beneath it says.
        txtAcctNo.setName("entity.acctno"); // NOI18N
        txtAcctNo.setPreferredSize(new java.awt.Dimension(150, 22));
        xFormPanel1.add(txtAcctNo);

        xLabel1.setCaption("");
        // Top 0, left 130, bottom 20: the hint starts under the Acct No input and is separated
        // from Owner by 20 pixels.
        xLabel1.setCellPadding(new java.awt.Insets(0, 130, 20, 0));
        xLabel1.setShowCaption(false);
        xLabel1.setText("<html><i><b>Leave this blank for auto generated acctno</b></i></html>");
        xFormPanel1.add(xLabel1);

        appEntityComponent1.setCaption("Owner");
        // In any mode other than 'create' the expression is true and the owner cannot be changed.
        appEntityComponent1.setDisableWhen("#{ mode != 'create' }");
        appEntityComponent1.setName("entity.owner"); // NOI18N
        appEntityComponent1.setRequired(true);
        appEntityComponent1.setStretchWidth(100);
        xFormPanel1.add(appEntityComponent1);

        entityAddressLookup1.setCaption("Owner Address");
        // The address depends on the owner and takes entity.owner.objid as its parent id, so its
        // choices follow the selected owner. The result is stored inside the owner object at
        // entity.owner.address.
        entityAddressLookup1.setDepends(new String[] {"entity.owner"});
        entityAddressLookup1.setDisableWhen("#{ mode != 'create' }");
        entityAddressLookup1.setName("entity.owner.address"); // NOI18N
        entityAddressLookup1.setParentIdName("entity.owner.objid");
        entityAddressLookup1.setPreferredSize(new java.awt.Dimension(0, 50));
        entityAddressLookup1.setRequired(true);
        xFormPanel1.add(entityAddressLookup1);

        txtAcctName.setCaption("Acct Name");
        txtAcctName.setName("entity.acctname"); // NOI18N
        txtAcctName.setCellPadding(new java.awt.Insets(10, 0, 0, 0));
        txtAcctName.setPreferredSize(new java.awt.Dimension(100, 22));
        txtAcctName.setRequired(true);
        txtAcctName.setStretchWidth(100);
        xFormPanel1.add(txtAcctName);

        lkpCenter.setCaption("Market Center");
        lkpCenter.setExpression("#{entity.center.name}");
        // The market_center:lookup handler supplies the center record, which is stored in
        // entity.center and displayed by its name.
        lkpCenter.setHandler("market_center:lookup");
        lkpCenter.setName("entity.center"); // NOI18N
        lkpCenter.setCellPadding(new java.awt.Insets(10, 0, 0, 0));
        lkpCenter.setPreferredSize(new java.awt.Dimension(100, 22));
        lkpCenter.setRequired(true);
        lkpCenter.setStretchWidth(100);
        xFormPanel1.add(lkpCenter);

        lkpUnit.setCaption("Rental Unit");
        lkpUnit.setDepends(new String[] {"entity.center"});
        // The unit stays disabled until a center is chosen. For example, mode 'create' with
        // entity.center null makes the expression true, so the field is disabled.
        lkpUnit.setDisableWhen("#{ mode != 'create' || entity.center == null}");
        // Shows the unit number and org unit name joined by the separator ' -  '.
        lkpUnit.setExpression("#{MODEL.join([ entity.unitno,  entity.orgunit.name], ' -  ')}");
        lkpUnit.setHandler("availableUnitLookup");
        lkpUnit.setName("entity.unit"); // NOI18N
        lkpUnit.setPreferredSize(new java.awt.Dimension(100, 22));
        lkpUnit.setRequired(true);
        lkpUnit.setStretchWidth(100);
        xFormPanel1.add(lkpUnit);

        lblRate.setCaption("Rate");
        // The rate is display-only: the label has no name binding. It depends on both the unit and
        // the center, the two choices that decide which unit is picked.
        lblRate.setDepends(new String[] {"entity.unit", "entity.center"});
        lblRate.setExpression("#{MODEL.join([ entity.rate, entity.ratetype ], ' /  ')}");
        lblRate.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(180, 180, 180)));
        lblRate.setPreferredSize(new java.awt.Dimension(150, 22));
        xFormPanel1.add(lblRate);

        cboPayMode.setCaption("Payment Mode");
        // Payment mode choices come from the model's paymentModes property.
        cboPayMode.setItems("paymentModes");
        cboPayMode.setName("entity.paymentmode"); // NOI18N
        cboPayMode.setPreferredSize(new java.awt.Dimension(150, 22));
        cboPayMode.setRequired(true);
        xFormPanel1.add(cboPayMode);

        // The 50-pixel height is set on the scroll pane because the scroll pane, not the text area
        // inside its viewport, is what the form lays out.
        jScrollPane1.setPreferredSize(new java.awt.Dimension(0, 50));

        xTextArea1.setCaption("Remarks");
        xTextArea1.setName("entity.remarks"); // NOI18N
        xTextArea1.setCellPadding(new java.awt.Insets(10, 0, 0, 0));
        jScrollPane1.setViewportView(xTextArea1);

        xFormPanel1.add(jScrollPane1);

        xCheckBox1.setCaption("");
        // entity.state holds the string ACTIVE when ticked and DRAFT when cleared, not a boolean.
        xCheckBox1.setCheckValue("ACTIVE");
        xCheckBox1.setName("entity.state"); // NOI18N
        xCheckBox1.setUncheckValue("DRAFT");
        // A top padding of 20 sets the checkbox apart from Remarks. A left padding of 130 matches
        // the caption width.
        xCheckBox1.setCellPadding(new java.awt.Insets(20, 130, 0, 0));
        xCheckBox1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        xCheckBox1.setShowCaption(false);
        xCheckBox1.setText(" Active");
        xFormPanel1.add(xCheckBox1);

        add(xFormPanel1);
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.ralvotra.app.common.components.AppEntityComponent appEntityComponent1;
    private com.ralvotra.rcp.control.XComboBox cboPayMode;
    private com.ralvotra.entity.components.EntityAddressLookup entityAddressLookup1;
    private javax.swing.JScrollPane jScrollPane1;
    private com.ralvotra.rcp.control.XLabel lblRate;
    private com.ralvotra.rcp.control.XLookupField lkpCenter;
    private com.ralvotra.rcp.control.XLookupField lkpUnit;
    private com.ralvotra.rcp.control.XTextField txtAcctName;
    private com.ralvotra.rcp.control.XTextField txtAcctNo;
    private com.ralvotra.rcp.control.XCheckBox xCheckBox1;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel1;
    private com.ralvotra.rcp.control.XLabel xLabel1;
    private com.ralvotra.rcp.control.XTextArea xTextArea1;
    // End of variables declaration//GEN-END:variables

}
