package com.ralvotra.rcp.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the models behind XGrid and the list panels: shows a page of rows that fetchList gives,
 * one ListItem per row, moves it by a record or a page, keeps the selected row and column, and
 * tells its listener of each change. A subclass gives the columns and the rows.
 */
public abstract class AbstractListModel {

    protected List<ListItem> itemList = new ArrayList<ListItem>();
    private ListItem selectedItem;
    private String selectedColumn;
    private ListModelListener listener;
    private int rows = 15;
    private int top;
    private boolean more;

    public abstract Column[] getColumns();

    /**
     * The rows from index params "_start" on, at most params "_rowsize" of them. The model asks
     * for one row more than a page, to learn whether another page follows.
     */
    public abstract List fetchList(Map params);

    /**
     * The rows of a list held whole that params ask for.
     */
    public static List page(List list, Map params) {
        int start = Math.min((Integer) params.get("_start"), list.size());
        return list.subList(start, Math.min(start + (Integer) params.get("_rowsize"), list.size()));
    }

    /**
     * Rules that style a grid row's cells by its ListItem; none by default.
     */
    public StyleRule[] getStyleRules() {
        return null;
    }

    /**
     * The outcome of opening the selected row (a double click in the grid); null opens nothing.
     */
    public Object openSelectedItem() {
        return null;
    }

    /**
     * Only one listener is kept.
     */
    public void setListener(ListModelListener listener) {
        this.listener = listener;
    }

    /**
     * The first page, with no row selected.
     */
    public void init() {
        top = 0;
        selectedItem = null;
        load();
    }

    /**
     * Fetches the current page again. A selected row stays selected by its place, or moves up to
     * the last row that holds an item.
     */
    public void load() {
        Map params = new HashMap();
        params.put("_start", top);
        params.put("_rowsize", rows + 1);
        List list = fetchList(params);
        if (list == null) list = new ArrayList();
        more = list.size() > rows;
        fillItems(more ? list.subList(0, rows) : list);

        if (selectedItem != null) {
            int index = Math.min(selectedItem.getIndex(), getRowCount() - 1);
            selectedItem = (index < 0 ? null : itemList.get(index));
        }
        refresh();
        if (selectedItem != null && listener != null) listener.refreshSelectedItem();
    }

    /**
     * One new ListItem per row fetched.
     */
    protected void fillItems(List page) {
        itemList = new ArrayList<ListItem>();
        for (int i = 0; i < page.size(); i++) {
            ListItem li = new ListItem(i);
            li.setItem(page.get(i), ListItem.FETCHED);
            itemList.add(li);
        }
    }

    /**
     * Shows the rows again without fetching them.
     */
    public void refresh() {
        if (listener != null) listener.refreshList();
    }

    /**
     * The model stays usable: init starts it again.
     */
    public void destroy() {
        listener = null;
        selectedItem = null;
        itemList.clear();
    }

    public void moveNextRecord() {
        if (!more) return;
        top++;
        load();
    }

    public void moveBackRecord() {
        if (top <= 0) return;
        top--;
        load();
    }

    public void moveNextPage() {
        if (!more) return;
        top += rows;
        load();
    }

    public void moveBackPage() {
        if (top <= 0) return;
        top = Math.max(0, top - rows);
        load();
    }

    public void moveFirstPage() {
        top = 0;
        load();
    }

    public List<ListItem> getItemList() {
        return itemList;
    }

    public ListItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(ListItem selectedItem) {
        this.selectedItem = selectedItem;
        if (listener != null) listener.refreshSelectedItem();
    }

    public String getSelectedColumn() {
        return selectedColumn;
    }

    public void setSelectedColumn(String selectedColumn) {
        this.selectedColumn = selectedColumn;
    }

    /**
     * The number of rows a page shows.
     */
    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    /**
     * The rows of the page that hold an item.
     */
    public int getRowCount() {
        int count = 0;
        for (ListItem li : itemList) {
            if (li.getItem() != null) count++;
        }
        return count;
    }

    /**
     * The index of the page's first row among all rows.
     */
    public int getTop() {
        return top;
    }

    /**
     * Whether rows follow the page.
     */
    public boolean hasMore() {
        return more;
    }
}
