/*
 * Lays out an owner record form in one form panel bound to paths under entity. The owner number is
 * shown but kept disabled, and an entity type combo takes its items from entityTypes. Below come
 * the name and person fields, address, contact info and proof of identification. The entity type
 * drives the layout: the Name row shows only for types other than 'INDIVIDUAL', and the first
 * section heading switches its text on the same test. Section headings are bold labels without
 * captions and 20 px above them. The fields under each heading use a 131 px caption width and 20
 * px left padding, which sets them in from the top-level rows.
 */
package com.ralvotra.enterprise.common.views;

import com.ralvotra.rcp.ui.annotations.StyleSheet;

@StyleSheet
@com.ralvotra.common.annotations.Template(com.ralvotra.seti2.views.CrudFormPage.class)
public class OwnerPage extends javax.swing.JPanel {

    public OwnerPage() {
        initComponents();
    }

     /**
      * Rows appear in the order of the add calls below, so moving a call moves that row on the
      * form.
      */
     private void initComponents() {//GEN-BEGIN:initComponents

        xFormPanel1 = new com.ralvotra.rcp.control.XFormPanel();
        xTextField9 = new com.ralvotra.rcp.control.XTextField();
        xComboBox1 = new com.ralvotra.rcp.control.XComboBox();
        xTextField8 = new com.ralvotra.rcp.control.XTextField();
        xLabel1 = new com.ralvotra.rcp.control.XLabel();
        xTextField2 = new com.ralvotra.rcp.control.XTextField();
        xTextField1 = new com.ralvotra.rcp.control.XTextField();
        xTextField3 = new com.ralvotra.rcp.control.XTextField();
        xLabel3 = new com.ralvotra.rcp.control.XLabel();
        addressEditor1 = new com.ralvotra.enterprise.components.AddressEditor();
        xLabel2 = new com.ralvotra.rcp.control.XLabel();
        xTextField4 = new com.ralvotra.rcp.control.XTextField();
        xTextField5 = new com.ralvotra.rcp.control.XTextField();
        xLabel4 = new com.ralvotra.rcp.control.XLabel();
        idTypeList1 = new com.ralvotra.enterprise.components.IdTypeList();
        xTextField6 = new com.ralvotra.rcp.control.XTextField();
        xTextField7 = new com.ralvotra.rcp.control.XTextField();
        xDateField1 = new com.ralvotra.rcp.control.XDateField();

        setPreferredSize(new java.awt.Dimension(700, 556));
        setLayout(new java.awt.BorderLayout());

        xFormPanel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // The 150 px caption width applies to top-level rows. Indented rows override it with 131
        // px.
        xFormPanel1.setCaptionWidth(150);

        xTextField9.setCaption("Owner No");
        // The constant expression "#{ true }" keeps the owner number disabled in every state, so
        // it only displays entity.ownerno.
        xTextField9.setDisableWhen("#{ true }");
        xTextField9.setName("entity.ownerno");
        xTextField9.setPreferredSize(new java.awt.Dimension(175, 22));
        xTextField9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xTextField9ActionPerformed(evt);
            }
        });
        xFormPanel1.add(xTextField9);

        xComboBox1.setCaption("Entity Type");
        // Items are given by the name "entityTypes" and looked up from the bound object, not
        // listed here.
        xComboBox1.setItems("entityTypes");
        xComboBox1.setName("entity.entitytype");
        xComboBox1.setPreferredSize(new java.awt.Dimension(175, 22));
        xComboBox1.setRequired(true);
        xFormPanel1.add(xComboBox1);

        xTextField8.setCaption("Name");
        // Name depends on entity type and is visible only when entitytype is not 'INDIVIDUAL'. For
        // individuals the last, first and middle name rows below carry the name.
        xTextField8.setDepends(new String[] {"entity.entitytype"});
        xTextField8.setName("entity.name");
        xTextField8.setVisibleWhen("#{ entity.entitytype != 'INDIVIDUAL' }");
        xTextField8.setPreferredSize(new java.awt.Dimension(120, 22));
        xTextField8.setRequired(true);
        xTextField8.setStretchWidth(100);
        xTextField8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xTextField8ActionPerformed(evt);
            }
        });
        xFormPanel1.add(xTextField8);

        xLabel1.setDepends(new String[] {"entity.entitytype"});
        // Both branches depend on entitytype: 'INDIVIDUAL' gives "Personal Info", and any other
        // type gives "Administrator or primary contact name". The same three name rows are
        // labelled as an individual's own data or as the contact person of a non-individual owner.
        xLabel1.setExpression("#{ entity.entitytype !='INDIVIDUAL' ? 'Administrator or primary contact name' : 'Personal Info' }");
        xLabel1.setCellPadding(new java.awt.Insets(20, 0, 0, 0));
        xLabel1.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
        xLabel1.setShowCaption(false);
        xFormPanel1.add(xLabel1);

        xTextField2.setCaption("Last Name");
        xTextField2.setName("entity.lastname");
        xTextField2.setCaptionWidth(131);
        // Last name is the first row under the heading. It adds the 20 px left indent used by the
        // rest of its group on top of the top padding.
        xTextField2.setCellPadding(new java.awt.Insets(20, 20, 0, 0));
        xTextField2.setPreferredSize(new java.awt.Dimension(175, 22));
        xTextField2.setRequired(true);
        xTextField2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xTextField2ActionPerformed(evt);
            }
        });
        xFormPanel1.add(xTextField2);

        // First and last name are required; middle name is optional.
        xTextField1.setCaption("First Name");
        xTextField1.setName("entity.firstname");
        xTextField1.setCaptionWidth(131);
        xTextField1.setCellPadding(new java.awt.Insets(0, 20, 0, 0));
        xTextField1.setPreferredSize(new java.awt.Dimension(175, 22));
        xTextField1.setRequired(true);
        xFormPanel1.add(xTextField1);

        xTextField3.setCaption("Middle Name");
        xTextField3.setName("entity.middlename");
        xTextField3.setCaptionWidth(131);
        xTextField3.setCellPadding(new java.awt.Insets(0, 20, 0, 0));
        xTextField3.setPreferredSize(new java.awt.Dimension(175, 22));
        xFormPanel1.add(xTextField3);

        xLabel3.setDepends(new String[] {"entity.entitytype"});
        xLabel3.setExpression("Address");
        xLabel3.setCellPadding(new java.awt.Insets(20, 0, 0, 0));
        xLabel3.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
        xLabel3.setShowCaption(false);
        xFormPanel1.add(xLabel3);

        // The address is bound as a whole object to entity.address and edited inside
        // AddressEditor, not through separate rows here.
        addressEditor1.setCaption("Address");
        addressEditor1.setCaptionWidth(131);
        addressEditor1.setCellPadding(new java.awt.Insets(0, 20, 0, 0));
        addressEditor1.setName("entity.address");
        addressEditor1.setPreferredSize(new java.awt.Dimension(0, 53));
        xFormPanel1.add(addressEditor1);

        // Like the other headings, "Contact Info" is a bold label without a caption and 20 px of
        // top padding.
        xLabel2.setDepends(new String[] {"entity.entitytype"});
        xLabel2.setCellPadding(new java.awt.Insets(20, 0, 0, 0));
        xLabel2.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
        xLabel2.setShowCaption(false);
        xLabel2.setText("Contact Info");
        xFormPanel1.add(xLabel2);

        xTextField4.setCaption("Email");
        xTextField4.setName("entity.email");
        xTextField4.setCaptionWidth(131);
        xTextField4.setCellPadding(new java.awt.Insets(0, 20, 0, 0));
        xTextField4.setPreferredSize(new java.awt.Dimension(200, 22));
        xTextField4.setStretchWidth(100);
        // Text case is set explicitly to NONE here. The other text fields keep whatever case
        // setting the control has by default.
        xTextField4.setTextCase(com.ralvotra.rcp.constant.TextCase.NONE);
        xFormPanel1.add(xTextField4);

        xTextField5.setCaption("Mobile No");
        xTextField5.setName("entity.mobileno");
        xTextField5.setCaptionWidth(131);
        xTextField5.setCellPadding(new java.awt.Insets(0, 20, 0, 0));
        xTextField5.setPreferredSize(new java.awt.Dimension(175, 22));
        xFormPanel1.add(xTextField5);

        // The "Proof of Identification" heading opens the group of four rows that all bind into
        // entity.id.
        xLabel4.setDepends(new String[] {"entity.entitytype"});
        xLabel4.setCellPadding(new java.awt.Insets(20, 0, 0, 0));
        xLabel4.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
        xLabel4.setShowCaption(false);
        xLabel4.setText("Proof of Identification");
        xFormPanel1.add(xLabel4);

        idTypeList1.setCaption("Select ID Type");
        idTypeList1.setCaptionWidth(131);
        idTypeList1.setCellPadding(new java.awt.Insets(0, 20, 0, 0));
        // The ID type binds to the nested path entity.id.type.name. Id no, place issued and date
        // issued bind to entity.id.idno, entity.id.placeissued and entity.id.dtissued.
        idTypeList1.setName("entity.id.type.name");
        idTypeList1.setPreferredSize(new java.awt.Dimension(200, 22));
        idTypeList1.setStretchWidth(100);
        xFormPanel1.add(idTypeList1);

        xTextField6.setCaption("Id No");
        xTextField6.setName("entity.id.idno");
        xTextField6.setCaptionWidth(131);
        xTextField6.setCellPadding(new java.awt.Insets(0, 20, 0, 0));
        xTextField6.setPreferredSize(new java.awt.Dimension(175, 22));
        xFormPanel1.add(xTextField6);

        xTextField7.setCaption("Place Issued");
        xTextField7.setName("entity.id.placeissued");
        xTextField7.setCaptionWidth(131);
        xTextField7.setCellPadding(new java.awt.Insets(0, 20, 0, 0));
        xTextField7.setPreferredSize(new java.awt.Dimension(200, 22));
        xTextField7.setStretchWidth(100);
        xFormPanel1.add(xTextField7);

        // The issue date uses a date field instead of text, so it binds a date value to
        // entity.id.dtissued.
        xDateField1.setCaption("Date Issued");
        xDateField1.setName("entity.id.dtissued");
        xDateField1.setCaptionWidth(131);
        xDateField1.setCellPadding(new java.awt.Insets(0, 20, 0, 0));
        xDateField1.setPreferredSize(new java.awt.Dimension(175, 22));
        xFormPanel1.add(xDateField1);

        add(xFormPanel1, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    private void xTextField9ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_xTextField9ActionPerformed
    }//GEN-LAST:event_xTextField9ActionPerformed

    private void xTextField8ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_xTextField8ActionPerformed
    }//GEN-LAST:event_xTextField8ActionPerformed

    private void xTextField2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_xTextField2ActionPerformed
    }//GEN-LAST:event_xTextField2ActionPerformed

    private com.ralvotra.enterprise.components.AddressEditor addressEditor1;
    private com.ralvotra.enterprise.components.IdTypeList idTypeList1;
    private com.ralvotra.rcp.control.XComboBox xComboBox1;
    private com.ralvotra.rcp.control.XDateField xDateField1;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel1;
    private com.ralvotra.rcp.control.XLabel xLabel1;
    private com.ralvotra.rcp.control.XLabel xLabel2;
    private com.ralvotra.rcp.control.XLabel xLabel3;
    private com.ralvotra.rcp.control.XLabel xLabel4;
    private com.ralvotra.rcp.control.XTextField xTextField1;
    private com.ralvotra.rcp.control.XTextField xTextField2;
    private com.ralvotra.rcp.control.XTextField xTextField3;
    private com.ralvotra.rcp.control.XTextField xTextField4;
    private com.ralvotra.rcp.control.XTextField xTextField5;
    private com.ralvotra.rcp.control.XTextField xTextField6;
    private com.ralvotra.rcp.control.XTextField xTextField7;
    private com.ralvotra.rcp.control.XTextField xTextField8;
    private com.ralvotra.rcp.control.XTextField xTextField9;
    // End of variables declaration
}
