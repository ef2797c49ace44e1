/*
 * Supplies a list fetch and an item-open handler; both return null.
 */
package com.ralvotra.rcp.common;

import java.util.List;
import java.util.Map;

public class TileViewModel {
    public List fetchList(Map params) {
        return null;
    }
    public Object onOpenItem(Object item) {
        return null;
    }
}
