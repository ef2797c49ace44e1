package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.AbstractListModel;
import com.ralvotra.rcp.common.Column;
import com.ralvotra.rcp.common.ListItem;

import java.util.List;
import java.util.Map;

/**
 * An XGrid of fixed columns that name properties of each row's item. The rows come from the list
 * model that handler names on the bean or, with no handler, from the bean list that items names.
 * The selected row's item goes into the bean under this control's name.
 */
public class XDataTable extends XGrid {

    private Column[] columns;
    private String items;
    private boolean dynamic;
    private boolean immediate;

    public void load() {
        customGrid.setColumns(columns);
        super.load();
    }

    protected AbstractListModel createListModel() {
        if (!isEmpty(getHandler())) return super.createListModel();
        return new AbstractListModel() {
            public Column[] getColumns() {
                return columns;
            }

            public List fetchList(Map params) {
                List list = getList();
                return list == null ? null : page(list, params);
            }
        };
    }

    /**
     * The rows when there is no handler: the bean list at items.
     */
    protected List getList() {
        return (List) getBeanValue(items);
    }

    /**
     * A dynamic table fetches its rows again on every refresh; a named refresh does that in XGrid.
     */
    public void refresh(String fldName) {
        super.refresh(dynamic && fldName == null ? "" : fldName);
    }

    protected Object getRowValue(ListItem item) {
        return item.getItem();
    }

    public Column[] getColumns() {
        return columns;
    }

    public void setColumns(Column[] columns) {
        this.columns = columns;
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

    /**
     * Kept for the screens that set it: a cell edit is written to its row's item at once either way.
     */
    public boolean isImmediate() {
        return immediate;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }
}
