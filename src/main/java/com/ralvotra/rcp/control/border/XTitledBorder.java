package com.ralvotra.rcp.control.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * A one pixel line around the component with the title in bold in a strip along its top; the
 * padding lies inside the line, below the title.
 */
public class XTitledBorder extends AbstractBorder {

    private static final Color LINE = new Color(180, 180, 180);

    private String title;
    private Insets padding = new Insets(5, 5, 5, 5);

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Insets getPadding() { return padding; }
    public void setPadding(Insets padding) { this.padding = padding; }

    private Font titleFont(Component c) {
        Font f = (c.getFont() != null ? c.getFont() : UIManager.getFont("Label.font"));
        return f.deriveFont(Font.BOLD);
    }

    /** The title strip's height: none without a title. */
    private int titleHeight(Component c) {
        if (title == null || title.isEmpty()) return 0;
        return c.getFontMetrics(titleFont(c)).getHeight() + 2;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        g.setColor(LINE);
        g.drawRect(x, y, w - 1, h - 1);
        if (titleHeight(c) == 0) return;
        g.setFont(titleFont(c));
        FontMetrics fm = g.getFontMetrics();
        g.setColor(c.getForeground());
        g.drawString(title, x + 1 + padding.left, y + 2 + fm.getAscent());
    }

    public Insets getBorderInsets(Component c, Insets insets) {
        insets.set(1 + titleHeight(c) + padding.top, 1 + padding.left, 1 + padding.bottom, 1 + padding.right);
        return insets;
    }
}
