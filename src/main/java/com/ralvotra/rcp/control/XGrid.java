/*
 * A table control whose rows come from an AbstractListModel held on the bean at the property named
 * by handler. load fetches that model, gives it to the GridTable and to a custom scroll bar that
 * takes the place of the scroll pane's vertical bar, and then initializes it. As the GridListener
 * of its table, it writes the selected row to the bean at the control's name and notifies
 * dependents. It also opens an item on double click and lets the scroll bar adjust when the
 * model's list changes. unbind destroys the model, so load must have run before it.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.AbstractListModel;
import com.ralvotra.rcp.common.ListItem;
import com.ralvotra.rcp.common.MsgBox;
import com.ralvotra.rcp.component.grid.GridListener;
import com.ralvotra.rcp.component.grid.GridTable;
import com.ralvotra.rcp.component.grid.ListScrollBar;
import com.ralvotra.rcp.framework.AbstractUIControl;
import com.ralvotra.rcp.framework.ActiveComponent;
import com.ralvotra.rcp.framework.ActiveControlFocusListener;
import com.ralvotra.rcp.framework.NavigationHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.beans.Beans;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

public class XGrid extends AbstractUIControl implements GridListener {
    
    /**
     * The table reports selection, clicks and list changes back to this control.
     */
    protected GridTable customGrid = new GridTable(this);
    private AbstractListModel listModel; 
    private String handler;
    private boolean autoresize = true;
    private ListScrollBar scrollBar = new ListScrollBar();
    /**
     * The table's own resize mode, captured at construction so that load can restore it when
     * autoresize is on.
     */
    private int defaultAutoResizeMode;
    
    
    public XGrid() {
        initComponents();
    }

    public void unbind() {
        super.unbind();
        listModel.destroy();
    }
    
    private void initComponents() {
        setLayout(new BorderLayout());
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView( customGrid );
        scrollPane.getViewport().setBackground(Color.WHITE);
        add(scrollPane, BorderLayout.CENTER);
        setFocusable(false);
        defaultAutoResizeMode = customGrid.getAutoResizeMode();
        add(scrollBar, BorderLayout.EAST);
        
        // Vertical scrolling goes through the ListScrollBar on the east side, so the pane's own
        // vertical bar is never shown.
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        if (Beans.isDesignTime()) {
            setPreferredSize( new Dimension(200, 100));
        }
    }
    
    public void load() {
        listModel = createListModel();
        
        scrollBar.setListModel( listModel );
        customGrid.setListModel( listModel );
        if (isAutoresize()) {
            customGrid.setAutoResizeMode(defaultAutoResizeMode);
        }
        else {
            customGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        }
        customGrid.addFocusListener( ActiveControlFocusListener.INSTANCE );
        
        // init runs last, once both the table and the scroll bar hold the model.
        listModel.init();
    }
    
    
    /**
     * The list model that handler names on the bean.
     */
    protected AbstractListModel createListModel() {
        if( isEmpty(getHandler())) {
            throw new IllegalStateException("List Table handler must be specified");
        }
        
        AbstractListModel model = (AbstractListModel) super.getBeanValue(getHandler());
        if(model==null || !(model instanceof AbstractListModel))
            throw new IllegalStateException("XGrid name " + getHandler() + " does not bind to a ListModel");
        return model;
    }
    
    /**
     * A field name reloads the model. A null name asks the model to refresh instead.
     */
    public void refresh(String fldName) {
        if( fldName != null ) { 
            listModel.load();
        } 
        else { 
            listModel.refresh();
        }
    }

    public void setStyle(Map props) {
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }
    
    public boolean isAutoresize() {
        return autoresize;
    }

    public void setAutoresize(boolean autoresize) {
        this.autoresize = autoresize;
    }

    
    /**
     * Rows can be selected while this grid is the active component of its root pane, or once the
     * control that is active lets the focus go to the grid (a click selects before the focus event
     * comes).
     */
    public boolean canSelectRow(int row, int col) {
        ActiveComponent c = ActiveComponent.getActiveComponent(this);
        return equals(c.getComponent()) || c.verify(customGrid);
    }
    
    public void onChangeRow(ListItem item) {
        // A row change writes to the bean only when the control has a name and the model has a
        // selected item; otherwise the bean is left alone.
        if(getName()!=null && listModel.getSelectedItem()!=null) {
            setBeanValue(getName(), getRowValue(item));
            // Dependents are notified only after the bean holds the new row value.
            binding.getActiveControlManager().notifyDependents(getName());
        }
    }
    
    /**
     * The value a selected row puts in the bean: its ListItem.
     */
    protected Object getRowValue(ListItem item) {
        return item;
    }
    
    public void onClick(ListItem selectedItem, String selectedColumn, int clickType) {
        // Only a double click on a row that holds an item opens it.
        if (clickType != 2)return;
        if(selectedItem==null || selectedItem.getItem()==null) return;

        try {
            // A null outcome means no navigation. A non-null outcome goes to the binding's
            // navigation handler, if there is one. Any exception is shown in an error box instead
            // of being passed up.
            Object outcome = listModel.openSelectedItem();
            if( outcome != null ) {
                NavigationHandler navHandler = binding.getNavigationHandler();
                if( navHandler != null ) navHandler.navigate(this, outcome);
            }
        }catch(Exception ex) {
            MsgBox.err(ex);
        }
    }
    
    public void refreshList() {
        // The grid calls this when the model's list changes, and the scroll bar adjusts its values
        // from the model.
        scrollBar.adjustValues();
    }
    
    public boolean isAllowMultiSelect() {
        return customGrid.isAllowMultiSelect();
    }

    public void setAllowMultiSelect(boolean allowMultiSelect) {
        customGrid.setAllowMultiSelect(allowMultiSelect);
    }
}
