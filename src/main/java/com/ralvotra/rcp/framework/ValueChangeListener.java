/*
 * Callback given a ValueChangeEvent that may throw any Exception.
 */
package com.ralvotra.rcp.framework;

import com.ralvotra.rcp.common.ValueChangeEvent;

public interface ValueChangeListener {
    void onChange(ValueChangeEvent e) throws Exception;
}
