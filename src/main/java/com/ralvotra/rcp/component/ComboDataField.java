package com.ralvotra.rcp.component;

import javax.swing.JComboBox;

/**
 * Combo box whose entries pair a value with the text shown for it.
 */
public class ComboDataField extends JComboBox {

    public void addItem(Object value, String text) {
        super.addItem(new ComboItem(value, text));
    }

    public void clear() {
        removeAllItems();
    }

    /**
     * Selects the entry holding the value, or nothing when no entry holds it.
     */
    public void setValue(Object value) {
        for (int i = 0; i < getItemCount(); i++) {
            Object v = ((ComboItem) getItemAt(i)).getValue();
            if (v == null ? value == null : v.equals(value)) {
                setSelectedIndex(i);
                return;
            }
        }
        setSelectedIndex(-1);
    }

    public Object getValue() {
        ComboItem item = (ComboItem) getSelectedItem();
        return (item == null ? null : item.getValue());
    }

    /**
     * One entry: a value and its text.
     */
    public static class ComboItem {

        private Object value;
        private String text;

        public ComboItem(Object value, String text) {
            this.value = value;
            this.text = text;
        }

        public Object getValue() {
            return value;
        }

        public String toString() {
            return text;
        }
    }
}
