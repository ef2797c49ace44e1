/*
 * Builds a panel that pairs a "Market Center :" label with a combo box listing the bean's
 * marketCenterList and binds the selection to the bean property value. The annotation names the
 * model bean class. initComponentBean calls that bean's init method by name through
 * MethodResolver.
 */
package com.ralvotra.gov.etracs.market.components;

import com.ralvotra.common.MethodResolver;
import com.ralvotra.rcp.ui.annotations.ComponentBean;

@ComponentBean("com.ralvotra.gov.etracs.market.components.MarketCenterLookupComponentModel")
public class MarketCenterLookupComponent extends com.ralvotra.rcp.control.XComponentPanel {

    public MarketCenterLookupComponent() {
        initComponents();
    }
    
    protected void initComponentBean(com.ralvotra.rcp.common.ComponentBean bean) {
        try {
            // The empty argument array means the bean needs a no-argument init. Any Throwable,
            // including a missing method, is caught and only its message is printed, so a failing
            // init does not stop the panel from being built.
            MethodResolver.getInstance().invoke(bean, "init", new Object[]{});
        } catch(Throwable e) {
            System.out.println("exception "+e.getMessage());
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        xLabel1 = new com.ralvotra.rcp.control.XLabel();
        xComboBox1 = new com.ralvotra.rcp.control.XComboBox();

        setLayout(new com.ralvotra.rcp.control.layout.XLayout());

        xLabel1.setCaption("Market Center");
        xLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 10, 0, 10));
        xLabel1.setText("Market Center :");
        add(xLabel1);

        xComboBox1.setCaption("Market Center");
        xComboBox1.setExpression("#{ item.name } ");
        // objid identifies each item, while the expression on the line above shows only its name.
        xComboBox1.setItemKey("objid");
        xComboBox1.setItems("marketCenterList");
        // The name binds the selected item to the bean property value.
        xComboBox1.setName("value"); // NOI18N
        // The label beside the combo is its caption.
        xComboBox1.setShowCaption(false);
        // When nothing is selected, the combo shows the text All instead of a blank.
        xComboBox1.setEmptyText("All");
        add(xComboBox1);
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.ralvotra.rcp.control.XComboBox xComboBox1;
    private com.ralvotra.rcp.control.XLabel xLabel1;
    // End of variables declaration//GEN-END:variables

}
