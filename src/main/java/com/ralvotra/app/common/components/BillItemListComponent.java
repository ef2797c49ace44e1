package com.ralvotra.app.common.components;

import com.ralvotra.rcp.common.AbstractListModel;
import com.ralvotra.rcp.common.ListItem;
import com.ralvotra.rcp.common.LookupSelector;
import com.ralvotra.rcp.control.XDataTable;
import com.ralvotra.rcp.control.XPanel;
import com.ralvotra.rcp.framework.ControlSupport;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;

/**
 * Table of the bean list at the bound name, shown through the bean's handler (a list model of
 * that list). Add opens the lookupHandler lookup and adds the chosen item to the list; Remove
 * takes the selected row's item out of it. Both show only while showItemActions holds.
 */
public class BillItemListComponent extends XPanel implements LookupSelector {

    private XPanel actions = new XPanel();
    private XDataTable table = new XDataTable();
    private String lookupHandler;

    public BillItemListComponent() {
        setLayout(new BorderLayout());
        actions.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JButton add = new JButton("Add");
        add.addActionListener(e -> ControlSupport.showLookup(lookupHandler, binding.getController(), this));
        actions.add(add);
        JButton remove = new JButton("Remove");
        remove.addActionListener(e -> removeItem());
        actions.add(remove);
        add(actions, BorderLayout.NORTH);
        table.setDynamic(true);
        add(table, BorderLayout.CENTER);
    }

    private void removeItem() {
        ListItem selected = ((AbstractListModel) getBeanValue(table.getHandler())).getSelectedItem();
        if (selected == null || selected.getItem() == null) return;
        ((List) getBeanValue(getName())).remove(selected.getItem());
        changed();
    }

    public Object select(Object item) {
        ((List) getBeanValue(getName())).add(item);
        changed();
        return null;
    }

    public void cancelSelection() {
    }

    private void changed() {
        table.refresh(getName());
        binding.notifyDependents(getName());
    }

    public void setHandler(String handler) {
        table.setHandler(handler);
    }

    public void setLookupHandler(String lookupHandler) {
        this.lookupHandler = lookupHandler;
    }

    public void setShowItemActions(String showItemActions) {
        actions.setVisibleWhen(showItemActions);
    }
}
