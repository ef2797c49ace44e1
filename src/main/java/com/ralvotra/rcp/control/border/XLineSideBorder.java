/*
 * Strokes a rectangle of the chosen colour and thickness around the component, solid or dashed,
 * and reports insets equal to the thickness so contents sit inside the line.
 */
package com.ralvotra.rcp.control.border;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;

import javax.swing.border.AbstractBorder;

/**
 * A line of the given color and thickness around the component; the style "dashed" draws it in
 * dashes, any other style solid.
 */
public class XLineSideBorder extends AbstractBorder {

    private Color color = Color.GRAY;
    private int thickness = 1;
    private String style = "solid";

    public Color getColor() { return color; }
    public void setColor(Color color) { this.color = color; }
    public int getThickness() { return thickness; }
    public void setThickness(int thickness) { this.thickness = thickness; }
    public String getStyle() { return style; }
    public void setStyle(String style) { this.style = style; }

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        if (thickness <= 0) return;
        // Draws on a copy of the graphics, so the stroke and colour do not carry over to later
        // painting; the copy is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        // Dashes scale with the thickness: thickness 2 gives dashes of 6 and gaps of 4.
        float[] dash = ("dashed".equals(style) ? new float[]{3f * thickness, 2f * thickness} : null);
        g2.setColor(color);
        g2.setStroke(new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0f));
        // A stroke is centred on its path, so shifting by half the thickness and shrinking by the
        // full thickness keeps the line inside the bounds; thickness 4 draws the path at x + 2
        // with width w - 4.
        float half = thickness / 2f;
        g2.draw(new Rectangle2D.Float(x + half, y + half, w - thickness, h - thickness));
        g2.dispose();
    }

    public Insets getBorderInsets(Component c, Insets insets) {
        // A negative thickness gives zero insets, matching the nothing that paintBorder draws.
        int t = Math.max(thickness, 0);
        insets.set(t, t, t, t);
        return insets;
    }
}
