package com.ralvotra.rcp.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A list model whose page is always getRows() ListItems, so that a list panel can bind one row to
 * each: the rows fetched fill the first of them and the rest stay empty. Editing is left to
 * SubListModel; here the edit calls change nothing.
 */
public abstract class PageListModel extends AbstractListModel {

    /**
     * Makes the page's ListItems anew and fills them with the current page.
     */
    public void buildListItems() {
        itemList = new ArrayList<ListItem>();
        load();
    }

    /**
     * Refills the same ListItems, so the rows bound to them show the new page.
     */
    protected void fillItems(List page) {
        if (itemList.size() != getRows()) {
            itemList = new ArrayList<ListItem>();
            for (int i = 0; i < getRows(); i++) itemList.add(new ListItem(i));
        }
        for (int i = 0; i < getRows(); i++) {
            Object item = (i < page.size() ? page.get(i) : null);
            itemList.get(i).setItem(item, item == null ? ListItem.EMPTY : ListItem.FETCHED);
        }
    }

    public void setSelectedItem(int index) {
        setSelectedItem(itemList.get(index));
    }

    public void addCreatedItem() {
    }

    public void updateSelectedItem() {
    }

    public void removeSelectedItem() {
    }

    /**
     * Throws (an ActionException for a keyed message) when the row's item is not valid.
     */
    public void validate(ListItem item) {
    }
}
