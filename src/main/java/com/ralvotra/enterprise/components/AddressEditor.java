package com.ralvotra.enterprise.components;

import com.ralvotra.rcp.control.XTextArea;

/**
 * The address text at the bound name, shown and edited over several lines.
 */
public class AddressEditor extends XTextArea {

    public AddressEditor() {
        setLineWrap(true);
    }
}
