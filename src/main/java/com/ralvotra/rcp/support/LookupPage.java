/*
 * Swing panel for a paged lookup, built once in the constructor. It has a search row at the top,
 * an XGrid in the centre, and first, back and next paging buttons with OK and Cancel at the
 * bottom. The grid is given the handler "handler", and most controls carry names starting with
 * "handler.", such as "handler.search" and "handler.moveNextPage". OK and Cancel are named
 * "select" and "cancel".
 */
package com.ralvotra.rcp.support;

public class LookupPage extends javax.swing.JPanel {
    
    /** Creates new form LookupPage */
    public LookupPage() {
        initComponents();
    }
    
    /**
     * Form-designer code. The header and footer panels use no layout manager, so each child gets
     * absolute bounds within its panel.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        xGrid1 = new com.ralvotra.rcp.control.XGrid();
        pnlHead = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        xTextField1 = new com.ralvotra.rcp.control.XTextField();
        xButton3 = new com.ralvotra.rcp.control.XButton();
        jPanel3 = new javax.swing.JPanel();
        xButton1 = new com.ralvotra.rcp.control.XButton();
        xButton2 = new com.ralvotra.rcp.control.XButton();
        xButton4 = new com.ralvotra.rcp.control.XButton();
        xButton5 = new com.ralvotra.rcp.control.XButton();
        xButton6 = new com.ralvotra.rcp.control.XButton();

        setLayout(new java.awt.BorderLayout());

        setPreferredSize(new java.awt.Dimension(541, 378));
        xGrid1.setHandler("handler");
        add(xGrid1, java.awt.BorderLayout.CENTER);

        pnlHead.setLayout(null);

        // With no layout manager, this fixed preferred height of 30 sets how tall BorderLayout
        // makes the header; the footer uses 40 in the same way.
        pnlHead.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel4.setLayout(new java.awt.BorderLayout());

        pnlHead.add(jPanel4);
        // Zero-height panel at the header's bottom edge, so it takes no visible space.
        jPanel4.setBounds(0, 30, 541, 0);

        xTextField1.setCaption("Search");
        xTextField1.setCaptionWidth(60);
        xTextField1.setName("handler.search");
        pnlHead.add(xTextField1);
        xTextField1.setBounds(9, 6, 357, 20);

        xButton3.setName("handler.doSearch");
        xButton3.setCaption("Go");

        pnlHead.add(xButton3);
        xButton3.setBounds(369, -1, 45, 30);

        add(pnlHead, java.awt.BorderLayout.NORTH);

        jPanel3.setLayout(null);

        jPanel3.setPreferredSize(new java.awt.Dimension(40, 40));
        // Icons are read from the classpath under /com/ralvotra/rcp/images.
        xButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralvotra/rcp/images/nextPage.png")));
        xButton1.setCaption("");
        xButton1.setName("handler.moveNextPage");

        jPanel3.add(xButton1);
        xButton1.setBounds(72, 0, 33, 34);

        xButton2.setCaption("OK");
        // Only the OK button has setDefaultFocus(true).
        xButton2.setDefaultFocus(true);
        xButton2.setName("select");

        jPanel3.add(xButton2);
        xButton2.setBounds(441, 3, 75, 29);

        xButton4.setCaption("Cancel");
        xButton4.setName("cancel");

        jPanel3.add(xButton4);
        xButton4.setBounds(369, 3, 75, 29);

        xButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralvotra/rcp/images/firstPage.png")));
        xButton5.setCaption("");
        xButton5.setName("handler.moveFirstPage");

        jPanel3.add(xButton5);
        // From left to right the paging buttons are first (x 6), back (x 39) and next (x 72);
        // Cancel (x 369) and OK (x 441) sit on the right.
        xButton5.setBounds(6, 0, 36, 34);

        xButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralvotra/rcp/images/backPage.png")));
        xButton6.setCaption("");
        xButton6.setName("handler.moveBackPage");

        jPanel3.add(xButton6);
        xButton6.setBounds(39, 0, 33, 34);

        add(jPanel3, java.awt.BorderLayout.SOUTH);

    }//GEN-END:initComponents
        
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel pnlHead;
    private com.ralvotra.rcp.control.XButton xButton1;
    private com.ralvotra.rcp.control.XButton xButton2;
    private com.ralvotra.rcp.control.XButton xButton3;
    private com.ralvotra.rcp.control.XButton xButton4;
    private com.ralvotra.rcp.control.XButton xButton5;
    private com.ralvotra.rcp.control.XButton xButton6;
    private com.ralvotra.rcp.control.XGrid xGrid1;
    private com.ralvotra.rcp.control.XTextField xTextField1;
    // End of variables declaration//GEN-END:variables
    
}
