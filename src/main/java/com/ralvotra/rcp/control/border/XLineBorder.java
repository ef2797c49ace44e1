/*
 * Draws a one-pixel border whose top, left and right sides can each be turned off while the bottom
 * is always drawn. The insets match the painting: each drawn side adds one pixel to the padding on
 * that side, so contents never overlap a line.
 */
package com.ralvotra.rcp.control.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A one pixel line around the component, whose top, left and right sides can be hidden (the
 * bottom always shows), with padding inside the line.
 */
public class XLineBorder extends AbstractBorder {

    private Color lineColor = Color.GRAY;
    private boolean hideTop;
    private boolean hideLeft;
    private boolean hideRight;
    private Insets padding = new Insets(0, 0, 0, 0);

    public Color getLineColor() { return lineColor; }
    public void setLineColor(Color lineColor) { this.lineColor = lineColor; }
    public boolean isHideTop() { return hideTop; }
    public void setHideTop(boolean hideTop) { this.hideTop = hideTop; }
    public boolean isHideLeft() { return hideLeft; }
    public void setHideLeft(boolean hideLeft) { this.hideLeft = hideLeft; }
    public boolean isHideRight() { return hideRight; }
    public void setHideRight(boolean hideRight) { this.hideRight = hideRight; }
    public Insets getPadding() { return padding; }
    public void setPadding(Insets padding) { this.padding = padding; }

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        g.setColor(lineColor);
        // Line ends are inclusive, so the far edges lie at x + w - 1 and y + h - 1.
        if (!hideTop) g.drawLine(x, y, x + w - 1, y);
        if (!hideLeft) g.drawLine(x, y, x, y + h - 1);
        if (!hideRight) g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
        g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
    }

    public Insets getBorderInsets(Component c, Insets insets) {
        // With padding 2 all round and the top hidden, the insets are top 2, left 3, bottom 3,
        // right 3.
        insets.set(padding.top + (hideTop ? 0 : 1), padding.left + (hideLeft ? 0 : 1),
                padding.bottom + 1, padding.right + (hideRight ? 0 : 1));
        return insets;
    }
}
