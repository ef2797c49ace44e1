/*
 * Wraps a GridTable in a scroll pane whose own vertical scroll bar is hidden, with a ListScrollBar
 * to its right, and acts as the list model's listener. Once setListModel has run, list-model
 * events arrive here and are passed to the table model as row events. Whole-list and selection
 * changes also go on to the GridListener given at construction. The refresh methods need
 * setListModel first, because dataModel is set there.
 */
package com.ralvotra.rcp.component.grid;

import com.ralvotra.rcp.common.AbstractListModel;
import com.ralvotra.rcp.common.ListItem;
import com.ralvotra.rcp.common.ListModelListener;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class GridComponent extends JPanel implements ListModelListener {
    
    private AbstractListModel listModel;
    private GridTable table;
    private ListScrollBar scrollBar;
    private GridListener gridListener;
    private GridTableModel dataModel;
    
    public GridComponent(GridListener listener) {
        this.gridListener = listener;
        initComponents();
    }
    
    private void initComponents() {
        // let's set the layout
        super.setLayout(new BorderLayout());
                
        // table
        initTable();
        scrollBar = new ListScrollBar();
        
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(table);
        scrollPane.getViewport().setBackground(Color.WHITE);
        // The table's vertical scroll bar is never shown; the ListScrollBar in the east slot takes
        // its place.
        scrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        
        add(scrollPane, BorderLayout.CENTER);
        add(scrollBar, BorderLayout.EAST);
    }
    
    private void initTable() {
        table = new GridTable(gridListener);
        table.setShowGrid(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());
        table.getTableHeader().setReorderingAllowed(false);
        table.setIntercellSpacing(new java.awt.Dimension(0, 0));
        table.setRowHeight(18);
    }
    
    /**
     * Replaces any listener already set on the list model. The table and the scroll bar get the
     * model too; the table's is built with the multi-select flag on, so a "selected" checkbox
     * column comes first.
     */
    public void setListModel(AbstractListModel model) {
        this.listModel = model;
        // The flag must be set before the table builds its model, and dataModel is read only
        // afterwards, since table.setListModel creates a new GridTableModel.
        table.setAllowMultiSelect(true);
        table.setListModel(model);
        scrollBar.setListModel(model);
        // This is set after the table's setListModel, which registers the table as listener, so
        // this component takes its place.
        this.listModel.setListener(this);
        this.dataModel = (GridTableModel) table.getModel();
    }
    
    public void refreshList() {
        // The item is captured before the data-changed event, which clears the table's selection,
        // so its row can be selected again by the item's index.
        ListItem item = listModel.getSelectedItem();
        dataModel.fireTableDataChanged();
        if (item != null) {
            table.setRowSelectionInterval(item.getIndex(), item.getIndex());
        }
        scrollBar.adjustValues();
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
}
