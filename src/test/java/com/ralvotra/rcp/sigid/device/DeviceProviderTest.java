/*
 * Checks both signature-device providers: each reports its fixed name and description, and each
 * create call on the same model returns a new device of the expected class.
 */
package com.ralvotra.rcp.sigid.device;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.rcp.common.SigIdModel;
import com.ralvotra.rcp.sigid.SigIdDevice;
import com.ralvotra.rcp.sigid.SigIdDeviceProvider;

import org.junit.jupiter.api.Test;

class DeviceProviderTest {

    private static void check(SigIdDeviceProvider p, String name, String description, Class<?> device) {
        assertEquals(name, p.getName());
        assertEquals(description, p.getDescription());
        SigIdModel model = new SigIdModel();
        SigIdDevice first = p.create(model);
        assertInstanceOf(device, first);
        // Calling create twice on one model must give two distinct device objects.
        assertNotSame(first, p.create(model), "each call makes a new device");
    }

    @Test
    void eachProviderNamesItselfAndCreatesANewDeviceForAModel() {
        check(new STU430DeviceProvider(), "STU-430", "Wacom STU-430 Device", STU430Device.class);
        check(new TopazDeviceProvider(), "Topaz", "Topaz Signature Device", TopazDevice.class);
    }
}
