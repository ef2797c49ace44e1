/*
 * Callbacks that a GridTable and its GridComponent make to whatever owns the grid.
 */
package com.ralvotra.rcp.component.grid;

import com.ralvotra.rcp.common.ListItem;

public interface GridListener {
    public static final int SINGLE_CLICK = 1;
    /**
     * The double-click handler passes this as onClick's count.
     */
    public static final int DOUBLE_CLICK = 2;
    public static final int RIGHT_CLICK = 3;
    
    public void onChangeRow(ListItem listItem);
    public void onClick(ListItem listItem, String columnName, int count);
    public boolean canSelectRow(int rowIndex, int colIndex);
    public void refreshList();
}
