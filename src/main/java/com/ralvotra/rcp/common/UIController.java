/*
 * Contract for a controller that exposes a code bean, its views and default view class, settable
 * id, title and name, and initialization from a code map and id.
 */
package com.ralvotra.rcp.common;

import java.util.Map;

public interface UIController {
    
    Object getCodeBean();    
    Class getDefaultView();
    UIView[] getViews();
    
    String getId();
    String getTitle();
    String getName();
    
    void setId(String id);
    void setTitle(String title);
    void setName(String name);
        
    Object init(Map code, String id);
}
