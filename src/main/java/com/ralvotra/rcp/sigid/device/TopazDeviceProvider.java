/*
 * Provides another signature device kind under a fixed name; the description is that name followed
 * by "Signature Device".
 */
package com.ralvotra.rcp.sigid.device;

import com.ralvotra.rcp.common.SigIdModel;
import com.ralvotra.rcp.sigid.SigIdDevice;
import com.ralvotra.rcp.sigid.SigIdDeviceProvider;

public class TopazDeviceProvider implements SigIdDeviceProvider 
{
    private static final String PROVIDER_NAME = "Topaz";

    @Override
    public String getName() { return PROVIDER_NAME; }
    
    @Override
    public String getDescription() { return PROVIDER_NAME + " " + "Signature Device"; }

    @Override
    public SigIdDevice create(SigIdModel model) {
        return new TopazDevice(model);
    }      
}
