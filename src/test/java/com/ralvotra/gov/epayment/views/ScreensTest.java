/*
 * Opens the second manual post page for a draft record and checks its shown fields, the payment
 * partner choice and the required-field messages.
 */
package com.ralvotra.gov.epayment.views;

import static com.ralvotra.gov.etracs.Screens.*;
import static com.ralvotra.rcp.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.gov.etracs.Screens.Bean;
import com.ralvotra.rcp.framework.ActionMessages;
import com.ralvotra.rcp.framework.UIRootControllerPanel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ScreensTest {

    public static class Post extends Bean {
        public Post() {
            // Date(124, 0, 2) counts years from 1900 and months from 0, so it is 2 January 2024,
            // shown as 2024-01-02.
            super("paymentPartners", List.of("LBP", "GCASH"), "entity", new HashMap(Map.of("dtcreated", new Date(124, 0, 2),
                    "createdby", Map.of("name", "ANA"), "state", "DRAFT")));
        }
    }

    @Test
    void manualPostShowsTheRecordAndAsksForTheRest() {
        UIRootControllerPanel p = open(Post.class, EORManualPostPage2.class);
        assertEquals(List.of("General", "2024-01-02", "ANA", "DRAFT"), labels(p).stream().limit(4).map(String::trim).toList());
        // Entry 2 of the partner list stores GCASH.
        pick(p, "entity.paymentpartnerid", 2);
        assertEquals("GCASH", ((Map) ((Bean) bean(p)).get("entity")).get("paymentpartnerid"));
        ActionMessages messages = new ActionMessages();
        // Validation with the remaining fields empty gives one message per field, each ended by a
        // line break.
        run(() -> p.getCurrentBinding().validate(messages, null));
        assertEquals("Reference No. is required\nAmount is required\nTrace No. is required\nTrace Date is required\nReason is required\n",
                messages.toString());
        closeAll();
    }
}
