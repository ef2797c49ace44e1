/*
 * Declares item callbacks (lookup, add, remove, update, fetch and rule execution), all taking and
 * returning untyped Object values.
 */
package com.ralvotra.app.common.components;

public interface AppComponentHandler {
    
    Object getLookupHandler();
    void onAddItem(Object item);
    void onRemoveItem(Object item);
    void updateItem(Object item);
    Object fetchItems();   
    Object executeRules(Object info);
    
}
