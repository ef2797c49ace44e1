package com.ralvotra.enterprise.components;

import com.ralvotra.rcp.control.XComboBox;

/**
 * Combo of the kinds of identity document; the bean holds the picked kind's name.
 */
public class IdTypeList extends XComboBox {

    private static final String[] TYPES = {"PASSPORT", "DRIVER'S LICENSE", "NATIONAL ID", "SOCIAL SECURITY ID",
            "TAX ID", "VOTER'S ID", "POSTAL ID", "PROFESSIONAL LICENSE", "COMPANY ID", "OTHER"};

    protected Object getItemsValue() {
        return TYPES;
    }
}
