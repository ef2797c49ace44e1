/*
 * Renders grid cells by column data type: initRenderers maps value classes to five shared renderer
 * instances, and JTable picks one through the model's getColumnClass.
 * getTableCellRendererComponent, common to all of them, looks up the Column for the cell and asks
 * the subclass's getRenderComponent for a formatted component. It then resets that component's
 * colours and border and restyles it for selection, focus or the list model's style rules. The
 * number, decimal, date and boolean renderers each reuse one component for every call, while the
 * object renderer builds a new label each time.
 */
package com.ralvotra.rcp.component.grid;

import com.ralvotra.rcp.common.AbstractListModel;
import com.ralvotra.rcp.common.Column;
import com.ralvotra.rcp.common.StyleRule;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;

public abstract class GridCellRenderer implements javax.swing.table.TableCellRenderer {
    
    public static final GridCellRenderer OBJECT = new ObjectRenderer();
    public static final GridCellRenderer NUMBER = new NumberRenderer();
    public static final GridCellRenderer DECIMAL = new DecimalRenderer();
    public static final GridCellRenderer DATE = new DateRenderer();
    public static final GridCellRenderer  BOOLEAN = new BooleanRenderer();
    /**
     * JTable looks up a default renderer by the column class and then by its superclasses, so the
     * Object entry is the fallback for any type not listed here.
     */
    public static final void initRenderers(JTable table) {
        table.setDefaultRenderer(BigDecimal.class, DECIMAL);
        table.setDefaultRenderer(Double.class, DECIMAL); 
        table.setDefaultRenderer(double.class, DECIMAL);
        
        table.setDefaultRenderer(Integer.class, NUMBER);
        table.setDefaultRenderer(int.class, NUMBER);
        table.setDefaultRenderer(Long.class, NUMBER);
        table.setDefaultRenderer(long.class, NUMBER);
        
        table.setDefaultRenderer(Date.class, DATE);
        table.setDefaultRenderer(java.sql.Date.class, DATE);
        table.setDefaultRenderer(Timestamp.class, DATE);
        table.setDefaultRenderer(Time.class, DATE);
        
        table.setDefaultRenderer(Boolean.class, BOOLEAN);
        table.setDefaultRenderer(boolean.class, BOOLEAN);
        
        table.setDefaultRenderer(Object.class, OBJECT);
    }
    
    public abstract JComponent getRenderComponent(Column column, Object value);
    
    private static final Color CELL_SELECTION_BG = new Color(255,255,169);
    private static final Border BORDER = BorderFactory.createEmptyBorder(1,1,1,1);
    
    public Component getTableCellRendererComponent(JTable jTable, Object value, boolean selected, boolean focus, int row, int col) {
        // The casts tie this renderer to a GridTable holding a GridTableModel. col is a view index
        // used straight on the model's column list, which lines up because GridTable turns off
        // column reordering.
        GridTable grid = (GridTable)jTable;
        GridTableModel model = (GridTableModel) grid.getModel();
        Column column = model.getColumns().get(col);
        JComponent comp = getRenderComponent(column, value);        
        comp.setName(column.getName()); 
        // Colours are cleared on every call because four of the renderers hand back the same
        // component for every cell, so a style or selection colour from the last cell painted
        // would otherwise carry over.
        comp.setBackground(null);
        comp.setForeground(null); 
        comp.setOpaque(true);
        comp.setBorder(BORDER);
        // There are three cases. A plain cell gets the row's style rules, a selected row without
        // focus gets the table's selection colours, and the focused cell, selected or not, gets
        // CELL_SELECTION_BG.
        if (!selected && !focus) {
            AbstractListModel listModel = grid.getListModel();
            // The view row is taken as the item's index in the list model, with no conversion for
            // a row sorter.
            Object bean = listModel.getItemList().get(row);
            StyleRule[] styleRules = listModel.getStyleRules(); 
            if( styleRules != null ) {
                // Only the rules that apply to this row's bean are passed on to restyle the
                // component.
                StyleRule[] rules = com.ralvotra.rcp.framework.ControlSupport.getApplicableStyles(bean, styleRules);
                com.ralvotra.rcp.framework.ControlSupport.applyControlStyle(rules, comp);
            }
        } else if (selected && !focus) {
            comp.setBackground(grid.getSelectionBackground());   
            comp.setForeground(grid.getSelectionForeground());   
        } else {
            comp.setBackground(CELL_SELECTION_BG); 
        }
        return comp;
    }
    
    private static class ObjectRenderer extends GridCellRenderer {
        public JComponent getRenderComponent(Column column, Object value) {
            if (value != null) {
                // Dispatches on the value's runtime class so a column declared as Object still
                // gets the formatting of its actual type; a null value or an unlisted class falls
                // through to a plain label.
                Class dtype = value.getClass();
                if (dtype == Integer.class || dtype == int.class ||
                    dtype == Long.class || dtype == long.class)
                    return NUMBER.getRenderComponent(column, value);
                else if (dtype == BigDecimal.class || dtype == Double.class || dtype == double.class)
                    return DECIMAL.getRenderComponent(column, value);
                else if (dtype == Boolean.class || dtype == boolean.class)
                    return BOOLEAN.getRenderComponent(column, value);
                else if (dtype == Date.class || dtype == java.sql.Date.class || dtype == Timestamp.class || dtype == Time.class)
                    return DATE.getRenderComponent(column, value);
            }
            
            JLabel label = new JLabel();
            String val = (value == null ? "" : value+"");
            // With HTML display the text is wrapped in html tags so the label renders it as
            // markup.
            if (column.isHtmlDisplay()) {
                label.setText("<html>"+val+"</html>");
            } else {
                label.setText(val);
            }
            label.setHorizontalAlignment(JLabel.LEFT);
            return label;
        }
    }
    
    private static class NumberRenderer extends GridCellRenderer {
        /**
         * One label is shared by every cell this renderer paints; its text and alignment are
         * overwritten on each call.
         */
        private JLabel label;
        NumberRenderer() {
            label = new JLabel();
        }        
        /**
         * Centres the number. A null value shows as empty and a value with no format shows its
         * toString, while a format of "#,##0" turns 12345 into "12,345".
         */
        public JComponent getRenderComponent(Column column, Object value) {
            // An integer column's format, when given, is a DecimalFormat pattern.
            String val = (value == null ? "" : column.getFormat() == null ? value+"" : new DecimalFormat(column.getFormat()).format(value));
            label.setText(val);
            label.setHorizontalAlignment(JLabel.CENTER);
            return label;
        }
    }
    
    private static class DecimalRenderer extends GridCellRenderer {
        private JLabel label;
        DecimalRenderer() {
            label = new JLabel();
        }
        
        public JComponent getRenderComponent(Column column, Object value) {
            String format = column.getFormat();
            // Without a column format, values show grouped with two decimals, so 1234.5 becomes
            // "1,234.50".
            if( format==null ) format="#,###,###,##0.00";
            DecimalFormat decimalFormat = new DecimalFormat(format);
            String val = null;
            if (value != null) {
                val = decimalFormat.format(value);
            } else {
                val = "";
            }
            label.setText(val);
            // Right alignment with a fixed number of decimals keeps the decimal points lined up
            // down the column.
            label.setHorizontalAlignment(JLabel.RIGHT);
            return label;
        }
    }
    
    private static class DateRenderer extends GridCellRenderer {
        private JLabel label;
        DateRenderer() {
            label = new JLabel();
        }
        
        public JComponent getRenderComponent(Column column, Object value) {
            // Dates show the value's own toString; no column format is applied.
            String val = (value == null ? "" : value+"");
            label.setText(val);
            label.setHorizontalAlignment(JLabel.CENTER);
            return label;
        }
    }
    
    private static class BooleanRenderer extends GridCellRenderer {
        private JCheckBox checkBox;
        BooleanRenderer() {
            checkBox = new JCheckBox();
        }
        
        public JComponent getRenderComponent(Column column, Object value) {
            boolean checked = false;
            try {
                if( value != null ) {
                    // parseBoolean is true only for the text "true", ignoring case, so a value
                    // such as "1" or "yes" leaves the box unchecked.
                    checked = Boolean.parseBoolean(value+"");
                }
            } catch(Exception ign) {;}
            checkBox.setHorizontalAlignment(JCheckBox.CENTER);
            checkBox.setSelected(checked);
            return checkBox;
        }
    }
}
