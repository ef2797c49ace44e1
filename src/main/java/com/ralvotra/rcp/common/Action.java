/*
 * Holds a command's display settings and the bean method or outcome named by name, as a plain
 * bean. compareTo orders actions by index alone, so two actions with equal index compare as equal
 * and keep no further order.
 */
package com.ralvotra.rcp.common;

import java.util.HashMap;
import java.util.Map;

/**
 * A command shown as a button or menu item. Its name is the bean method (or outcome) it runs;
 * actions sort by index.
 */
public class Action implements Comparable {

    private String name;
    private String caption;
    private String icon;
    private char mnemonic;
    private String tooltip;
    private String permission;
    /**
     * Created empty for each action and handed out as is; there is no setter, so callers fill it
     * through getParameters.
     */
    private Map parameters = new HashMap();
    private boolean immediate;
    private boolean update;
    private String visibleWhen;
    private int index;

    public Action() {
    }

    /**
     * The other fields keep their defaults: index 0, empty parameters, mnemonic the zero char and
     * both flags false.
     */
    public Action(String name, String caption) {
        this.name = name;
        this.caption = caption;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getCaption() { return caption; }
    public void setCaption(String caption) { this.caption = caption; }

    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }

    public char getMnemonic() { return mnemonic; }
    public void setMnemonic(char mnemonic) { this.mnemonic = mnemonic; }

    public String getTooltip() { return tooltip; }
    public void setTooltip(String tooltip) { this.tooltip = tooltip; }

    public String getPermission() { return permission; }
    public void setPermission(String permission) { this.permission = permission; }

    public Map getParameters() { return parameters; }

    public boolean isImmediate() { return immediate; }
    public void setImmediate(boolean immediate) { this.immediate = immediate; }

    public boolean isUpdate() { return update; }
    public void setUpdate(boolean update) { this.update = update; }

    public String getVisibleWhen() { return visibleWhen; }
    public void setVisibleWhen(String visibleWhen) { this.visibleWhen = visibleWhen; }

    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }

    /**
     * Ascending by index; casting o throws ClassCastException for anything that is not an Action.
     */
    public int compareTo(Object o) {
        return Integer.compare(index, ((Action) o).getIndex());
    }
}
