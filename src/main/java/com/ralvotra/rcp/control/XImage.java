/*
 * Shows an image loaded from iconpath in a label. load and every refresh reload it, and at design
 * time setting the path shows the image at once.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.framework.AbstractUIControl;

import java.beans.Beans;
import java.net.URL;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class XImage extends AbstractUIControl {
    
    private String iconpath;
    
    private JLabel output = new JLabel();
    private String expression;
    
    
    
    public XImage() {
        super.add(output);
    }
    
    public String getIconpath() {
        return iconpath;
    }

    
    private ImageIcon getIcon() {
        // A path containing :// is read as a URL. Any other path is looked up through the context
        // class loader, then through this class. A failure or a missing resource yields no icon.
        if( iconpath == null || iconpath.trim().length() <1)
            return null;
        try {
            URL url = null;
            if( iconpath.contains("://")) {
                url = new URL(iconpath);
            } else {
                ClassLoader cl = Thread.currentThread().getContextClassLoader();
                url = cl.getResource(iconpath);
                if( url == null ) {
                    url = getClass().getResource(iconpath);
                }
            }
            if( url == null ) return null;
            return new ImageIcon(url);
        }
        catch(Exception ign) {;} 
        return null;
    }
    
    public void setIconpath(String iconpath) { 
        this.iconpath = iconpath;
        if(Beans.isDesignTime()) {
            output.setIcon( getIcon() );
        }
    }
    
    public void load() {
        refresh( getName() );
    }

    /**
     * fldName is ignored, and the icon is always reloaded from iconpath.
     */
    public void refresh(String fldName) {
        output.setIcon( getIcon() );
    }

    public void setStyle(Map props) {
    }
}
