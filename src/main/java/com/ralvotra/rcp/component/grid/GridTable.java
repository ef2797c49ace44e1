/*
 * A JTable bound to an AbstractListModel. User selection is copied into the list model's selected
 * item and column, and list-model events come back as table-model row events. setColumns and
 * setAllowMultiSelect have to be called before setListModel, which builds a new GridTableModel
 * from them and sizes each column from its definition. Construction installs the grid cell
 * renderers and the GridCustomizer Enter, key and mouse handlers.
 */
package com.ralvotra.rcp.component.grid;

import com.ralvotra.rcp.common.AbstractListModel;
import com.ralvotra.rcp.common.Column;
import com.ralvotra.rcp.common.ListItem;
import com.ralvotra.rcp.common.ListModelListener;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

public class GridTable extends JTable implements ListModelListener {
    
    private GridTableModel dataModel;
    private AbstractListModel listModel;
    /**
     * This is the row last pushed to the list model. Starting at -1 means the first selection
     * always sets the selected item.
     */
    private int currentRow = -1;
    private GridListener gridListener;
    private boolean allowMultiSelect;
    private Column[] columns;
    
    public GridTable(GridListener listener) {
        this.gridListener = listener;
        setShowGrid(false);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTableHeader().setDefaultRenderer(new TableHeaderRenderer());
        getTableHeader().setReorderingAllowed(false);
        setIntercellSpacing(new java.awt.Dimension(0, 0));
        setRowHeight(18);
        
        GridCellRenderer.initRenderers(this);
        GridCustomizer.customize(this);
    }
    
    public void setListModel(AbstractListModel model) {
        this.listModel = model;
        this.listModel.setListener(this);
        this.dataModel = new GridTableModel(this.listModel, columns, allowMultiSelect);
        getColumnModel().setColumnMargin(0);
        setModel(dataModel);
        
        //let's apply the sizes based on column definition
        for (int i = 0; i < dataModel.getColumns().size(); i++) {
            // Index i lines up model columns with table columns, including the leading checkbox
            // column when multi-select is on. A width, max or min of zero or less leaves Swing's
            // default.
            Column col = dataModel.getColumns().get(i);
            TableColumn tc = getColumnModel().getColumn(i);
            if (col.getWidth() > 0) {
                tc.setPreferredWidth(col.getWidth());
                tc.setWidth(col.getWidth());
            }
            if (col.getMaxwidth() > 0) {
                tc.setMaxWidth(col.getMaxwidth());
            }
            if (col.getMinwidth() > 0) {
                tc.setMinWidth(col.getMinwidth());
            }
        }
    }
    
    public AbstractListModel getListModel() {
        return listModel;
    }
    
    public void changeSelection(int rowIndex, int colIndex, boolean toggle, boolean extend) {
        boolean canSelect = true;
        if (gridListener != null) {
            // The listener can veto any selection, by click or by key, before either the list
            // model or the table changes.
            canSelect = gridListener.canSelectRow(rowIndex, colIndex);
        }
        if (!canSelect)
            return;
        
        String col = null;
        if (colIndex >= 0) {
            col = dataModel.getColumns().get(colIndex).getName();
            listModel.setSelectedColumn(col);
        }
        // The selected item is set only when the row changes, so moving between cells of one row
        // updates just the selected column.
        if (currentRow != rowIndex) {
            currentRow = rowIndex;
            ListItem bean = listModel.getItemList().get(currentRow);
            listModel.setSelectedItem(bean);
        }
        super.changeSelection(rowIndex, colIndex, toggle, extend);
    }
    
    public void refreshList() {
        ListItem item = listModel.getSelectedItem();
        // fireTableDataChanged clears the table's selection, so the item captured beforehand is
        // used to select its row again.
        dataModel.fireTableDataChanged();
        if (item != null) {
            super.setRowSelectionInterval(item.getIndex(), item.getIndex());
        }
        if (gridListener != null) {
            gridListener.refreshList();
        }
    }
    
    public void refreshSelectedItem() {
        if (gridListener != null) {
            gridListener.onChangeRow(listModel.getSelectedItem());
        }
    }
    
    public void refreshItemAdded(int fromRow, int toRow) {
        dataModel.fireTableRowsInserted(fromRow, toRow);
    }
    
    public void refreshItemUpdated(int row) {
        dataModel.fireTableRowsUpdated(row, row);
    }
    
    public void refreshItemRemoved(int fromRow, int toRow) {
        dataModel.fireTableRowsDeleted(fromRow, toRow);
    }
    
    public GridListener getGridListener() {
        return gridListener;
    }
    
    public boolean isAllowMultiSelect() {
        return allowMultiSelect;
    }
    
    public void setAllowMultiSelect(boolean allowMultiSelect) {
        this.allowMultiSelect = allowMultiSelect;
    }
    
    /**
     * Fixed columns over the rows' items in place of the list model's; read by setListModel.
     */
    public void setColumns(Column[] columns) {
        this.columns = columns;
    }
}
