package com.ralvotra.rcp.control.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible children out in a row, left to right, each at its preferred width and the
 * container's full inner height.
 */
public class XLayout implements LayoutManager {

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        int w = 0, h = 0;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) continue;
            Dimension d = c.getPreferredSize();
            w += d.width;
            h = Math.max(h, d.height);
        }
        return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int x = in.left;
        int h = parent.getHeight() - in.top - in.bottom;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) continue;
            int w = c.getPreferredSize().width;
            c.setBounds(x, in.top, w, h);
            x += w;
        }
    }
}
