package com.ralvotra.app.common.components;

import com.ralvotra.rcp.control.XActionBar;
import com.ralvotra.rcp.control.XDataTable;
import com.ralvotra.rcp.control.XPanel;

import java.awt.BorderLayout;

/**
 * The payments of the bean's handler, a list model that also gives its actions (an Action[] or
 * collection at its "actions"); the actions show only while showPaymentActions holds.
 */
public class PaymentListComponent extends XPanel {

    private XActionBar actions = new XActionBar();
    private XDataTable table = new XDataTable();

    public PaymentListComponent() {
        setLayout(new BorderLayout());
        add(actions, BorderLayout.NORTH);
        table.setDynamic(true);
        add(table, BorderLayout.CENTER);
    }

    public void setHandler(String handler) {
        table.setHandler(handler);
        actions.setName(handler + ".actions");
    }

    public void setShowPaymentActions(String showPaymentActions) {
        actions.setVisibleWhen(showPaymentActions);
    }
}
