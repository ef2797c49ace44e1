package com.ralvotra.rcp.support;

import com.ralvotra.rcp.framework.ControlSupport;

import javax.swing.ImageIcon;

/**
 * Loads the client's icons by resource name.
 */
public final class ResourceUtil {

    public static ImageIcon getImageIcon(String name) {
        return ControlSupport.getImageIcon(name);
    }

    private ResourceUtil() {
    }
}
