/*
 * Installs shared handlers on a grid table. Enter runs the root pane's default button listeners,
 * and a double click reports the selected item and column to the GridListener. Arrow keys at the
 * first or last shown row ask the list model to move by a record, and the page keys ask it to move
 * by a page. The handlers keep no state and find their table through the event source, so one
 * instance of each serves every table, and each source must be a GridTable.
 */
package com.ralvotra.rcp.component.grid;

import com.ralvotra.rcp.common.AbstractListModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public final class GridCustomizer {
    
    public static final MouseHandler MOUSE_HANDLER = new MouseHandler();
    public static final GridKeyHandler KEY_HANDLER = new GridKeyHandler();
    public static final EnterAction ENTER_HANDLER = new EnterAction();
    
    public static final void customize(JTable table) {
        // getInputMap with no argument returns the focused-component map, which Swing checks
        // before the ancestor map where JTable binds Enter to moving to the next row, so Enter no
        // longer moves the selection.
        InputMap map = table.getInputMap();
        map.put(KeyStroke.getKeyStroke( java.awt.event.KeyEvent.VK_ENTER, 0), "enterkey");
        
        ActionMap amap = table.getActionMap();
        amap.put("enterkey", ENTER_HANDLER);
        
        table.addMouseListener(MOUSE_HANDLER);   
        table.addKeyListener(KEY_HANDLER);
    }
    
    private static class MouseHandler extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                int clickType = GridListener.DOUBLE_CLICK;                
                GridTable target = (GridTable) e.getSource();
                target.getSelectedRow();
                int col = target.getSelectedColumn();
                GridTableModel dataModel = (GridTableModel) target.getModel();
                AbstractListModel listModel = target.getListModel();
                // The column name comes from the selected column's view index on the model's list,
                // which lines up since reordering is off. The item is the list model's selected
                // item, set when the first click changed the selection.
                String colName = dataModel.getColumns().get(col).getName();
                GridListener gridListener = target.getGridListener();
                if (gridListener != null) {
                    gridListener.onClick(listModel.getSelectedItem(), colName, clickType);
                }
            }    
        } 
    }
    
    private static class GridKeyHandler extends KeyAdapter {
        public void keyPressed(KeyEvent e) {
            GridTable target = (GridTable) e.getSource();
            AbstractListModel listModel = target.getListModel();
            if (e.getKeyCode() == KeyEvent.VK_UP) {
                // Key listeners run before the table's own arrow bindings, so the selected row is
                // still the one before the move: Up on row 0 or Down on the last row asks the list
                // model to move a record.
                if (target.getSelectedRow() == 0)
                    listModel.moveBackRecord();
            } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                if (target.getSelectedRow() == (target.getRowCount()-1))
                    listModel.moveNextRecord();
            } else if (e.getKeyCode() == KeyEvent.VK_PAGE_UP) {
                listModel.moveBackPage();
            } else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
                listModel.moveNextPage();
            }
        }
    }
    
    private static class EnterAction extends AbstractAction {
        public void actionPerformed(ActionEvent ae) {            
            JComponent comp = (JComponent) ae.getSource();
            if (comp.getRootPane().getDefaultButton() != null) {
                // Each of the default button's listeners is called directly with this event, so
                // the event's source stays the table rather than the button.
                for(ActionListener l: comp.getRootPane().getDefaultButton().getActionListeners()) {
                    l.actionPerformed(ae);
                }
            }
        }
    }
    
}
