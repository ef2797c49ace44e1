/*
 * Active control that also accepts a style map stored under a key.
 */
package com.ralvotra.rcp.framework;

import java.util.Map;

public interface UIComposite extends UIActiveControl{
    
    public void setStyle(String key, Map style); 
    
}
