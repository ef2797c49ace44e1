/*
 * Defines a named, described factory that builds a signature device for a given model.
 */
package com.ralvotra.rcp.sigid;

import com.ralvotra.rcp.common.SigIdModel;

public interface SigIdDeviceProvider {
    public String getName();
    public String getDescription();
    public SigIdDevice create(SigIdModel model);    
}
