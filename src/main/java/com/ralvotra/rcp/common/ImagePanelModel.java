/*
 * Per-item callbacks a tile panel can consult: template, icon, selection result, and a list
 * fetched from a parameter map. Each default returns null.
 */
package com.ralvotra.rcp.common;

import java.util.List;
import java.util.Map;

public class ImagePanelModel {
    
    public ImagePanelModel() {
    }
    
    public Object getTemplate( Object item ) {
        return null;
    }
    
    public Object getIcon( Object item ) {
        return null;
    }
    
    public Object onselect( Object item ) {
        return null;
    }
    
    public List fetchList( Map params ) {
        return null;
    }
    
}
