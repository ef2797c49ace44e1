/*
 * Builds a mostly read-only view of one market rental bill in three bands: a header of account and
 * bill-date labels (NORTH), a tabbed center with bill items and payments, and a footer of money
 * totals (SOUTH). The constructor calls initComponents once. It first creates every control, then
 * configures and adds them from top to bottom; the order of add calls in each form panel is the
 * order of the rows on screen. Every shown value comes from a #{ } expression over entity. The two
 * list components are wired by the handler names billItemHandler and pmtHandler, and whether their
 * actions show depends on entity.state, so the surrounding page must supply those names and that
 * field.
 */
package com.ralvotra.gov.etracs.market.views;

import com.ralvotra.common.annotations.Template;

/**
 * CrudFormPage is named as the template class; this class carries only layout.
 */
@Template(com.ralvotra.seti2.views.CrudFormPage.class)
public class MarketRentalBillPage extends javax.swing.JPanel {

    /** Creates new form MarketRentalBillPage */
    public MarketRentalBillPage() {
        // All control fields are null until initComponents finishes.
        initComponents();
    }
    
    
    // Variables declaration - do not modify                     
    private com.ralvotra.app.common.components.BillItemListComponent appFeeListComponent1;
    private com.ralvotra.app.common.components.PaymentListComponent billPaymentComponent1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    /**
     * pnlFooter and pnlHeader are the south and north bands of the page.
     */
    private javax.swing.JPanel pnlFooter;
    private javax.swing.JPanel pnlHeader;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel1;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel11;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel12;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel13;
    private com.ralvotra.rcp.control.XLabel xLabel33;
    private com.ralvotra.rcp.control.XLabel xLabel37;
    private com.ralvotra.rcp.control.XLabel xLabel38;
    private com.ralvotra.rcp.control.XLabel xLabel39;
    private com.ralvotra.rcp.control.XLabel xLabel40;
    private com.ralvotra.rcp.control.XLabel xLabel41;
    private com.ralvotra.rcp.control.XLabel xLabel42;
    private com.ralvotra.rcp.control.XLabel xLabel43;
    private com.ralvotra.rcp.control.XLabel xLabel44;
    private com.ralvotra.rcp.control.XLabel xLabel45;
    private com.ralvotra.rcp.control.XLabel xLabel46;
    private com.ralvotra.rcp.control.XLabel xLabel47;
    private com.ralvotra.rcp.control.XLabel xLabel48;
    private com.ralvotra.rcp.control.XLabel xLabel49;
    private com.ralvotra.rcp.control.XLabel xLabel55;
    private com.ralvotra.rcp.control.XLabel xLabel57;
    private com.ralvotra.rcp.control.XLabel xLabel58;
    private com.ralvotra.rcp.control.XLabel xLabel59;
    private com.ralvotra.rcp.control.XLabel xLabel60;
    private com.ralvotra.rcp.control.XLabel xLabel61;
    private com.ralvotra.rcp.control.XLabel xLabel62;
    private com.ralvotra.rcp.control.XLabel xLabel63;
    private com.ralvotra.rcp.control.XLabel xLabel64;
    private com.ralvotra.rcp.control.XLabel xLabel65;
    private com.ralvotra.rcp.control.XPanel xPanel1;
    private com.ralvotra.rcp.control.XTabbedPane xTabbedPane1;
    // End of variables declaration                   

    private void initComponents() {
        // The order in which controls are created differs from the order they are laid out; only
        // the add calls below decide placement.
        pnlHeader = new javax.swing.JPanel();
        xFormPanel12 = new com.ralvotra.rcp.control.XFormPanel();
        xLabel37 = new com.ralvotra.rcp.control.XLabel();
        xLabel38 = new com.ralvotra.rcp.control.XLabel();
        xLabel39 = new com.ralvotra.rcp.control.XLabel();
        xLabel43 = new com.ralvotra.rcp.control.XLabel();
        xLabel49 = new com.ralvotra.rcp.control.XLabel();
        xLabel57 = new com.ralvotra.rcp.control.XLabel();
        xLabel58 = new com.ralvotra.rcp.control.XLabel();
        xLabel55 = new com.ralvotra.rcp.control.XLabel();
        xFormPanel11 = new com.ralvotra.rcp.control.XFormPanel();
        xLabel40 = new com.ralvotra.rcp.control.XLabel();
        xLabel41 = new com.ralvotra.rcp.control.XLabel();
        xLabel33 = new com.ralvotra.rcp.control.XLabel();
        xPanel1 = new com.ralvotra.rcp.control.XPanel();
        xLabel42 = new com.ralvotra.rcp.control.XLabel();
        jLabel1 = new javax.swing.JLabel();
        xLabel44 = new com.ralvotra.rcp.control.XLabel();
        xLabel45 = new com.ralvotra.rcp.control.XLabel();
        xLabel46 = new com.ralvotra.rcp.control.XLabel();
        xLabel48 = new com.ralvotra.rcp.control.XLabel();
        xLabel47 = new com.ralvotra.rcp.control.XLabel();
        xTabbedPane1 = new com.ralvotra.rcp.control.XTabbedPane();
        jPanel3 = new javax.swing.JPanel();
        appFeeListComponent1 = new com.ralvotra.app.common.components.BillItemListComponent();
        jPanel4 = new javax.swing.JPanel();
        billPaymentComponent1 = new com.ralvotra.app.common.components.PaymentListComponent();
        pnlFooter = new javax.swing.JPanel();
        xFormPanel1 = new com.ralvotra.rcp.control.XFormPanel();
        xLabel59 = new com.ralvotra.rcp.control.XLabel();
        xLabel62 = new com.ralvotra.rcp.control.XLabel();
        xLabel60 = new com.ralvotra.rcp.control.XLabel();
        xFormPanel13 = new com.ralvotra.rcp.control.XFormPanel();
        xLabel61 = new com.ralvotra.rcp.control.XLabel();
        xLabel64 = new com.ralvotra.rcp.control.XLabel();
        xLabel63 = new com.ralvotra.rcp.control.XLabel();
        xLabel65 = new com.ralvotra.rcp.control.XLabel();

        // BorderLayout puts the header at NORTH, the tabs at CENTER and the footer at SOUTH,
        // inside a 5-pixel margin.
        setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        setPreferredSize(new java.awt.Dimension(964, 600));
        setLayout(new java.awt.BorderLayout());

        pnlHeader.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // BorderLayout sizes a NORTH component by its preferred height, so this 200-pixel value
        // sets the header band's height regardless of its two form panels.
        pnlHeader.setPreferredSize(new java.awt.Dimension(400, 200));
        pnlHeader.setLayout(new com.ralvotra.rcp.control.layout.XLayout());

        xFormPanel12.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // A gray rule along the bottom edge only, under each caption, used by the left header
        // column alone.
        com.ralvotra.rcp.control.border.XLineBorder xLineBorder1 = new com.ralvotra.rcp.control.border.XLineBorder();
        xLineBorder1.setHideLeft(true);
        xLineBorder1.setHideRight(true);
        xLineBorder1.setHideTop(true);
        xLineBorder1.setLineColor(new java.awt.Color(180, 180, 180));
        xFormPanel12.setCaptionBorder(xLineBorder1);
        xFormPanel12.setCaptionPadding(new java.awt.Insets(3, 1, 0, 5));
        xFormPanel12.setCaptionWidth(110);
        xFormPanel12.setPreferredSize(new java.awt.Dimension(503, 235));

        xLabel37.setCaption("Acct No");
        xLabel37.setExpression("#{ entity.acctno }");
        // The account number is the only header value drawn bold, in dark gray (60, 60, 60).
        xLabel37.setFontStyle("font-weight: bold;");
        xLabel37.setForeground(new java.awt.Color(60, 60, 60));
        xLabel37.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel12.add(xLabel37);

        xLabel38.setCaption("Acct Name");
        xLabel38.setExpression("#{ entity.acctname }");
        xLabel38.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel12.add(xLabel38);

        xLabel39.setCaption("Owner Name");
        xLabel39.setExpression("#{ entity.owner.name } ");
        xLabel39.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel12.add(xLabel39);

        xLabel43.setCaption("Org Unit");
        // orgunit is reached with ?. in both this row and Unit No, while the other paths use plain
        // dots.
        xLabel43.setExpression("#{entity.orgunit?.fullpath}");
        xLabel43.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel12.add(xLabel43);

        xLabel49.setCaption("Unit No");
        // One label joins two expressions with literal text between them, showing the unit number
        // followed by the org unit name in parentheses.
        xLabel49.setExpression("#{entity.unitno}  ( #{entity.orgunit?.name}  )");
        xLabel49.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel12.add(xLabel49);

        xLabel57.setCaption("Rate");
        // Rate and rate type share one label, separated by a slash.
        xLabel57.setExpression("#{entity.rate}  / #{entity.ratetype} ");
        xLabel57.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel12.add(xLabel57);

        xLabel58.setCaption("Payment Mode");
        xLabel58.setExpression("#{ entity.paymentmode } ");
        xLabel58.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel12.add(xLabel58);

        xLabel55.setCaption("Bill Group");
        xLabel55.setExpression("#{ entity.billgroupid } ");
        xLabel55.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel12.add(xLabel55);

        pnlHeader.add(xFormPanel12);

        xFormPanel11.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // The right header column centers captions vertically in a 140-pixel caption column and
        // sets no caption border.
        xFormPanel11.setCaptionVAlignment("CENTER");
        xFormPanel11.setCaptionWidth(140);
        xFormPanel11.setPreferredSize(new java.awt.Dimension(375, 230));

        xLabel40.setCaption("Bill No");
        xLabel40.setExpression("#{ entity.billno }");
        xLabel40.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel11.add(xLabel40);

        xLabel41.setCaption("Status");
        xLabel41.setExpression("#{ entity.state }");
        xLabel41.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel11.add(xLabel41);

        xLabel33.setCaption("Bill Month");
        // The bill month is built from two fields, monthname and year, in one label.
        xLabel33.setExpression("#{ entity.monthname } #{ entity.year }");
        xLabel33.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel11.add(xLabel33);

        // This XPanel forms one form row captioned Bill Period, holding the from-date, the word
        // "to" and the to-date side by side.
        xPanel1.setCaption("Bill Period");
        xPanel1.setPreferredSize(new java.awt.Dimension(0, 20));
        xPanel1.setLayout(new com.ralvotra.rcp.control.layout.XLayout());

        xLabel42.setCaption("From Date");
        xLabel42.setExpression("#{ entity.fromdate }");
        // The SimpleDateFormat-style pattern gives an abbreviated month name, a two-digit day and
        // a four-digit year; all five date labels here use it.
        xLabel42.setDateFormat("MMM dd yyyy");
        // The from-date hides its own caption so that the row's Bill Period caption labels the
        // pair.
        xLabel42.setShowCaption(false);
        xPanel1.add(xLabel42);

        jLabel1.setText("to");
        // The 2-pixel left and right empty border keeps "to" from touching the dates beside it.
        jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 2));
        xPanel1.add(jLabel1);

        xLabel44.setCaption("To Date");
        xLabel44.setExpression("#{ entity.todate }");
        xLabel44.setDateFormat("MMM dd yyyy");
        xPanel1.add(xLabel44);

        xFormPanel11.add(xPanel1);

        xLabel45.setCaption("Bill Date");
        xLabel45.setExpression("#{ entity.billdate }");
        xLabel45.setDateFormat("MMM dd yyyy");
        xLabel45.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel11.add(xLabel45);

        xLabel46.setCaption("Bill Due Date");
        xLabel46.setExpression("#{ entity.duedate }");
        xLabel46.setDateFormat("MMM dd yyyy");
        xLabel46.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel11.add(xLabel46);

        xLabel48.setCaption("Bill Validity Date");
        xLabel48.setExpression("#{ entity.validitydate }");
        xLabel48.setDateFormat("MMM dd yyyy");
        xLabel48.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel11.add(xLabel48);

        xLabel47.setCaption("Bill Expiry Date");
        xLabel47.setExpression("#{ entity.expirydate }");
        xLabel47.setDateFormat("MMM dd yyyy");
        xLabel47.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel11.add(xLabel47);

        pnlHeader.add(xFormPanel11);

        add(pnlHeader, java.awt.BorderLayout.NORTH);

        // BorderLayout gives the CENTER component all the space left over, so this 100x40
        // preferred size does not limit the tabs.
        xTabbedPane1.setPreferredSize(new java.awt.Dimension(100, 40));

        jPanel3.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jPanel3.setLayout(new java.awt.BorderLayout());

        // This uses the same lookup handler name as the Item field on the recurring fee page, so
        // bill items are chosen from that same lookup.
        appFeeListComponent1.setHandler("billItemHandler");
        appFeeListComponent1.setLookupHandler("market_itemaccount:lookup");
        appFeeListComponent1.setName("billItems");
        // Item actions show only while entity.state equals 'OPEN'.
        appFeeListComponent1.setShowItemActions("#{ entity.state == 'OPEN' }");
        jPanel3.add(appFeeListComponent1, java.awt.BorderLayout.CENTER);

        // The spaces padding the tab titles widen the tabs.
        xTabbedPane1.addTab("   Bill Items     ", jPanel3);

        jPanel4.setLayout(new java.awt.BorderLayout());

        billPaymentComponent1.setHandler("pmtHandler");
        // Payment actions show in every state except 'CLOSED', which is a wider condition than the
        // OPEN-only rule for bill items.
        billPaymentComponent1.setShowPaymentActions("#{ entity.state != 'CLOSED' }");
        jPanel4.add(billPaymentComponent1, java.awt.BorderLayout.CENTER);

        xTabbedPane1.addTab("   Payments     ", jPanel4);

        add(xTabbedPane1, java.awt.BorderLayout.CENTER);

        pnlFooter.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 10, 10, 3));
        pnlFooter.setMinimumSize(new java.awt.Dimension(433, 94));
        pnlFooter.setPreferredSize(new java.awt.Dimension(411, 110));
        // GridLayout(1, 0) means one row with as many columns as components, so the two footer
        // form panels split the width equally.
        pnlFooter.setLayout(new java.awt.GridLayout(1, 0));

        // The left footer column holds this bill's amount, total payments and balance, with
        // 180-pixel captions.
        xFormPanel1.setCaptionForeground(new java.awt.Color(65, 65, 65));
        xFormPanel1.setCaptionWidth(180);
        xFormPanel1.setPadding(new java.awt.Insets(0, 0, 5, 10));

        xLabel59.setCaption("Amount (This Bill)");
        xLabel59.setExpression("#{ entity.amount} ");
        // Money values are right-aligned inside a thin gray box, so the digits line up between
        // rows.
        xLabel59.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        xLabel59.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(180, 180, 180)));
        // With the DecimalFormat pattern "#,##0.00", 1234.5 shows as 1,234.50 and 0 shows as 0.00;
        // every footer amount uses it.
        xLabel59.setNumberFormat("#,##0.00");
        xLabel59.setPadding(new java.awt.Insets(1, 2, 1, 5));
        xLabel59.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel1.add(xLabel59);

        xLabel62.setCaption("Total Payments ");
        xLabel62.setExpression("#{ entity.totalpayment } ");
        xLabel62.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        xLabel62.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(180, 180, 180)));
        xLabel62.setNumberFormat("#,##0.00");
        xLabel62.setPadding(new java.awt.Insets(1, 2, 1, 5));
        xLabel62.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel1.add(xLabel62);

        xLabel60.setCaption("Balance");
        // The balance is read from entity.balance as stored, not computed here from the amount and
        // payments.
        xLabel60.setExpression("#{ entity.balance} ");
        xLabel60.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        xLabel60.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(180, 180, 180)));
        xLabel60.setNumberFormat("#,##0.00");
        xLabel60.setPadding(new java.awt.Insets(1, 2, 1, 5));
        xLabel60.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel1.add(xLabel60);

        pnlFooter.add(xFormPanel1);

        xFormPanel13.setCaptionForeground(new java.awt.Color(65, 65, 65));
        // The right column's captions are 200 pixels wide, wider than the left column's 180.
        xFormPanel13.setCaptionWidth(200);
        // The 10-pixel left padding here and the 10-pixel right padding on the left column set the
        // gap between the two columns.
        xFormPanel13.setPadding(new java.awt.Insets(0, 10, 5, 0));

        xLabel61.setCaption("Balance Forward");
        // Balance forward, surcharge, interest and discount are shown only; none of them is
        // editable on this page.
        xLabel61.setExpression("#{entity.balanceforward} ");
        xLabel61.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        xLabel61.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(180, 180, 180)));
        xLabel61.setNumberFormat("#,##0.00");
        xLabel61.setPadding(new java.awt.Insets(1, 2, 1, 5));
        xLabel61.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel13.add(xLabel61);

        xLabel64.setCaption("Surcharges (This Bill)");
        xLabel64.setExpression("#{ entity.surcharge} ");
        xLabel64.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        xLabel64.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(180, 180, 180)));
        xLabel64.setNumberFormat("#,##0.00");
        xLabel64.setPadding(new java.awt.Insets(1, 2, 1, 5));
        xLabel64.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel13.add(xLabel64);

        xLabel63.setCaption("Interest (This bill)");
        xLabel63.setExpression("#{ entity.interest } ");
        xLabel63.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        xLabel63.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(180, 180, 180)));
        xLabel63.setNumberFormat("#,##0.00");
        xLabel63.setPadding(new java.awt.Insets(1, 2, 1, 5));
        xLabel63.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel13.add(xLabel63);

        xLabel65.setCaption("Discount (This bill)");
        xLabel65.setExpression("#{ entity.discount} ");
        xLabel65.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        xLabel65.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(180, 180, 180)));
        xLabel65.setNumberFormat("#,##0.00");
        xLabel65.setPadding(new java.awt.Insets(1, 2, 1, 5));
        xLabel65.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel13.add(xLabel65);

        pnlFooter.add(xFormPanel13);

        // The footer is added last at SOUTH, where it keeps its 110-pixel preferred height beneath
        // the tabs.
        add(pnlFooter, java.awt.BorderLayout.SOUTH);
    }
}
