package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.MsgBox;
import com.ralvotra.rcp.framework.ActiveComponent;

import java.awt.Component;
import java.beans.Beans;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

/**
 * XTabbedPane.java
 * Extension of JTabbedPane component. This component will 
 * restrict users from moving across tabs if there is still an 
 * input pending or uncommitted input.
 */

public class XTabbedPane extends JTabbedPane {
    
    private boolean addingtab;
    
    public void insertTab(String title, Icon icon, Component component, String tip, int index) {
        // The flag lets the selection change made while a tab is inserted skip the pending-input
        // check.
        addingtab = true;
        super.insertTab(title, icon, component, tip, index);
        addingtab = false;
    }
    
    public void setSelectedIndex(int index) {
        // Outside design time, a switch is refused while input is pending or verification fails,
        // and the current tab stays selected.
        if (!Beans.isDesignTime() && !addingtab) {
            ActiveComponent ac = ActiveComponent.getActiveComponent(this);
            if (ac.isInputPending()) {
                MsgBox.alert("There is still input pending");
                return;
            }
            else if (!ac.verify(null)) return;
        }
        super.setSelectedIndex(index);
    }
}
