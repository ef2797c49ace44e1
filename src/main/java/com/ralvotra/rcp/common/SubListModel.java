package com.ralvotra.rcp.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An editable page over a list held in memory, such as a bean's child list: after its items comes
 * a new-item row (state 0), which joins the list once it is filled in, and the selected row can be
 * removed.
 */
public abstract class SubListModel extends PageListModel {

    private Object newItem;

    /**
     * The list the rows show and change.
     */
    public abstract List getDataList();

    /**
     * A blank item for the new-item row.
     */
    public abstract Object createItem();

    public List fetchList(Map params) {
        if (newItem == null) newItem = createItem();
        List all = new ArrayList(getDataList());
        all.add(newItem);
        int start = Math.min((Integer) params.get("_start"), all.size());
        int end = Math.min(start + (Integer) params.get("_rowsize"), all.size());
        return all.subList(start, end);
    }

    protected void fillItems(List page) {
        super.fillItems(page);
        for (ListItem li : itemList) {
            if (li.getItem() != null && li.getItem() == newItem) li.setItem(newItem, ListItem.NEW);
        }
    }

    public void addCreatedItem() {
        getDataList().add(newItem);
        newItem = null;
        load();
    }

    /**
     * Removing the new-item row gives it a blank item again.
     */
    public void removeSelectedItem() {
        ListItem li = getSelectedItem();
        if (li.getState() == ListItem.NEW) newItem = null;
        else getDataList().remove(li.getItem());
        load();
    }
}
