package com.ralvotra.rcp.framework;

import com.ralvotra.rcp.common.UIController;

/**
 * Top panel of a window: the main window's content or a PopupDialog's. Each instance holds its own
 * ActiveComponent.
 */
public class UIRootControllerPanel extends com.ralvotra.rcp.framework.UIControllerPanel {
    
    private ActiveComponent activeComponent = new ActiveComponent();
    
    /**
     * Creates a new instance of UIRootControllerPanel
     */
    public UIRootControllerPanel() {
        super();
    }
    
    public UIRootControllerPanel(UIController ui) {
       super(ui, "default");    
    }
    
    public UIRootControllerPanel(UIController ui, String page) {
       super(ui, page);
    }
    
    public ActiveComponent getActiveComponent() {
        return activeComponent;
    }

}
