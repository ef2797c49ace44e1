/*
 * An off-screen panel that draws an icon above a centered, wrapped caption at a fixed width, then
 * captures it as an image. setText and setIcon set up the two labels. createSnapshot sizes the
 * panel to its preferred size, lays it out and paints each label into an ARGB image. MyLayout puts
 * the icon in a top band half the width high and gives the rest of the height to the text. The
 * same panel is reused, so each snapshot shows only the latest text and icon.
 */
package com.ralvotra.rcp.component;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class IconPanelRenderer extends JPanel {
    
    /**
     * The fixed content width; the icon band is half of it, 42 pixels high.
     */
    private int COMPONENT_WIDTH = 84;
    
    private JLabel lblIcon;
    private JLabel lblText;
    /**
     * A spare label that measures the unwrapped size of the text, free of any preferred size
     * already set on lblText.
     */
    private JLabel lblDummy = new JLabel();
    
    public IconPanelRenderer() {
        super();
        lblIcon = new JLabel();
        lblIcon.setHorizontalAlignment(SwingConstants.CENTER);
        lblIcon.setPreferredSize(new Dimension(COMPONENT_WIDTH, COMPONENT_WIDTH/2));
        
        // The default icon is the Metal look-and-feel information icon; if that resource is
        // absent, no icon is set.
        URL url = Thread.currentThread().getContextClassLoader().getResource("javax/swing/plaf/metal/icons/Inform.gif");
        if(url != null) setIcon( new ImageIcon(url));
        
        lblText = new JLabel("Text");
        lblText.setHorizontalAlignment(SwingConstants.CENTER);
        lblText.setVerticalAlignment(SwingConstants.TOP);
        
        // The 1-pixel line border adds 1 to every inset, which makes the layout size 86 wide.
        setBorder(BorderFactory.createLineBorder(Color.BLACK));
        setOpaque(false);
        setLayout(new MyLayout());
        add(lblIcon, "ICON");
        add(lblText, "TEXT");
    }
    
    public void setText(String text) {
        // The HTML paragraph lets the label wrap and center the caption over several lines.
        String s = "<html><p align=center>" + text + "</p></html>";
        
        lblDummy.setText(s);
        Dimension dim = lblDummy.getPreferredSize();
        lblText.setText(s);
        lblText.setPreferredSize(new Dimension(dim.width, dim.height));
        
        dim = lblText.getPreferredSize();
        
        // number of lines needed when wrapping the text to the fixed width
        BigDecimal bd1 = new BigDecimal(dim.width);
        BigDecimal bd2 = new BigDecimal(COMPONENT_WIDTH);
        
        // Rounding up gives the line count: an unwrapped width of 200 is 200/84 = 2.38, which
        // becomes 3 lines.
        bd1 = bd1.divide(bd2, 0, RoundingMode.UP);
        
        int extraH = (dim.height * bd1.intValue()) - dim.height;
        
        lblText.setPreferredSize(new Dimension(COMPONENT_WIDTH, dim.height + extraH));
    }
    
    public void setIcon(Icon icon) {
        lblIcon.setIcon(icon);
    }
    
    public final BufferedImage createSnapshot() {
        Dimension dim = getPreferredSize();
        // The panel is never shown on screen, so it needs bounds and a layout pass here before it
        // can be painted.
        setBounds(0, 0, dim.width, dim.height);
        doLayout();
        
        // Only the two labels are painted onto the transparent ARGB image, so the panel's border
        // is not in the snapshot.
        BufferedImage bi = new BufferedImage(dim.width, dim.height, BufferedImage.TYPE_INT_ARGB);
        Graphics gg = bi.createGraphics();
        Rectangle rect;
        Graphics g;
        
        rect=lblIcon.getBounds();
        // Each label paints into a graphics object moved and clipped to its own bounds, so it
        // draws from (0,0) in its own space.
        g=gg.create(rect.x, rect.y, rect.width, rect.height);
        lblIcon.paint(g);
        g.dispose();
        
        rect = lblText.getBounds();
        g=gg.create(rect.x, rect.y, rect.width, rect.height);
        lblText.paint(g);
        g.dispose();
        
        gg.dispose();
        gg=null;
        return bi;
    }
    
    /**
     * Paints the whole panel, border included, at (x,y) on the given graphics after clearing that
     * area, and returns the size used.
     */
    public final Dimension paintMe(Graphics g, int x, int y) {
        Dimension dim0=getPreferredSize();
        setBounds(0, 0, dim0.width, dim0.height);
        doLayout();
        
        // This pins the panel's preferred size to dim0, so later size queries return that value
        // instead of asking MyLayout.
        setPreferredSize(new Dimension(dim0.width, dim0.height));
        Dimension dim = getPreferredSize();
        setBounds(0, 0, dim.width, dim.height);
        doLayout();
        
        setPreferredSize(new Dimension(dim0.width, dim0.height));
        
        Graphics gg=g.create(x, y, dim.width, dim.height);
        gg.clearRect(0, 0, dim.width, dim.height);
        paint(gg);
        gg.dispose();
        gg=null;
        
        return new Dimension(dim.width, dim.height);
    }
    
    /**
     * Knows the two children by the "ICON" and "TEXT" names passed to add; a child added under any
     * other name is not laid out.
     */
    class MyLayout implements LayoutManager {
        private Component compIcon;
        private Component compText;
        
        public void addLayoutComponent(String name, Component comp) {
            if("ICON".equals(name))
                this.compIcon=comp;
            else if("TEXT".equals(name))
                this.compText=comp;
        }
        
        public void removeLayoutComponent(Component comp) {
            if(this.compIcon==comp)
                this.compIcon=null;
            else if(this.compText==comp)
                this.compText=null;
        }
        
        public Dimension preferredLayoutSize(Container parent) {
            return getLayoutSize(parent);
        }
        
        public Dimension minimumLayoutSize(Container parent) {
            return getLayoutSize(parent);
        }
        
        /**
         * Width is always the fixed width plus insets, whatever the labels prefer: with text 48
         * high and 1-pixel insets this gives 86x92 (42+48+2).
         */
        private Dimension getLayoutSize(Container parent) {
            // Holds the AWT tree lock, as layout managers do, so the component tree does not
            // change while it is measured.
            synchronized(parent.getTreeLock()) {
                int w = COMPONENT_WIDTH;
                int h = COMPONENT_WIDTH / 2;
                
                Dimension dim = compIcon.getPreferredSize();
                
                dim = compText.getPreferredSize();
                h += dim.height;
                
                Insets margin = parent.getInsets();
                w += margin.left + margin.right;
                h += margin.top + margin.bottom;
                
                return new Dimension(w, h);
            }
        }
        
        public void layoutContainer(Container parent) {
            synchronized(parent.getTreeLock()) {
                Dimension dim = new Dimension(0, 0);
                
                Insets margin=parent.getInsets();
                int x=margin.left;
                int y=margin.top;
                // Inner size after insets; the icon gets the full inner width and a fixed 42-pixel
                // band, and the text gets all the height left below it.
                int w=parent.getWidth()-(margin.left+margin.right);
                int h=parent.getHeight()-(margin.top+margin.bottom);
                
                int ih = COMPONENT_WIDTH /2;
                
                this.compIcon.setSize(w, ih);
                dim = this.compIcon.getPreferredSize();
                
                this.compIcon.setBounds(x, y, w, ih);
                y+=ih;
                h=h-ih;
                
                this.compText.setSize(w, h);
                dim = this.compText.getPreferredSize();
                this.compText.setBounds(x, y, w, h);
            }
        }
    }
}
