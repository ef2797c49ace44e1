package com.ralvotra.rcp.framework;

import com.ralvotra.rcp.common.Action;

import java.util.List;

/**
 * Supplies the actions of a category, such as a menu path; an action's name is the category of
 * its own children. Registered as a service or held by the bean.
 */
public interface ActionProvider {
    List<Action> getActions(String category, Object root);
    boolean hasItems(String category, Object root);
}
