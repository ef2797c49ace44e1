/*
 * Builds an edit page with two alternative forms stacked in one CardLayout panel. One form edits
 * the account's contact name, email and mobile number, and the other shows the applicant with a
 * search button beside it. Each card carries a visibleWhen expression on editContext, 'contact' or
 * 'applicant', which selects the form it belongs to. A GroupLayout keeps the card panel at its
 * preferred 768x450 size and centres it on the page.
 */
package com.ralvotra.gov.etracs.market.views;

import com.ralvotra.common.annotations.Template;

@Template(com.ralvotra.osiris2.themes.FormPage.class)
public class MarketAccountEditPage extends javax.swing.JPanel {

    public MarketAccountEditPage() {
        initComponents();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        frmContact = new com.ralvotra.rcp.control.XFormPanel();
        txtContact1 = new com.ralvotra.rcp.control.XTextField();
        txtContact2 = new com.ralvotra.rcp.control.XTextField();
        txtContact3 = new com.ralvotra.rcp.control.XTextField();
        frmApplicant = new com.ralvotra.rcp.control.XFormPanel();
        pnlApplicant = new com.ralvotra.rcp.control.XPanel();
        xLabel5 = new com.ralvotra.rcp.control.XLabel();
        xButton2 = new com.ralvotra.rcp.control.XButton();

        jPanel1.setPreferredSize(new java.awt.Dimension(768, 450));
        // CardLayout places both forms in the same 768x450 area instead of one below the other.
        jPanel1.setLayout(new java.awt.CardLayout());

        // This card's expression is true only when editContext equals 'contact'. A value of
        // 'applicant' makes the other card's expression true instead, and any other value makes
        // neither true.
        frmContact.setVisibleWhen("#{ editContext == 'contact' }");
        frmContact.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Both cards use a caption width of 180, so captions keep the same width when the view
        // switches between them.
        frmContact.setCaptionWidth(180);

        txtContact1.setCaption("Contact Name");
        txtContact1.setName("entity.contact.name"); // NOI18N
        txtContact1.setPreferredSize(new java.awt.Dimension(0, 20));
        txtContact1.setRequired(true);
        frmContact.add(txtContact1);

        txtContact2.setCaption("Contact Email");
        txtContact2.setName("entity.contact.email"); // NOI18N
        txtContact2.setPreferredSize(new java.awt.Dimension(0, 20));
        txtContact2.setRequired(true);
        // Only this field sets TextCase.NONE, leaving the email's letter case as typed.
        txtContact2.setTextCase(com.ralvotra.rcp.constant.TextCase.NONE);
        frmContact.add(txtContact2);

        txtContact3.setCaption("Contact Mobile No");
        txtContact3.setName("entity.contact.mobileno"); // NOI18N
        txtContact3.setPreferredSize(new java.awt.Dimension(0, 20));
        // All three contact fields are required, so the contact card cannot be completed with any
        // of them empty.
        txtContact3.setRequired(true);
        frmContact.add(txtContact3);

        jPanel1.add(frmContact, "card2");

        frmApplicant.setVisibleWhen("#{ editContext == 'applicant' }");
        frmApplicant.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        frmApplicant.setCaptionWidth(180);

        pnlApplicant.setCaption("Applicant");
        pnlApplicant.setCellPadding(new java.awt.Insets(10, 0, 0, 0));
        // The row height of 29 matches the search button's height, which leaves room for the
        // 25-pixel-high applicant label beside it.
        pnlApplicant.setPreferredSize(new java.awt.Dimension(0, 29));

        // A left-aligned flow with a 2-pixel horizontal gap, no vertical gap and baseline
        // alignment keeps the label and button on one tight row.
        java.awt.FlowLayout flowLayout1 = new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 2, 0);
        flowLayout1.setAlignOnBaseline(true);
        pnlApplicant.setLayout(flowLayout1);

        xLabel5.setCaption("Applicant");
        // The label only displays entity.applicant's name and has no input of its own. The
        // applicant is changed through the button that follows.
        xLabel5.setExpression("#{ entity.applicant.name }");
        xLabel5.setName("entity.applicant");
        xLabel5.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        xLabel5.setPreferredSize(new java.awt.Dimension(280, 25));
        pnlApplicant.add(xLabel5);

        xButton2.setName("lookupApplicant");
        xButton2.setIconResource("images/buttons/search.png");
        xButton2.setImmediate(true);
        xButton2.setPreferredSize(new java.awt.Dimension(30, 29));
        xButton2.setTarget("");
        pnlApplicant.add(xButton2);

        frmApplicant.add(pnlApplicant);

        jPanel1.add(frmApplicant, "card3");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, jPanel1 is fixed at its preferred width between two gaps that can stretch
        // from zero. On a page 968 pixels wide, jPanel1 stays 768 and the remaining 200 go to
        // those gaps.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 768, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        // The vertical group repeats the same arrangement with a minimum of 450, so extra height
        // also goes to the gaps above and below jPanel1.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 450, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.ralvotra.rcp.control.XFormPanel frmApplicant;
    private com.ralvotra.rcp.control.XFormPanel frmContact;
    private javax.swing.JPanel jPanel1;
    private com.ralvotra.rcp.control.XPanel pnlApplicant;
    private com.ralvotra.rcp.control.XTextField txtContact1;
    private com.ralvotra.rcp.control.XTextField txtContact2;
    private com.ralvotra.rcp.control.XTextField txtContact3;
    private com.ralvotra.rcp.control.XButton xButton2;
    private com.ralvotra.rcp.control.XLabel xLabel5;
    // End of variables declaration//GEN-END:variables

}
