/*
 * Chooses a UIController for an outcome, given the current controller.
 */
package com.ralvotra.rcp.framework;

import com.ralvotra.rcp.common.UIController;

public interface UIControllerProvider {
    public UIController getController(String outcome, UIController current);
}
