package com.ralvotra.rcp.framework;

import java.awt.Component;

/**
* This interface provides a hook to navigate to a new Page.
 */
public  interface NavigationHandler {

    public static final long serialVersionUID = 1;

    /**
     * Implementations show the page. What the handle means is left to them.
     */
    void navigate(Component page, Object handle);
}
