/*
 * Tabbed pane that records every tab inserted from outside together with its title, and binds all
 * recorded tabs' controls to the page binding. When dynamic, refresh rebuilds the visible tabs
 * from that record, leaving out layout tabs whose visibleWhen expression fails against the bound
 * bean. The addingtab flag marks inserts made during a rebuild, so insertTab skips recording them
 * and setSelectedIndex skips its input check while they are added.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.MsgBox;
import com.ralvotra.rcp.framework.ActiveComponent;
import com.ralvotra.rcp.framework.Binding;
import com.ralvotra.rcp.framework.ControlSupport;
import com.ralvotra.rcp.framework.LayoutControl;
import com.ralvotra.rcp.framework.UIActiveControl;
import com.ralvotra.rcp.framework.UIViewPanel;

import java.awt.Component;
import java.beans.Beans;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

/**
 * XTabbedPane.java
 * Extension of JTabbedPane component. This component will 
 * restrict users from moving across tabs if there is still an 
 * input pending or uncommitted input.
 */

public class XTabbedPane extends JTabbedPane implements UIActiveControl {
    
    /**
     * True while tabs are added or rebuilt; it stops insertTab from recording and setSelectedIndex
     * from checking input.
     */
    private boolean addingtab;
    private boolean dynamic;
    private Binding binding;
    private int index;
    /**
     * Insertion-ordered record of every tab component and its title, the full set refresh chooses
     * from; reinserting a component keeps one entry with the newer title.
     */
    private Map<Component, String> tabs = new LinkedHashMap();
    
    public void insertTab(String title, Icon icon, Component component, String tip, int index) {
        // Saving and restoring the previous flag lets the addTab calls made inside refresh skip
        // recording while the flag is unchanged afterwards.
        boolean rebuilding = addingtab;
        addingtab = true;
        if (!rebuilding) tabs.put(component, title);
        super.insertTab(title, icon, component, tip, index);
        addingtab = rebuilding;
    }

    /**
     * The tabs' controls bind to the page's bean.
     */
    public void bind(Binding binding) {
        this.binding = binding;
        binding.register(this);
        for (Component c : tabs.keySet()) UIViewPanel.bindControls(c, binding);
    }

    /**
     * When dynamic, the tabs are rebuilt: a tab whose content's visibleWhen fails is left out.
     */
    public void refresh(String name) {
        if (!dynamic) return;
        Component selected = getSelectedComponent();
        addingtab = true;
        super.removeAll();
        for (Map.Entry<Component, String> tab : tabs.entrySet()) {
            Component c = tab.getKey();
            if (!(c instanceof LayoutControl)
                    || ControlSupport.isValidExpression(binding.getBean(), ((LayoutControl) c).getVisibleWhen())) {
                addTab(tab.getValue(), c);
            }
        }
        // The previously selected tab is reselected if it is still shown; otherwise the pane keeps
        // whatever selection the rebuild left.
        if (selected != null && indexOfComponent(selected) >= 0) setSelectedComponent(selected);
        addingtab = false;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public void load() {
    }

    /**
     * Clears only the reference; the tabs' controls are not unbound here.
     */
    public void unbind() {
        binding = null;
    }

    public Binding getBinding() {
        return binding;
    }

    public String[] getDepends() {
        return null;
    }

    public void setStyle(Map style) {
        ControlSupport.setStyles(style, this);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Orders controls by index, ascending.
     */
    public int compareTo(Object o) {
        return Integer.compare(index, ((UIActiveControl) o).getIndex());
    }
    
    public void setSelectedIndex(int index) {
        // Outside design time and rebuilds, a switch is refused with an alert while input is
        // pending, and silently when verification fails.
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
