package com.ralvotra.rcp.common;

/**
 * What a list model tells the control that shows it (a grid table or a list panel). Row ranges are
 * inclusive.
 */
public interface ListModelListener {

    void refreshList();

    void refreshSelectedItem();

    void refreshItemAdded(int fromRow, int toRow);

    void refreshItemUpdated(int row);

    void refreshItemRemoved(int fromRow, int toRow);
}
