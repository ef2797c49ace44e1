package com.ralvotra.rcp.common;

/**
 * A column of a list model: the name read from each row's ListItem (a property path such as
 * "item.name", or a "#{...}" expression), its caption, widths, data type and format.
 */
public class Column {

    private String name;
    private String caption;
    private int width;
    private int minwidth;
    private int maxwidth;
    private boolean visible = true;
    private boolean editable;
    private Class datatype = Object.class;
    private String format;
    private boolean htmlDisplay;

    public Column(String name, String caption) {
        this.name = name;
        this.caption = caption;
    }

    public String getName() {
        return name;
    }

    public String getCaption() {
        return caption;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getMinwidth() {
        return minwidth;
    }

    public void setMinwidth(int minwidth) {
        this.minwidth = minwidth;
    }

    public int getMaxwidth() {
        return maxwidth;
    }

    public void setMaxwidth(int maxwidth) {
        this.maxwidth = maxwidth;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public Class getDatatype() {
        return datatype;
    }

    public void setDatatype(Class datatype) {
        this.datatype = datatype;
    }

    /**
     * The DecimalFormat pattern of a decimal column; null for the default.
     */
    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public boolean isHtmlDisplay() {
        return htmlDisplay;
    }

    public void setHtmlDisplay(boolean htmlDisplay) {
        this.htmlDisplay = htmlDisplay;
    }
}
