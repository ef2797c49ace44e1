/*
 * Holds an optional Provider and forwards binding lookups to it.
 */
package com.ralvotra.rcp.common;

public class ActionFieldModel {

    private Provider provider;
    
    public Object invoke(Object evtSource) {
        return null;
    }
    
    public void setProvider(Provider provider) {
        this.provider = provider;
    }
    
    public Object getBinding() {
        // Returns null instead of failing when no provider has been set.
        return provider==null? null: provider.getBinding();
    }
    
    public static interface Provider {
        Object getBinding();
    }
}
