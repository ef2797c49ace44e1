/*
 * Checks that CashReceiptBarcodePage uses a 24-point Arial field and that its OK action sees the
 * code exactly as typed.
 */
package com.ralvotra.enterprise.treasury.views;

import static com.ralvotra.gov.etracs.Screens.*;
import static com.ralvotra.rcp.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.gov.etracs.Screens.Bean;
import com.ralvotra.rcp.framework.UIRootControllerPanel;

import org.junit.jupiter.api.Test;

class ScreensTest {

    public static class Scan extends Bean {
        /**
         * Copies the typed barcode so the test can compare it.
         */
        public Object doOk() { put("scanned", get("barcode")); return null; }
    }

    @Test
    void okTakesTheScannedCodeAsTyped() {
        UIRootControllerPanel p = open(Scan.class, CashReceiptBarcodePage.class);
        assertEquals(new java.awt.Font("Arial", 0, 24), call(editor(p, "barcode")::getFont));
        type(p, "barcode", "51aB-0x");
        click(p, "doOk");
        assertEquals("51aB-0x", ((Bean) bean(p)).get("scanned"));
        // Called inline because this class has no AfterEach.
        closeAll();
    }
}
