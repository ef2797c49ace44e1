/*
 * Adds a styles accessor and a provider subinterface to the document view model.
 */
package com.ralvotra.rcp.common;

public class HtmlViewModel extends DocViewModel {
    
    public HtmlViewModel() {
    }
    
    /**
     * Always returns null here, so callers receive no style text.
     */
    public String getStyles() {
        return null;
    }
    
    public static interface ViewProvider extends DocViewModel.Provider {
    }
}
