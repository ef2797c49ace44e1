/*
 * Builds the small form that asks for the year and month of a first bill. A button row sits at the
 * top, and below it a form shows the bill type read-only and takes the required year and month
 * into entity.year and entity.month. The constructor builds everything at once through
 * initComponents.
 */
package com.ralvotra.gov.etracs.market.views;

public class MarketBillInitialPage extends javax.swing.JPanel {

    /** Creates new form MarketBillInitialPage */
    public MarketBillInitialPage() {
        initComponents();
    }

    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        xButton1 = new com.ralvotra.rcp.control.XButton();
        xButton2 = new com.ralvotra.rcp.control.XButton();
        xFormPanel2 = new com.ralvotra.rcp.control.XFormPanel();
        xLabel2 = new com.ralvotra.rcp.control.XLabel();
        xLabel1 = new com.ralvotra.rcp.control.XLabel();
        xIntegerField1 = new com.ralvotra.rcp.control.XIntegerField();
        monthList1 = new com.ralvotra.enterprise.components.MonthList();

        // The outer empty border and the fixed 346 by 269 size keep the dialog compact. The
        // minimum size matches the preferred size, so the layout does not shrink it below that.
        setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 15, 5, 15));
        setMinimumSize(new java.awt.Dimension(346, 269));
        setPreferredSize(new java.awt.Dimension(346, 269));
        setLayout(new java.awt.BorderLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 20, 0));
        jPanel1.setLayout(new com.ralvotra.rcp.control.layout.XLayout());

        // Close carries the name _close and is marked immediate, while Next carries the name
        // saveInitialBill. Both sit in the top row above the form.
        xButton1.setName("_close"); // NOI18N
        xButton1.setImmediate(true);
        xButton1.setText("Close");
        jPanel1.add(xButton1);

        xButton2.setName("saveInitialBill"); // NOI18N
        xButton2.setText("Next");
        jPanel1.add(xButton2);

        add(jPanel1, java.awt.BorderLayout.PAGE_START);

        xFormPanel2.setCaptionVAlignment("CENTER");
        xFormPanel2.setCaptionWidth(100);
        xFormPanel2.setCellspacing(4);
        xFormPanel2.setPadding(new java.awt.Insets(0, 0, 0, 0));

        xLabel2.setCaption("Bill Group");
        xLabel2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        xLabel2.setCellPadding(new java.awt.Insets(0, 0, 20, 0));
        xLabel2.setFont(new java.awt.Font("Lucida Grande", java.awt.Font.BOLD, 13));
        xLabel2.setPadding(new java.awt.Insets(0, 0, 0, 0));
        xLabel2.setPreferredSize(new java.awt.Dimension(0, 25));
        xLabel2.setShowCaption(false);
        // This label has its caption hidden and acts as an instruction line. The 20-pixel bottom
        // cell padding separates it from the fields below.
        xLabel2.setText("Enter the year and month for the first bill");
        xFormPanel2.add(xLabel2);

        xLabel1.setCaption("Bill Type");
        // The bill type is only displayed through an expression, inside a grey line border so it
        // looks like a field, and it cannot be changed on this page.
        xLabel1.setExpression("#{ entity.billtype }");
        com.ralvotra.rcp.control.border.XLineBorder xLineBorder1 = new com.ralvotra.rcp.control.border.XLineBorder();
        xLineBorder1.setLineColor(new java.awt.Color(180, 180, 180));
        xLineBorder1.setPadding(new java.awt.Insets(1, 5, 1, 2));
        xLabel1.setBorder(xLineBorder1);
        xLabel1.setPadding(new java.awt.Insets(0, 0, 0, 0));
        xLabel1.setPreferredSize(new java.awt.Dimension(150, 22));
        xFormPanel2.add(xLabel1);

        xIntegerField1.setCaption("Year");
        xIntegerField1.setName("entity.year"); // NOI18N
        xIntegerField1.setCellPadding(new java.awt.Insets(10, 0, 0, 0));
        xIntegerField1.setPreferredSize(new java.awt.Dimension(150, 22));
        xIntegerField1.setRequired(true);
        xFormPanel2.add(xIntegerField1);

        // Month uses the MonthList component bound to entity.month. Together with the required
        // Year field, it must be filled before the entered values are complete.
        monthList1.setCaption("Month");
        monthList1.setName("entity.month"); // NOI18N
        monthList1.setPreferredSize(new java.awt.Dimension(150, 22));
        monthList1.setRequired(true);
        xFormPanel2.add(monthList1);

        add(xFormPanel2, java.awt.BorderLayout.CENTER);
    }

    private javax.swing.JPanel jPanel1;
    private com.ralvotra.enterprise.components.MonthList monthList1;
    private com.ralvotra.rcp.control.XButton xButton1;
    private com.ralvotra.rcp.control.XButton xButton2;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel2;
    private com.ralvotra.rcp.control.XIntegerField xIntegerField1;
    private com.ralvotra.rcp.control.XLabel xLabel1;
    private com.ralvotra.rcp.control.XLabel xLabel2;

}
