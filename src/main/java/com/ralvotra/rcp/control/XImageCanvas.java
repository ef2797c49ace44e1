/*
 * Shows the bean value under the control's name on a centred label, turning an Icon, Image, byte
 * array, URL or path into an icon each time the control loads or refreshes. When no usable image
 * results, the label shows the text instead.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.framework.AbstractUIControl;
import com.ralvotra.rcp.framework.ControlSupport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.net.URL;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Shows the bean value as an image: an Image, Icon, byte[], URL or file path. Without one (or with
 * one that cannot be read) it shows its text on noImageBackground.
 */
public class XImageCanvas extends AbstractUIControl {

    private JLabel output = new JLabel("", JLabel.CENTER);
    private String text;
    private Color noImageBackground;

    public XImageCanvas() {
        setLayout(new BorderLayout());
        add(output, BorderLayout.CENTER);
    }

    public void load() {
        refresh(getName());
    }

    public void refresh(String fldName) {
        // The property read is always the control's own, whatever field name refresh is given.
        Object v = getBeanValue(getName());
        Icon icon = null;
        if (v instanceof Icon) icon = (Icon) v;
        else if (v instanceof Image) icon = new ImageIcon((Image) v);
        else if (v instanceof byte[]) icon = new ImageIcon((byte[]) v);
        else if (v instanceof URL) icon = new ImageIcon((URL) v);
        else if (v instanceof String) icon = new ImageIcon((String) v);
        // An ImageIcon whose data or path could not be read reports a width of 0 or less, so it is
        // dropped and the text shows instead.
        if (icon != null && icon.getIconWidth() <= 0) icon = null;

        output.setIcon(icon);
        output.setText(icon == null ? text : null);
        // The background paints only while the label is opaque, so noImageBackground appears only
        // without an image; a null colour keeps the label transparent.
        output.setOpaque(icon == null && noImageBackground != null);
        output.setBackground(noImageBackground);
    }

    public void setStyle(Map props) {
        ControlSupport.setStyles(props, this);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Color getNoImageBackground() {
        return noImageBackground;
    }

    public void setNoImageBackground(Color noImageBackground) {
        this.noImageBackground = noImageBackground;
    }
}
