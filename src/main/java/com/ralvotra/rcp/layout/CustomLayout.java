/*
 * Positions a container's children by mode. HORIZONTAL places them in a row at their preferred
 * sizes. VERTICAL stacks them using preferred or full inner width, separated by vgap. Any other
 * mode keeps each child's bounds but shifts all children so the topmost visible one sits at y=2.
 * Preferred and minimum sizes are the same value, found by running the layout first and then
 * measuring the visible children's bounds. Mode, stretch and vgap can change between passes, and
 * each pass runs under the AWT tree lock.
 */
package com.ralvotra.rcp.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

public class CustomLayout implements LayoutManager 
{
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;
        
    private int layout;
    private boolean stretch;
    private int vgap;
    
    /**
     * Leaves layout at 0, which matches neither constant, so layoutContainer uses the shifting
     * mode.
     */
    public CustomLayout() { }
    
    public CustomLayout(int layout) { this.layout = layout; }
    
    public CustomLayout(int layout, boolean stretch) { 
        this.layout = layout; 
        this.stretch = stretch;
    }

    public void addLayoutComponent(String name, Component comp) {}
    public void removeLayoutComponent(Component comp) {}

    public Dimension preferredLayoutSize(Container parent) {
        return getPreferredLayoutSize(parent);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return getPreferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) 
    {
        synchronized (parent.getTreeLock()) 
        {
            Component[] components = parent.getComponents();
            if (layout == HORIZONTAL) 
            {
                layoutHorizontal(parent, components);
            }
            else if (layout == VERTICAL) 
            {
                layoutVertical(parent, components);
            }
            else 
            {
                // no layout mode: shift all components up to the topmost visible one
                recalculatePosition(parent, components);
            }
        }
    }
    
    private void layoutHorizontal(Container parent, Component[] components) 
    {
        Insets insets = parent.getInsets();
        int left = insets.left;
        // Every child, visible or not, gets a slot at its preferred size with a 1-pixel gap. For
        // example, widths 40 and 60 starting from left 0 give x positions 0 and 41.
        for (Component comp: components) {
            Dimension size = comp.getPreferredSize();
            comp.setBounds(left, insets.top, size.width, size.height);
            left += (size.width + 1);
        }
    }
    
    private void layoutVertical(Container parent, Component[] components) 
    {
        Insets insets = parent.getInsets();
        int top = insets.top, left = insets.left;
        // Inner width of the parent, used only when stretch is on so each child fills the row.
        int width = (parent.getWidth() - (insets.left + insets.right));
        parent.getBounds();

        for (Component comp : components ) 
        {
            Dimension size = comp.getPreferredSize();
            if (stretch) {
                comp.setBounds(left, top, width, size.height);
            }
            else {
                comp.setBounds(left, top, size.width, size.height);
            }
            
            // Hidden children also move top down by their height plus vgap.
            top += (size.height + vgap);
        }
    }
    
    private void recalculatePosition(Container parent, Component[] components) 
    {
        int minY = getMinComponentY(parent, components);
        
        int ydiff = 0;        
        // ydiff ends up equal to minY in either branch.
        if (minY > 0) ydiff = minY - 0;
        else ydiff = minY;
        
        for (int i=0; i<components.length; i++) 
        {
            Component comp = components[i];
            Rectangle r = comp.getBounds();
            // Example: if the topmost visible child is at y=50, every child, hidden or not, moves
            // up 48 and that child lands at 2. If no child is visible, minY is the parent's
            // height.
            comp.setBounds(r.x, (r.y - ydiff + 2), r.width, r.height);
        }
    }
    
    private int getMinComponentY(Container parent, Component[] components) {
        // Starts from the parent's height, so the result never exceeds it.
        int minY = parent.getBounds().height;
        for (int i=0; i<components.length; i++) {
            Component comp = components[i];
            if (!comp.isVisible()) continue;
            
            Rectangle r = comp.getBounds();
            if (minY > r.y) minY = r.y;
        }        
        return minY;                
    }
    
    /**
     * Returns the smallest y among visible children, or -1 if none is visible.
     */
    private int getLowestComponentY(Component[] components) 
    {
        int y = -1;
        for (int i=0; i<components.length; i++) {
            Component comp = components[i];
            if (!comp.isVisible()) continue;
            
            Rectangle r = comp.getBounds();
            if (y < 0) y = r.y;
            else y = Math.min(r.y, y);            
        }
        return y;
    }


    private Dimension getPreferredLayoutSize(Container parent) 
    {
        // Runs the layout first, so asking for a size also repositions the children.
        layoutContainer(parent);
        synchronized (parent.getTreeLock()) 
        {
            int width = 0;
            int height = 0;           
            Component[] comps = parent.getComponents();
            for (Component comp : comps) {
                if (!comp.isVisible()) continue;

                Rectangle r = comp.getBounds();
                int h = (r.y + r.height);
                if (h > height) height = h;
                // vgap is added after every visible child, not only the lowest. For example,
                // bottoms of 20 and 45 with vgap 5 give 25, then 50.
                height = height + vgap;                
                
                int w = r.x + r.width;
                if (w > width) width = w;
            }           

            Insets insets = parent.getInsets();
            width += insets.left + insets.right;
            height += insets.bottom + insets.top;            
            // Subtracts the topmost visible y, so height is measured from the first child rather
            // than the container's top. Negative results are clamped to 0.
            height -= getLowestComponentY(comps);
            if (height < 0) height = 0;
            
            return new Dimension(width, height);
        }
    }

    public int getLayout() { return layout; }
    public void setLayout(int layout) { this.layout = layout; }

    public boolean isStretch() { return stretch; }
    public void setStretch(boolean stretch) { this.stretch = stretch; }

    public int getVgap() { return vgap; }
    public void setVgap(int vgap) { this.vgap = vgap; }
}
