/*
 * Control with a name, dependency names, a style map and an index, refreshed for a given action.
 */
package com.ralvotra.rcp.framework;

import java.util.Map;

public interface UIActiveControl extends UIControl, Comparable {
    public void refresh(String action);
    public String getName();
    public String[] getDepends();
    public void setStyle(Map style);
    public void setIndex(int index);
    public int getIndex();
}
