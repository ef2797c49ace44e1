package com.ralvotra.rcp.common;

import java.util.Map;

/**
 * One node of a tree, read from a data map with the keys caption, leaf, icon and tooltip. The tree
 * marks it loaded once it has asked for its children.
 */
public class Node {

    private String caption;
    private boolean leaf;
    private String icon;
    private String tooltip;
    private boolean loaded;

    /**
     * leaf is true only for Boolean.TRUE or a text that reads "true" in any case.
     */
    public Node(Map data) {
        caption = text(data.get("caption"));
        leaf = Boolean.valueOf(data.get("leaf") + "");
        icon = text(data.get("icon"));
        tooltip = text(data.get("tooltip"));
    }

    private static String text(Object o) {
        return (o == null ? null : o + "");
    }

    public String getCaption() {
        return caption;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public String getIcon() {
        return icon;
    }

    public String getTooltip() {
        return tooltip;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
