/*
 * Backs a list panel whose rows come from a handler object, used through AppComponentHandler. init
 * builds the list model, so it must run before getListHandler or any action. Each action hands an
 * item to the handler: either the selected row's item, or the item a lookup chose, which arrives
 * in select. The action then calls load, so the table fetches the rows again and keeps its
 * selection by position.
 */
package com.ralvotra.app.common.components;

import com.ralvotra.rcp.common.AbstractListModel;
import com.ralvotra.rcp.common.Column;
import com.ralvotra.rcp.common.ComponentBean;
import com.ralvotra.rcp.common.ListItem;
import com.ralvotra.rcp.common.LookupSelector;
import com.ralvotra.rcp.framework.ControlSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * InfoListComponent's bean: its table lists the handler's items, and its buttons hand the
 * selected item (or the item a lookup chose) to the handler, then list the items again.
 */
public class InfoListComponentModel extends ComponentBean implements LookupSelector {

    /**
     * Cast to AppComponentHandler on every use; only fetchList checks it for null.
     */
    private Object handler;
    private boolean allowRules;
    private boolean allowAdd;
    private boolean allowEdit;
    private boolean allowRemove;
    private AbstractListModel listHandler;

    public void init() {
        listHandler = new AbstractListModel() {
            public Column[] getColumns() {
                return null;
            }

            public List fetchList(Map params) {
                // With no handler, or no items, fetchList returns null, which the model's load
                // treats as an empty page.
                List items = (handler == null ? null : (List) appHandler().fetchItems());
                // page slices the whole list: with _start 15 and _rowsize 16 on 20 items it
                // returns items 15 to 19.
                return items == null ? null : page(items, params);
            }
        };
    }

    private AppComponentHandler appHandler() {
        return (AppComponentHandler) handler;
    }

    /**
     * The item of the selected row, or null when no row or an empty row is selected.
     */
    private Object selected() {
        ListItem li = listHandler.getSelectedItem();
        return li == null ? null : li.getItem();
    }

    public void execRules() {
        appHandler().executeRules(selected());
        listHandler.load();
    }

    public void addInfos() {
        // Opens the handler's lookup with no controller; the chosen item comes back through
        // select, which adds it and reloads.
        ControlSupport.showLookup(appHandler().getLookupHandler(), null, this);
    }

    public Object select(Object item) {
        appHandler().onAddItem(item);
        listHandler.load();
        return null;
    }

    public void cancelSelection() {
    }

    public void editInfos() {
        if (selected() == null) return;
        appHandler().updateItem(selected());
        listHandler.load();
    }

    public void removeInfos() {
        if (selected() == null) return;
        appHandler().onRemoveItem(selected());
        listHandler.load();
    }

    public void clearInfos() {
        List items = (List) appHandler().fetchItems();
        if (items != null) {
            // Iterates a copy, so a handler whose onRemoveItem removes from the very list
            // fetchItems returned does not disturb the loop.
            for (Object item : new ArrayList(items)) appHandler().onRemoveItem(item);
        }
        listHandler.load();
    }

    public AbstractListModel getListHandler() {
        return listHandler;
    }

    public Object getHandler() {
        return handler;
    }

    public void setHandler(Object handler) {
        this.handler = handler;
    }

    public boolean isAllowRules() {
        return allowRules;
    }

    public void setAllowRules(boolean allowRules) {
        this.allowRules = allowRules;
    }

    public boolean isAllowAdd() {
        return allowAdd;
    }

    public void setAllowAdd(boolean allowAdd) {
        this.allowAdd = allowAdd;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    public boolean isAllowRemove() {
        return allowRemove;
    }

    public void setAllowRemove(boolean allowRemove) {
        this.allowRemove = allowRemove;
    }
}
