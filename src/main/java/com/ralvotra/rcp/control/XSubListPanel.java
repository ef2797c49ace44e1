/*
 * Shows a page of rows from a SubListModel found through the handler expression, each row an
 * instance of the template class inside a UIViewPanel bound to one ListItem. load builds the rows,
 * wires keyboard actions, the scroll bar and a hidden focus strip, then registers as the model's
 * listener and initialises it. The model calls back through refreshList and refreshSelectedItem to
 * redraw rows and publish the selection. Focus drives selection: CellFocus records the focused row
 * and column in the model, while the key actions and LastCellFocus move focus between rows or page
 * the model when the edge of the visible rows is reached. Row bindings are not immediate;
 * ItemBindingListener turns their updates and validations into model calls and forwards field
 * dependencies as "<name>.<field>".
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.ActionException;
import com.ralvotra.rcp.common.ListItem;
import com.ralvotra.rcp.common.ListModelListener;
import com.ralvotra.rcp.common.PageListModel;
import com.ralvotra.rcp.common.StyleRule;
import com.ralvotra.rcp.common.SubListModel;
import com.ralvotra.rcp.component.grid.ListScrollBar;
import com.ralvotra.rcp.framework.AbstractUIControl;
import com.ralvotra.rcp.framework.ActionMessages;
import com.ralvotra.rcp.framework.ActiveComponent;
import com.ralvotra.rcp.framework.Binding;
import com.ralvotra.rcp.framework.BindingListener;
import com.ralvotra.rcp.framework.ControlSupport;
import com.ralvotra.rcp.framework.NavigationHandler;
import com.ralvotra.rcp.framework.UIControl;
import com.ralvotra.rcp.framework.UIInput;
import com.ralvotra.rcp.framework.UIViewPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class XSubListPanel extends AbstractUIControl 
        implements ListModelListener, NavigationHandler {
    
    private String templateClassname;
    /**
     * Number of row views; passed to the model in load and used for the design-time preview.
     */
    private int rows = 5;
    
    private JPanel panel;
    /**
     * Declared as PageListModel, but load requires the handler value to be a SubListModel.
     */
    private PageListModel listModel;
    private String handler;
    
    private List<Binding> bindings = new ArrayList<Binding>();
    private Binding currentBinding;
    /**
     * An expression rather than rules: load resolves it to a List or array of StyleRule, appended
     * after the default rules.
     */
    private String styleRules;
    /**
     * Only read by its getter in this class; its setter also redraws the design preview.
     */
    private boolean showCursor;
    private boolean allowDelete = true;
    
    private CellFocus cellFocus = new CellFocus();
    private LastCellFocus lastCellFocus = new LastCellFocus();
    private BindingListener bindingListener = new ItemBindingListener();
    private ListScrollBar scrollBar = new ListScrollBar();
    
    /**
     * Default rules, placed first: every field in a row is disabled when the row's item is null
     * (an empty row past the data) and enabled when it has an item.
     */
    private StyleRule[] _styleRules = {
        new StyleRule(".*", "#{item == null}")
            .add("enabled",false),
        new StyleRule(".*", "#{item != null}")
            .add("enabled",true)
    };
    
    /** Creates a new instance of XSubListPanel */
    public XSubListPanel() {
        initComponents();
    }
    
    /**
     * Rows sit at NORTH of a transparent center panel so they keep their preferred heights; load
     * later adds the focus strip at SOUTH and the scroll bar at EAST.
     */
    private void initComponents() {
        this.setLayout(new BorderLayout());
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setOpaque(false);
        add(mainPanel, BorderLayout.CENTER);
        
        panel = new JPanel();
        panel.setOpaque(false);
        mainPanel.add(panel, BorderLayout.NORTH);
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        
        if (Beans.isDesignTime()) {
            super.setPreferredSize(new Dimension(50,50));
            panel.setBackground(Color.BLUE);
            renderDesign();
        }
    }
    
    /**
     * Design-time preview only: a blank class name shows nothing, otherwise rows copies of the
     * template are shown, and any load or instantiation error becomes an IllegalStateException.
     */
    private void renderDesign() {
        if (templateClassname == null || templateClassname.trim().length() <= 0) return;
        
        try {
            panel.removeAll();
            SwingUtilities.updateComponentTreeUI(panel);
            
            Class clazz = getClass().getClassLoader()
                    .loadClass(templateClassname);
            
            for (int i = 0; i < rows; i++) {
                JPanel holder = new JPanel();
                holder.setLayout(new BorderLayout());
                holder.add((Component) clazz.newInstance());
                panel.add(holder);
            }
            
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
    
    public void load() {
        if (handler == null || handler.trim().length() <= 0)
            throw new IllegalStateException("Handler must be specified");
                
        // Defaults come first, then the resolved rules; a value that is neither a List nor an
        // array adds nothing.
        List l = new ArrayList();
        for (StyleRule r : _styleRules) l.add(r);
        if (styleRules != null && styleRules.trim().length() > 0) {
            Object o = super.getBeanValue(styleRules);
            if (o != null) {
                if (o instanceof List) {
                    for (Object oo : (List)o ) l.add(oo);
                }
                else if (o.getClass().isArray()) {
                    for (Object oo : (Object[]) o) l.add(oo);
                }
            }
        }
        // An element that is not a StyleRule makes toArray throw ArrayStoreException.
        StyleRule[] styles = (StyleRule[]) l.toArray(new StyleRule[0]);
        
        // A value of another type fails the cast with ClassCastException; null raises
        // IllegalStateException.
        listModel = (SubListModel) super.getBeanValue(handler);
        if (listModel == null) throw new IllegalStateException("Handler must reference a SubListModel");
        
        // Previous row views and the binding list are discarded so load can rebuild from scratch.
        panel.removeAll();
        SwingUtilities.updateComponentTreeUI(panel);
        bindings.clear();
        
        // Rows are set before buildListItems, which produces the items iterated below.
        listModel.setRows(getRows());
        listModel.buildListItems();
        for (ListItem li: listModel.getItemList()) {
            try {
                // Each item is given the main code bean as its root.
                li.setRoot(binding.getController().getCodeBean());
                UIViewPanel vw = new UIViewPanel();
                // The template is loaded with this class's loader and instantiated once per row,
                // so each row has its own view.
                Class clazz = getClass().getClassLoader()
                        .loadClass(templateClassname);
                vw.add((Component) clazz.newInstance());
                // The row holder itself takes no focus, so focus goes straight to the template's
                // fields.
                vw.setFocusable(false);
                
                Binding subBinding = vw.getBinding();
                subBinding.getActiveControlManager().setStyleRules(styles);
                // Rows are not immediate; their changes reach the model through
                // ItemBindingListener.update.
                subBinding.setImmediate(false);
                subBinding.setBean(li);
                subBinding.setNavigationHandler(this);
                bindings.add(subBinding);
                // Any field in the row gaining focus runs CellFocus, which sets the model's
                // selected row and column.
                subBinding.getFocusManager().addFocusListener(".*", cellFocus);
                subBinding.addListener(bindingListener);
                if (allowDelete) passCtrlDelete(vw);
                
                panel.add(vw);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        
        // Bound for WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so these keys work while any row field has
        // focus, unless the field itself consumes the key.
        InputMap ipm = panel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ipm.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "up");
        ipm.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "down");
        ipm.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
        ipm.put(KeyStroke.getKeyStroke(KeyEvent.VK_END, InputEvent.CTRL_MASK), "end-line");
        panel.getActionMap().put("up", new KeyAction("up"));
        panel.getActionMap().put("down", new KeyAction("down"));
        panel.getActionMap().put("esc", new KeyAction("esc"));
        panel.getActionMap().put("end-line", new KeyAction("end-line"));
        if (allowDelete) {
            ipm.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.CTRL_MASK), "delete");
            panel.getActionMap().put("delete", new KeyAction("delete"));
        }
        
        // Registered before init, so any callback raised from init already reaches this control.
        listModel.setListener(this);
        add(lastCellFocus, BorderLayout.SOUTH);
        
        add(scrollBar, BorderLayout.EAST);
        scrollBar.setListModel(listModel);
        
        listModel.init();
    }
    
    /**
     * A non-null caller field name reloads the model through load; a null name calls the model's
     * refresh instead.
     */
    public void refresh(String callerFieldName) {
        if(callerFieldName!=null) listModel.load();
        else listModel.refresh();
    }
    
    public void setStyle(Map props) {}
    
    public String getStyleRules() {
        return styleRules;
    }
    
    public void setStyleRules(String styleRules) {
        this.styleRules = styleRules;
    }
    
    public boolean isShowCursor() {
        return showCursor;
    }
    
    /**
     * Each design-time setter redraws the preview so the builder reflects the change.
     */
    public void setShowCursor(boolean showCursor) {
        this.showCursor = showCursor;
        if (Beans.isDesignTime()) renderDesign();
    }
    
    public String getTemplateClassname() {
        return this.templateClassname;
    }
    
    public void setTemplateClassname(String templateClassname) {
        this.templateClassname = templateClassname;
        if (Beans.isDesignTime()) renderDesign();
    }
    
    public int getRows() {
        return rows;
    }
    
    public void setRows(int rows) {
        this.rows = rows;
        if (Beans.isDesignTime()) renderDesign();
    }
    
    public String getHandler() {
        return handler;
    }
    
    public void setHandler(String handler) {
        this.handler = handler;
    }
    
    /**
     * Drops the row fields' own Ctrl+Delete (a text field's delete next word), so that the key
     * reaches the row container's "delete".
     */
    private static void passCtrlDelete(Component c) {
        if (c instanceof JComponent)
            ((JComponent) c).getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.CTRL_MASK), "none");
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) passCtrlDelete(child);
    }
    
    /**
     * Verifies the active component's pending input before the model pages, so an edit in the
     * current row is checked before it scrolls away.
     */
    private void validateCurrentBinding() {
        ActiveComponent.getActiveComponent(this).verifyInputPending();
    }
    
    /**
     * One action per key name; every action first requires a selected item, and with none the key
     * does nothing.
     */
    private class KeyAction extends AbstractAction {
        
        private String action;
        
        KeyAction(String actionName) {
            action = actionName;
        }
        
        public void actionPerformed(ActionEvent e) {
            if (listModel.getSelectedItem() == null) return;
            
            // Index of the selected item among the visible rows, used directly as an index into
            // bindings.
            int _row = listModel.getSelectedItem().getIndex();
            boolean newBean = listModel.getSelectedItem().getState() == ListItem.NEW;
            
            if (action.equals("up")) {
                
                // On the first row, up pages the model back; otherwise focus moves to the same
                // column one row up, e.g. row 3 focuses bindings[2], and CellFocus then updates
                // the selection.
                if (_row == 0) {
                    validateCurrentBinding();
                    listModel.moveBackRecord();
                }
                else {
                    bindings.get(_row-1).getFocusManager()
                        .setFocus(listModel.getSelectedColumn());
                }
                
            } else if (action.equals("down")) {
                
                // A new row sends focus to the hidden strip below; on the last visible row (rows
                // 5, row 4) the model pages forward; otherwise the next row is selected and
                // focused on the same column.
                if (newBean) {
                    lastCellFocus.requestFocus();
                }
                else if (_row >= listModel.getRows() - 1) {
                    validateCurrentBinding();
                    listModel.moveNextRecord();
                }
                else {
                    listModel.setSelectedItem(_row+1);
                    bindings.get(_row+1).getFocusManager()
                        .setFocus(listModel.getSelectedColumn());
                }
                
            } else if (action.equals("delete")) {
                // The item is removed first, so the selection read afterwards is the model's new
                // one; the deleted row's changes are undone before focus moves to the new
                // selection.
                listModel.removeSelectedItem();
                ActiveComponent.getActiveComponent(XSubListPanel.this).reset();
                bindings.get(_row).getChangeLog().undoAll();
                Binding b = bindings.get(listModel.getSelectedItem().getIndex());
                b.getFocusManager().setFocus(listModel.getSelectedColumn());
                
            } else if (action.equals("esc")) {
                // Escape acts only when the active input has no changed data and the row is new:
                // the row's changes are undone, its controls refreshed and its first field
                // focused.
                UIInput input = ActiveComponent.getActiveComponent(XSubListPanel.this).getUIInput();
                if (input != null && !input.isDataChanged()) {
                    if (listModel.getSelectedItem().getState() == ListItem.NEW) {
                        Binding b = input.getBinding();
                        b.getChangeLog().undoAll();
                        b.updateControls();
                        b.getFocusManager().focusFirstComponent();
                    }
                }
                
            } else if (action.equals("end-line")) {
                System.out.println("goto end line");
            }
        }
    }
    
    /**
     * Listener on every row binding, turning row events into model calls.
     */
    private class ItemBindingListener implements BindingListener {
        
        /**
         * A NEW item is added to the model and a FETCHED item updates the selected one; other
         * states do nothing.
         */
        public void update(Binding immediate, Binding caller) {
            ListItem item = (ListItem) immediate.getBean();
            if (item.getState() == ListItem.NEW)
                listModel.addCreatedItem();
            else if (item.getState() == ListItem.FETCHED)
                listModel.updateSelectedItem();
        }
        
        /**
         * Model validation failures become messages on the row binding: an ActionException keeps
         * its key, any other exception uses a null key.
         */
        public void validate(ActionMessages messages, Binding immediate, Binding caller) {
            try {
                ListItem item = (ListItem) immediate.getBean();
                listModel.validate(item);
                
            } catch (ActionException ae) {
                messages.addMessage(immediate, ae.getKey(), ae.getMessage());
                
            } catch (Exception e) {
                messages.addMessage(immediate, null, e.getMessage());
            }
        }
        
        /**
         * For example, "amount" changing in a row of a list named "items" notifies "items.amount"
         * on the main binding; an unnamed list passes nothing up.
         */
        public void fireDependency(String fieldName, Binding immediate, Binding caller) {
            String name = getName();
            if (name != null) {
                binding.getActiveControlManager().notifyDependents(name+"."+fieldName);
            }
        }
        
        public void updateControls(Binding immediate, Binding caller) {}
    }

    public boolean isAllowDelete() {
        return allowDelete;
    }

    public void setAllowDelete(boolean allowDelete) {
        this.allowDelete = allowDelete;
    }

    /**
     * Every row binding redraws its controls from its ListItem, then the scroll bar is adjusted to
     * the model.
     */
    public void refreshList() {
        for (Binding b : bindings) b.updateControls();
        scrollBar.adjustValues();
    }

    public void refreshItemUpdated(int row) {
    }

    public void refreshItemAdded(int fromRow , int toRow) {
        
    }

    public void refreshItemRemoved( int fromRow , int toRow) {
        
    }

    /**
     * Publishes the selected ListItem under this control's name and notifies its dependents; an
     * unnamed list does nothing.
     */
    public void refreshSelectedItem() {
        if (getName() != null) {
            super.setBeanValue(getName(), listModel.getSelectedItem());
            binding.getActiveControlManager().notifyDependents(getName());
        }
    }

    /**
     * The column is recorded from the focused component's name even when no owning control is
     * found; the selected item comes from the owning control's binding bean.
     */
    private class CellFocus extends FocusAdapter {
        
        @Override public void focusGained(FocusEvent e) {
            Component c = (Component) e.getSource();
            if (c == null) return;
            
            listModel.setSelectedColumn(c.getName());
            UIControl uc = ControlSupport.findUIControlOwner(c);
            if (uc != null) {
                currentBinding = uc.getBinding();
                ListItem li = (ListItem) currentBinding.getBean();
                listModel.setSelectedItem(li);
            }
        }
    }

    /**
     * Zero-size focusable strip below the rows, reached by tabbing past the last row or by
     * pressing down on a new row.
     */
    private class LastCellFocus extends JPanel implements FocusListener {
        
        public LastCellFocus() {
            setFocusable(true);
            setOpaque(false);
            addFocusListener(this);
            setPreferredSize(new Dimension(0,0));
        }
         
        public void focusGained(FocusEvent e) {
            ActiveComponent c = ActiveComponent.getActiveComponent(this);
            // Acts only when an ActiveComponent exists and currently holds no component.
            if (c == null || c.getComponent() != null) return;
            
            // When the row count reaches rows minus one (e.g. 4 or more with 5 rows) the model
            // pages forward first; then focus goes to the first field of the lowest row that has
            // an item, scanning upward.
            if (listModel.getRowCount() >= listModel.getRows() -1) {
                listModel.moveNextRecord();
            }
            
            for (int i = bindings.size() - 1; i >= 0; i--) {
                Binding b = bindings.get(i);
                if (((ListItem)b.getBean()).getItem() != null) {
                    b.getFocusManager().focusFirstComponent();
                    return;
                }
            }
        }
        public void focusLost(FocusEvent e) {}
    }

    /**
     * Row navigation is passed to the main binding's handler.
     */
    public void navigate(Component u, Object outcome) {
        binding.getNavigationHandler().navigate(u, outcome);
    }    
    
}
