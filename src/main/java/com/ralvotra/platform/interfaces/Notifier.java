package com.ralvotra.platform.interfaces;

import java.beans.PropertyChangeListener;

/**
 * remove takes only the source, so callers cannot name which listener to drop.
 */
public interface Notifier {
        
    /**
     * This is used to register from the notifier
     */
    void add(Object source, PropertyChangeListener l);

    /**
     * This is used to unregister from the notifier
     */
    void remove(Object source);

    /**
     * This can be used broadcast notification
     */
    void notify(Object source, String propertyName, Object newValue);
    
}
