/*
 * Adapts an AbstractListModel's item list to a Swing table model. Rows are the list's items and
 * columns are the visible Column definitions, with an optional leading checkbox column. Cell reads
 * and writes go through the current ClientContext's resolvers by column name, so the list model
 * and context must be set up before the table asks for a cell.
 */
package com.ralvotra.rcp.component.grid;

import com.ralvotra.rcp.common.AbstractListModel;
import com.ralvotra.rcp.common.Column;
import com.ralvotra.rcp.common.ListItem;

public class GridTableModel extends javax.swing.table.AbstractTableModel {
    
    private java.util.List<Column> columns;
    private AbstractListModel listModel;
    private boolean ofItem;
    
    public GridTableModel(AbstractListModel model, boolean allowMultiSelect) {
        this(model, null, allowMultiSelect);
    }
    
    /**
     * Fixed columns (a data table's), when given, stand in for the list model's and name
     * properties of each row's item rather than of its ListItem.
     */
    public GridTableModel(AbstractListModel model, Column[] fixed, boolean allowMultiSelect) {
        this.listModel = model;
        this.ofItem = (fixed != null);
        columns = new java.util.ArrayList<Column>();
        // With multi-select a "selected" Boolean column goes first, so every other column's index
        // shifts by one. With columns A, hidden B and C, the list becomes selected, A, C.
        if ( allowMultiSelect ) {
            Column selectable = new Column("selected", "");
            selectable.setEditable(true);
            selectable.setDatatype(Boolean.class);
            selectable.setWidth(10);
            columns.add(selectable);
        }
        
        for (Column c : (fixed != null ? fixed : listModel.getColumns())) {
            if (c.isVisible())
                columns.add(c);
        }
    }
    
    public int getRowCount() {
        return listModel.getItemList().size();
    }
    
    public int getColumnCount() {
        return columns.size();
    }
    
    public String getColumnName(int col) {
        return columns.get(col).getCaption();
    }
    
    public Object getValueAt(int row, int col) {
        ListItem item = listModel.getItemList().get(row);
        // A row whose ListItem holds no item shows empty in every column and ignores edits.
        if (item.getItem() != null) {
            Column column = columns.get(col);
            String colName = column.getName();
            
            Object bean = (ofItem ? item.getItem() : item);
            // A name starting with "#" after trimming is evaluated as an expression; any other
            // name is read as a property of the bean.
            if ( !colName.trim().startsWith("#") ) {
                return com.ralvotra.rcp.framework.ClientContext.getCurrentContext().getValueResolver().getValue(bean, colName);
            } else {
                return com.ralvotra.rcp.framework.ClientContext.getCurrentContext().getExpressionResolver().evaluate(bean, colName);
            }
        } else {
            return null;
        }
    }
    
    public void setValueAt(Object value, int row, int col) {
        ListItem item = listModel.getItemList().get(row);
        if (item.getItem() != null) {
            String colName = columns.get(col).getName();
            com.ralvotra.rcp.framework.ClientContext.getCurrentContext().getValueResolver().setValue(ofItem ? item.getItem() : item, colName, value);
        }
    }
    
    public boolean isCellEditable(int row, int col) {
        return columns.get(col).isEditable();
    }
    
    public Class getColumnClass(int col) {
        return columns.get(col).getDatatype();
    }
    
    public java.util.List<Column> getColumns() {
        // Returns the live list, which the renderer and GridTable use for column lookups.
        return this.columns;
    }
    
}
