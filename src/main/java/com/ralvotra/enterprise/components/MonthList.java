package com.ralvotra.enterprise.components;

import com.ralvotra.rcp.control.XComboBox;

import java.time.Month;

/**
 * Combo of the twelve months; the bean holds the picked month's number, 1 to 12.
 */
public class MonthList extends XComboBox {

    public MonthList() {
        setItemKey("value");
    }

    protected Object getItemsValue() {
        return Month.values();
    }
}
