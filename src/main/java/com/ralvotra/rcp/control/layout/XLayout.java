/*
 * Arranges a container's visible children in a single line: each child gets its preferred size
 * along the line and the container's full inner size across it. preferredLayoutSize sums the
 * preferred sizes along the axis, takes the largest across it and adds the insets.
 * minimumLayoutSize returns that same size. layoutContainer places the children in container
 * order, starting at the top-left inset.
 */
package com.ralvotra.rcp.control.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible children out in a row, left to right, each at its preferred width and the
 * container's full inner height; YLayout stacks them the other way.
 */
public class XLayout implements LayoutManager {

    /**
     * Picks the axis once, at construction: false lays children out along x, true along y.
     */
    private final boolean vertical;

    public XLayout() {
        this(false);
    }

    protected XLayout(boolean vertical) {
        this.vertical = vertical;
    }

    /**
     * Name constraints are ignored because every pass reads the children straight from the
     * container.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        int along = 0, across = 0;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) continue;
            Dimension d = c.getPreferredSize();
            // Example, horizontal with zero insets: children of 40x20 and 30x25 give along 70 and
            // across 25, so 70x25.
            along += (vertical ? d.height : d.width);
            across = Math.max(across, vertical ? d.width : d.height);
        }
        return vertical ? new Dimension(across + in.left + in.right, along + in.top + in.bottom)
                : new Dimension(along + in.left + in.right, across + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int x = in.left, y = in.top;
        // The inner size is not clamped, so insets larger than the container make it negative.
        int w = parent.getWidth() - in.left - in.right;
        int h = parent.getHeight() - in.top - in.bottom;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) continue;
            Dimension d = c.getPreferredSize();
            if (vertical) {
                // Children keep their preferred length even past the container's edge; nothing is
                // shrunk to fit.
                c.setBounds(x, y, w, d.height);
                y += d.height;
            } else {
                c.setBounds(x, y, d.width, h);
                x += d.width;
            }
        }
    }
}
