/*
 * Lays out a one-tab form for setting up an installment plan, bound to paths under entity.
 * Read-only labels show the ref no, type and total amount. Editable fields take the downpayment
 * rate and amount, term, account, start year and start month, and two labels show principal and
 * installment amount. No arithmetic is done here: principal and installmentamt are only read
 * through expressions. The depends lists tie those labels to the downpayment rate, downpayment
 * amount and term, and tie the two downpayment fields to each other. A bottom panel with Cancel
 * and Ok appears under the showActions expression.
 */
package com.ralvotra.enterprise.common.views;

import com.ralvotra.rcp.ui.annotations.StyleSheet;

@StyleSheet
@com.ralvotra.common.annotations.Template(com.ralvotra.osiris2.themes.FormPage.class)
public class InstallmentPage extends javax.swing.JPanel
{
    public InstallmentPage() {
        initComponents();
    }
    
    
    
    /**
     * Controls are added to the form panel in the order they should appear as rows. Moving an add
     * call moves its row.
     */
    @SuppressWarnings("unchecked")    
    private void initComponents() {//GEN-BEGIN:initComponents

        xTabbedPane1 = new com.ralvotra.rcp.control.XTabbedPane();
        jPanel2 = new javax.swing.JPanel();
        xFormPanel2 = new com.ralvotra.rcp.control.XFormPanel();
        xLabel5 = new com.ralvotra.rcp.control.XLabel();
        xLabel4 = new com.ralvotra.rcp.control.XLabel();
        xLabel1 = new com.ralvotra.rcp.control.XLabel();
        xDecimalField1 = new com.ralvotra.rcp.control.XDecimalField();
        xDecimalField2 = new com.ralvotra.rcp.control.XDecimalField();
        xLabel2 = new com.ralvotra.rcp.control.XLabel();
        xIntegerField1 = new com.ralvotra.rcp.control.XIntegerField();
        xLabel3 = new com.ralvotra.rcp.control.XLabel();
        xLookupField1 = new com.ralvotra.rcp.control.XLookupField();
        xIntegerField2 = new com.ralvotra.rcp.control.XIntegerField();
        monthList1 = new com.ralvotra.enterprise.components.MonthList();
        xPanel1 = new com.ralvotra.rcp.control.XPanel();
        xButton1 = new com.ralvotra.rcp.control.XButton();
        xButton2 = new com.ralvotra.rcp.control.XButton();

        setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        setPreferredSize(new java.awt.Dimension(629, 365));
        setLayout(new java.awt.BorderLayout());

        // jPanel2 only wraps the form panel so it can be the content of the single "Info" tab.
        jPanel2.setPreferredSize(new java.awt.Dimension(10, 260));
        jPanel2.setLayout(new java.awt.BorderLayout());

        xFormPanel2.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // A 180 px caption width gives all row captions one shared column.
        xFormPanel2.setCaptionWidth(180);
        xFormPanel2.setPreferredSize(new java.awt.Dimension(400, 300));

        xLabel5.setCaption("Ref No");
        xLabel5.setExpression("#{ entity.refno }");
        xLabel5.setNumberFormat("");
        xFormPanel2.add(xLabel5);

        xLabel4.setCaption("Installment Type");
        xLabel4.setExpression("#{ entity.reftype }");
        xLabel4.setNumberFormat("");
        xFormPanel2.add(xLabel4);

        xLabel1.setCaption("Total Amount Due ");
        xLabel1.setExpression("#{ entity.amount }");
        xLabel1.setNumberFormat("");
        xFormPanel2.add(xLabel1);

        // The rate and the amount each list the other as a dependency, so editing either one is
        // linked to the other. Both are required, so neither may be left empty.
        xDecimalField1.setCaption("Downpayment (%)");
        xDecimalField1.setDepends(new String[] {"entity.downpayment"});
        xDecimalField1.setName("entity.downpaymentrate");
        // A 20 px top padding starts a new visual group. The downpayment, principal, term,
        // installment amount and start year rows each open one.
        xDecimalField1.setCellPadding(new java.awt.Insets(20, 0, 0, 0));
        xDecimalField1.setRequired(true);
        xFormPanel2.add(xDecimalField1);

        xDecimalField2.setCaption("Downpayment Amount");
        xDecimalField2.setDepends(new String[] {"entity.downpaymentrate"});
        xDecimalField2.setName("entity.downpayment");
        xDecimalField2.setRequired(true);
        xFormPanel2.add(xDecimalField2);

        xLabel2.setCaption("Principal");
        // Principal and installment amount list the same three paths: both downpayment values and
        // term. A change to any of them concerns both labels.
        xLabel2.setDepends(new String[] {"entity.downpayment", "entity.downpaymentrate", "entity.term"});
        xLabel2.setExpression("#{ entity.principal}");
        xLabel2.setCellPadding(new java.awt.Insets(20, 0, 0, 0));
        xFormPanel2.add(xLabel2);

        xIntegerField1.setCaption("Term (Months)");
        xIntegerField1.setName("entity.term");
        xIntegerField1.setCellPadding(new java.awt.Insets(20, 0, 0, 0));
        xIntegerField1.setRequired(true);
        xFormPanel2.add(xIntegerField1);

        xLabel3.setCaption("Installment Amount");
        xLabel3.setDepends(new String[] {"entity.downpayment", "entity.downpaymentrate", "entity.term"});
        xLabel3.setExpression("#{entity.installmentamt }");
        xLabel3.setCellPadding(new java.awt.Insets(20, 0, 0, 0));
        xFormPanel2.add(xLabel3);

        // The lookup shows entity.item.title as its text while binding the whole entity.item. The
        // named handler lookupInstallmentAccount supplies the selection.
        xLookupField1.setCaption("Installment Account");
        xLookupField1.setExpression("#{ entity.item.title }");
        xLookupField1.setHandler("lookupInstallmentAccount");
        xLookupField1.setName("entity.item");
        xLookupField1.setPreferredSize(new java.awt.Dimension(200, 22));
        xLookupField1.setRequired(true);
        xLookupField1.setStretchWidth(100);
        xFormPanel2.add(xLookupField1);

        // Start year and start month are both required and together give the first billing period.
        xIntegerField2.setCaption("Start Bill Year");
        xIntegerField2.setName("entity.startyear");
        xIntegerField2.setCellPadding(new java.awt.Insets(20, 0, 0, 0));
        xIntegerField2.setPreferredSize(new java.awt.Dimension(80, 20));
        xIntegerField2.setRequired(true);
        xFormPanel2.add(xIntegerField2);

        monthList1.setCaption("Start Bill Month");
        monthList1.setName("entity.startmonth");
        monthList1.setRequired(true);
        xFormPanel2.add(monthList1);

        jPanel2.add(xFormPanel2, java.awt.BorderLayout.CENTER);

        xTabbedPane1.addTab("Info", jPanel2);

        add(xTabbedPane1, java.awt.BorderLayout.CENTER);

        // The Cancel/Ok row is shown only when showActions is true, so a host that leaves it unset
        // hides these buttons.
        xPanel1.setVisibleWhen("#{ showActions == true }");
        xPanel1.setPreferredSize(new java.awt.Dimension(10, 40));

        // The button names doCancel and doOk are what the bound code matches on.
        xButton1.setName("doCancel");
        xButton1.setText("Cancel");
        xPanel1.add(xButton1);

        xButton2.setName("doOk");
        xButton2.setText("Ok");
        xPanel1.add(xButton2);

        add(xPanel1, java.awt.BorderLayout.SOUTH);

    }//GEN-END:initComponents

	
	
    private javax.swing.JPanel jPanel2;
    private com.ralvotra.enterprise.components.MonthList monthList1;
    private com.ralvotra.rcp.control.XButton xButton1;
    private com.ralvotra.rcp.control.XButton xButton2;
    private com.ralvotra.rcp.control.XDecimalField xDecimalField1;
    private com.ralvotra.rcp.control.XDecimalField xDecimalField2;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel2;
    private com.ralvotra.rcp.control.XIntegerField xIntegerField1;
    private com.ralvotra.rcp.control.XIntegerField xIntegerField2;
    private com.ralvotra.rcp.control.XLabel xLabel1;
    private com.ralvotra.rcp.control.XLabel xLabel2;
    private com.ralvotra.rcp.control.XLabel xLabel3;
    private com.ralvotra.rcp.control.XLabel xLabel4;
    private com.ralvotra.rcp.control.XLabel xLabel5;
    private com.ralvotra.rcp.control.XLookupField xLookupField1;
    private com.ralvotra.rcp.control.XPanel xPanel1;
    private com.ralvotra.rcp.control.XTabbedPane xTabbedPane1;
    
}
