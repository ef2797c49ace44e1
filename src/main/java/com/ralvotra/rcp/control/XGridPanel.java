/*
 * A fixed grid of editable rows, laid out in a GridBagLayout: one header row of column captions,
 * then one row of controls per list item. load reads a SubListModel from the bean property named
 * by handler, sets its page size and builds its items. For each item it creates a Binding with one
 * control per column from UIControlProvider, and makes the item that binding's bean. Every row
 * binding shares the same style rules and the RowListener, which validates a row and, for a new
 * item, asks the model to add it. The model calls back refreshList to redraw all rows.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.ActionException;
import com.ralvotra.rcp.common.Column;
import com.ralvotra.rcp.common.ListItem;
import com.ralvotra.rcp.common.ListModelListener;
import com.ralvotra.rcp.common.PageListModel;
import com.ralvotra.rcp.common.StyleRule;
import com.ralvotra.rcp.common.SubListModel;
import com.ralvotra.rcp.framework.AbstractUIControl;
import com.ralvotra.rcp.framework.ActionMessages;
import com.ralvotra.rcp.framework.Binding;
import com.ralvotra.rcp.framework.BindingListener;
import com.ralvotra.rcp.framework.UIActiveControl;
import com.ralvotra.rcp.support.UIControlProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class XGridPanel extends AbstractUIControl implements ListModelListener
{
    /**
     * The page size given to the model in load. It is five unless changed.
     */
    private int rows = 5;
    private JPanel panel;
    private PageListModel listModel;
    private String handler;
    /**
     * One binding per item row, kept in row order. load rebuilds the list.
     */
    private List<Binding> bindings = new ArrayList();
    private Binding currentBinding;
    private String styleRules;
    private boolean showCursor;
    private BindingListener rowListener = new RowListener();
    
    /**
     * Built-in rules applied to every control of a row: a row without an item is disabled, and a
     * row with an item is enabled. Rules read from the bean are added after these two.
     */
    private StyleRule[] _styleRules = new StyleRule[] {
        new StyleRule(".*", "#{item == null}").add("enabled", false),
        new StyleRule(".*", "#{item != null}").add("enabled", true)
    };
    
    /** Creates a new instance of XGridPanel */
    public XGridPanel() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new BorderLayout());
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setOpaque(false);
        
        add(mainPanel, BorderLayout.CENTER);
        panel = new JPanel( new GridBagLayout() );
        mainPanel.add(panel, BorderLayout.NORTH);
        if( Beans.isDesignTime() ) {
            super.setPreferredSize( new Dimension(50, 50));
            panel.setOpaque(true);
            panel.setBackground( Color.BLUE );
        } 
        else { 
            panel.setOpaque(false); 
        }
    } 

    
    public void load() {
        if( handler == null || handler.trim().length()==0 )
            throw new IllegalStateException("Handler must be specified");
        
        List l = new ArrayList();
        for(StyleRule r : _styleRules) { l.add(r); } 
        
        // styleRules names a bean property holding a List or an array of StyleRule. Any other
        // non-null value is ignored.
        if( styleRules != null && styleRules.trim().length()>0 ) {
            Object styleValue = super.getBeanValue(styleRules);
            if( styleValue != null ) {
                if( styleValue instanceof List ) {
                    for( Object item : (List) styleValue) { l.add(item); }
                } else if( styleValue.getClass().isArray() ) {
                    for( Object item : (Object[]) styleValue) { l.add(item); }
                }
            }
        }
        StyleRule[] styles = (StyleRule[]) l.toArray(new StyleRule[]{});
        
        // The handler's value must be a SubListModel, and a null value stops load.
        listModel = (SubListModel) super.getBeanValue(handler); 
        if(listModel==null) {
            throw new IllegalStateException("Handler must reference a SubListModel");
        }
        // Clearing the panel lets a second load rebuild the header and the rows.
        panel.removeAll();
        SwingUtilities.updateComponentTreeUI(panel);
        
        bindings.clear();
        // The page size goes to the model before it builds its items, which are built before the
        // columns and item list are read.
        listModel.setRows(rows);
        listModel.buildListItems();
        
        Column[] cols = listModel.getColumns();
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridy=0;
        int c = 0;
        // Captions go in grid row 0, one cell per column.
        for(Column col : cols) {
            gc.gridx = c++; 
            JLabel lbl = new JLabel( col.getCaption() );
            panel.add(lbl, gc);
        }
        
        // Item rows start at grid row 1. With three columns, the first item's controls fill cells
        // (0,1) to (2,1), and the second item's fill (0,2) to (2,2).
        int r = 1;
        for( ListItem li : listModel.getItemList() ) {
            li.setRoot(binding.getController().getCodeBean());
            Binding b = new Binding(); 
            gc.gridy = r++;
            c = 0;
            for(Column col : cols) {
                gc.gridx = c++; 
                UIActiveControl control = UIControlProvider.getUIControl(col);
                control.bind(b);
                panel.add((Component) control, gc);
            }
            b.getActiveControlManager().setStyleRules(styles);
            // A row commits when the focus leaves it, through rowListener.
            b.setImmediate(false);
            b.addListener(rowListener);
            bindings.add(b);
            // The bean is set last, after the row's controls, style rules and listener are all in
            // place.
            b.setBean( li );
        }
        // The model gets this panel as its listener only after every row exists, just before init.
        listModel.setListener(this);
        listModel.init();
    }
    
    
    /**
     * Loaded once from the classpath. It is null when the image cannot be found or read.
     */
    private static final ImageIcon CURSOR_IMAGE = getIconCursor();
    private static ImageIcon getIconCursor() {
        ImageIcon img = null;
        try {
            img = new ImageIcon(XSubListPanel.class.getResource("/com/ralvotra/rcp/images/cursor.png"));
        } catch(Exception ign){;} 
        return img;
    }
    
    
    public void refresh(String callerFieldName) {
        // A named field reloads the model. A null name refreshes it, which updates the rows
        // through refreshList.
        if( callerFieldName != null ) { 
            listModel.load();
        } 
        else { 
            listModel.refresh(); 
        }
    }

    /**
     * Each row binding redraws its controls from its own item.
     */
    public void refreshList() {
        for( Binding b : bindings ) { b.updateControls(); }
    }

    /**
     * Single-item notifications are ignored; rows are redrawn only through refreshList.
     */
    public void refreshSelectedItem() {}
    public void refreshItemAdded(int fromRow, int toRow) {}
    public void refreshItemUpdated(int row) {}
    public void refreshItemRemoved(int fromRow, int toRow) {}

    /**
     * A filled-in new-item row (state 0) joins the list. The model's validate may refuse a row:
     * its message is the row's.
     */
    private class RowListener implements BindingListener {
        public void update(Binding immediate, Binding caller) {
            // Only a row in the NEW state triggers addCreatedItem. Edits to existing items add
            // nothing.
            if (((ListItem) immediate.getBean()).getState() == ListItem.NEW) listModel.addCreatedItem();
        }

        public void validate(ActionMessages messages, Binding immediate, Binding caller) {
            try {
                listModel.validate((ListItem) immediate.getBean());
            } catch (ActionException ae) {
                // A rejection that carries a key adds that key and its message to the row's
                // messages.
                messages.addMessage(immediate, ae.getKey(), ae.getMessage());
            } catch (Exception e) {
                // Any other exception adds its message with no key.
                messages.addMessage(immediate, null, e.getMessage());
            }
        }

        public void fireDependency(String name, Binding immediate, Binding caller) {}
        public void updateControls(Binding immediate, Binding caller) {}
    }

    public void setStyle(Map props) {  
    }

    public String getStyleRules() {
        return styleRules;
    }

    public void setStyleRules(String styleRules) {
        this.styleRules = styleRules;
    }

    public boolean isShowCursor() {
        return showCursor;
    }

    public void setShowCursor(boolean showCursor) {
        this.showCursor = showCursor;
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }
}
