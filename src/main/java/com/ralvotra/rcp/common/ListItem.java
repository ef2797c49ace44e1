package com.ralvotra.rcp.common;

/**
 * One row of a list model's page and the bean its grid row or row panel is bound to: the row's
 * index in the page, its item (null in an empty row), its state (0 the new-item row of a
 * SubListModel, 1 a fetched item), the grid's "selected" check, and the host's code bean as root.
 */
public class ListItem {

    public static final int NEW = 0;
    public static final int FETCHED = 1;
    public static final int EMPTY = 2;

    private int index;
    private Object item;
    private int state = EMPTY;
    private boolean selected;
    private Object root;

    ListItem(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public Object getItem() {
        return item;
    }

    public int getState() {
        return state;
    }

    /**
     * A new item clears the row's check.
     */
    void setItem(Object item, int state) {
        if (item != this.item) selected = false;
        this.item = item;
        this.state = state;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Object getRoot() {
        return root;
    }

    public void setRoot(Object root) {
        this.root = root;
    }
}
