/*
 * Provides one kind of signature device under a fixed name; the description reuses that name with
 * a prefix and suffix added.
 */
package com.ralvotra.rcp.sigid.device;

import com.ralvotra.rcp.common.SigIdModel;
import com.ralvotra.rcp.sigid.SigIdDevice;
import com.ralvotra.rcp.sigid.SigIdDeviceProvider;

public class STU430DeviceProvider implements SigIdDeviceProvider 
{
    private static final String PROVIDER_NAME = "STU-430";

    @Override
    public String getName() { return PROVIDER_NAME; }
    
    @Override
    public String getDescription() { return "Wacom " + PROVIDER_NAME + " " + "Device"; }

    @Override
    public SigIdDevice create(SigIdModel model) {
        return new STU430Device(model);
    }
}
