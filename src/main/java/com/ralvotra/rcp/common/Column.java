package com.ralvotra.rcp.common;

import com.ralvotra.rcp.constant.TextCase;

import java.lang.reflect.Method;

/**
 * A column of a list model: the name read from each row's ListItem (a property path such as
 * "item.name", or a "#{...}" expression; a data table's columns name properties of the row's item),
 * its caption, widths, data type and format, and the type handler that sets the last two.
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
    // Kept as the screens set them; the grid does not act on these five.
    private boolean required;
    private boolean resizable = true;
    private boolean nullWhenEmpty;
    private String visibleWhen;
    private TextCase textCase;
    private ColumnHandler typeHandler;

    public Column(String name, String caption) {
        this.name = name;
        this.caption = caption;
    }

    /**
     * A column from name, value pairs, e.g. {"width", 100}: each value goes to the setter of that
     * name, matched without regard to case (so "minWidth" sets minwidth).
     */
    public Column(Object[][] properties) {
        for (Object[] p : properties) {
            try {
                Method setter = null;
                for (Method m : Column.class.getMethods()) {
                    if (m.getName().equalsIgnoreCase("set" + p[0])) setter = m;
                }
                setter.invoke(this, p[1]);
            } catch (Exception e) {
                throw new IllegalArgumentException("Column property " + p[0], e);
            }
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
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

    /**
     * A label column is never editable.
     */
    public boolean isEditable() {
        return editable && !(typeHandler instanceof LabelColumnHandler);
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
     * The DecimalFormat pattern of a decimal or integer column; null for the default.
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

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isResizable() {
        return resizable;
    }

    public void setResizable(boolean resizable) {
        this.resizable = resizable;
    }

    public boolean isNullWhenEmpty() {
        return nullWhenEmpty;
    }

    public void setNullWhenEmpty(boolean nullWhenEmpty) {
        this.nullWhenEmpty = nullWhenEmpty;
    }

    public String getVisibleWhen() {
        return visibleWhen;
    }

    public void setVisibleWhen(String visibleWhen) {
        this.visibleWhen = visibleWhen;
    }

    public TextCase getTextCase() {
        return textCase;
    }

    public void setTextCase(TextCase textCase) {
        this.textCase = textCase;
    }

    public ColumnHandler getTypeHandler() {
        return typeHandler;
    }

    /**
     * The handler gives the column its data type, which picks the grid's renderer and editor, and
     * its format.
     */
    public void setTypeHandler(ColumnHandler typeHandler) {
        this.typeHandler = typeHandler;
        setDatatype(typeHandler.getType());
        setFormat(typeHandler.getFormat());
    }
}
