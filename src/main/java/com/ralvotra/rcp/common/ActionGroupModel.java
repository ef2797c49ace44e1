/*
 * Abstract source of the action groups and actions under a parent; opening an action returns null
 * unless overridden.
 */
package com.ralvotra.rcp.common;

public abstract class ActionGroupModel {
    
    public abstract ActionGroup[] fetchGroups(ActionGroup parent);
    public abstract Action[] fetchActions(ActionGroup parent);
    public Object openAction(Action a) { return null; }

}
