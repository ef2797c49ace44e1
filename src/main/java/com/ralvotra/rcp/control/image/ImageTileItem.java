/*
 * Swing label that shows a picture above an HTML caption, redrawing each icon into a transparent
 * image of the current icon size. setIcon reads that size when called, so a later setIconSize does
 * not rescale an icon already set.
 */
package com.ralvotra.rcp.control.image;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

class ImageTileItem extends JLabel {
    
    private final Dimension DEFAULT_ICON_SIZE = new Dimension(100, 80);
    private Dimension iconSize;
    
    ImageTileItem() {
        // Passing null installs the 100x80 default, so iconSize is never null afterwards.
        setIconSize(null);
        setVerticalAlignment(JLabel.TOP); 
        setHorizontalTextPosition(JLabel.CENTER);
        setVerticalTextPosition(JLabel.BOTTOM);
    } 
    
    public void setIcon(ImageIcon icon) {
        super.setIcon(getScaledIcon(icon));
    } 
    
    public void setText(String text) { 
        // Null becomes an empty caption inside the html wrapper.
        super.setText("<html>" + (text == null ? "" : text) + "</html>");
    } 
    
    public void setText(Object value) {
        setText(value == null ? "" : value.toString()); 
    } 
    
    public Dimension getIconSize() {
        return iconSize;
    } 
    
    public void setIconSize(Dimension iconSize) {
        this.iconSize = (iconSize == null ? DEFAULT_ICON_SIZE : iconSize);
    } 
    
    private ImageIcon getScaledIcon(ImageIcon icon) {
        Dimension dim = getIconSize();
        // A null icon still yields a blank image of full size, keeping every tile equally sized.
        BufferedImage bi = new BufferedImage(dim.width, dim.height, BufferedImage.TYPE_INT_ARGB);
        if(icon == null) {
            return new ImageIcon(bi);
        } 
        
        int iw = icon.getIconWidth();
        int ih = icon.getIconHeight(); 
        
        // fit the image inside the icon area, keeping its aspect ratio, and center it
        double sx = dim.width / ((double) iw);
        double sy = dim.height / ((double) ih);
        // The smaller factor wins: a 200x100 image in 100x80 gives sx 0.5 and sy 0.8, so 100x50
        // drawn at offset 0,15.
        double s = (sy > sx ? sx : sy);
        
        int nw = (int) (iw * s);
        int nh = (int) (ih * s);
        int nx = (dim.width - nw) / 2;
        int ny = (dim.height - nh) / 2; 
        
        Graphics2D g2 = null;
        try {
            g2 = bi.createGraphics();
            g2.drawImage(icon.getImage(), nx, ny, nw, nh, null); 
        } catch(Throwable t) {
        } finally {
            try { g2.dispose(); } catch(Throwable t) {} 
        } 
        return new ImageIcon(bi);
    } 
    
}
