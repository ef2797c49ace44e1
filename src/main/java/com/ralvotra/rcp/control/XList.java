/*
 * Shows the collection or array at the bean property named by items in a single-selection JList
 * and reports the selected item as the control's value. The list and model are created in
 * getComponent, and load, buildList and setValue all work on them. A static list is filled once at
 * load; a dynamic one is rebuilt before each refresh passes on to the base class. The updating
 * flag keeps changes the code makes itself from firing value changes.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.framework.AbstractUIInput;

import java.util.Arrays;
import java.util.Collection;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * List of the bean list or array named by items; the selected item goes into the bound property.
 * A dynamic list is rebuilt on every refresh.
 */
public class XList extends AbstractUIInput implements ListSelectionListener {

    private JList list;
    private DefaultListModel model;
    private String items;
    private boolean dynamic;
    /**
     * True while the code itself changes the list's contents or selection, so valueChanged stays
     * quiet.
     */
    private boolean updating;

    public JComponent getComponent() {
        if (list == null) {
            model = new DefaultListModel();
            list = new JList(model);
            list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
        return list;
    }

    public void load() {
        super.load();
        // Only selections made after load are reported.
        list.addListSelectionListener(this);
        if (!dynamic) {
            buildList();
        }
    }

    public void refresh(String callerFldName) {
        if (dynamic) {
            buildList();
        }
        super.refresh(callerFldName);
    }

    /**
     * A null items value gives an empty list.
     */
    private void buildList() {
        updating = true;
        model.clear();
        Object value = getBeanValue(items);
        if (value instanceof Object[]) {
            // An array is wrapped as a List so both kinds are walked the same way.
            value = Arrays.asList((Object[]) value);
        }
        if (value != null) {
            for (Object o : (Collection) value) {
                model.addElement(o);
            }
        }
        updating = false;
    }

    public void setValue(Object value) {
        updating = true;
        // Also scrolls to the item; a null value clears the selection.
        list.setSelectedValue(value, true);
        updating = false;
    }

    public Object getValue() {
        return list.getSelectedValue();
    }

    public void valueChanged(ListSelectionEvent e) {
        // Events still adjusting are skipped, so a drag reports only its final selection.
        if (!updating && !e.getValueIsAdjusting()) {
            fireValueChanged();
        }
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }
}
