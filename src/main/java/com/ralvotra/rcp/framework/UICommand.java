package com.ralvotra.rcp.framework;

import java.util.Map;

/**
 * getTarget is read by UIControllerPanel.navigate. A non-blank target opens the outcome in another
 * window.
 */
public interface UICommand extends UIActiveControl {
    
    boolean isImmediate();    
    String getConfirmWhen();
    String getConfirmMessage();    
    String getPermission();
    
    public boolean isUpdate();
    public Map getParameters();
    
    /*
     * target is only for non-call commands. This is useful when the command is
     * expected to open outside of the current target window
     */
    public String getTarget();
}
