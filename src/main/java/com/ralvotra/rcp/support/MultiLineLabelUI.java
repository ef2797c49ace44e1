/*
 * Sizes and paints a JLabel as a vertical stack: the icon centred at the top, then the text split
 * on newlines, with each line centred across the label's width. getPreferredSize and paint use the
 * same split, font metrics and icon gap, so the painted text fills the height that was reported.
 */
package com.ralvotra.rcp.support;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label look that shows each line of the text ("\n" separated) centered, below the icon.
 */
public class MultiLineLabelUI extends BasicLabelUI {

    @Override
    public Dimension getPreferredSize(JComponent c) {
        JLabel label = (JLabel) c;
        FontMetrics fm = label.getFontMetrics(label.getFont());
        String[] lines = lines(label);
        int width = 0;
        for (String line : lines) width = Math.max(width, fm.stringWidth(line));
        // Each line takes the font's full line height: three lines at a height of 16 give 48, and
        // a 32-pixel icon with a 4-pixel gap brings that to 84 before insets.
        int height = lines.length * fm.getHeight();
        Icon icon = label.getIcon();
        if (icon != null) {
            width = Math.max(width, icon.getIconWidth());
            height += icon.getIconHeight() + label.getIconTextGap();
        }
        Insets in = label.getInsets();
        return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        JLabel label = (JLabel) c;
        FontMetrics fm = label.getFontMetrics(label.getFont());
        Insets in = label.getInsets();
        int y = in.top;
        Icon icon = label.getIcon();
        if (icon != null) {
            icon.paintIcon(c, g, (label.getWidth() - icon.getIconWidth()) / 2, y);
            y += icon.getIconHeight() + label.getIconTextGap();
        }
        g.setColor(label.getForeground());
        g.setFont(label.getFont());
        for (String line : lines(label)) {
            // y marks the top of the current line, so the ascent is added to reach the baseline
            // that drawString expects.
            g.drawString(line, (label.getWidth() - fm.stringWidth(line)) / 2, y + fm.getAscent());
            y += fm.getHeight();
        }
    }

    private String[] lines(JLabel label) {
        // Null text gives one empty line, so the label still reserves one line's height, and
        // because split drops trailing empty strings, "a\n" gives one line.
        return (label.getText() == null ? "" : label.getText()).split("\n");
    }
}
