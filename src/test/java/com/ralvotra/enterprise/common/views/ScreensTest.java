/*
 * Opens DataImporterPage, InstallmentPage and OwnerPage against beans seeded from key/value pairs.
 * Each test changes a field, checks how the page shows or hides controls, and checks what the
 * bean's methods store.
 */
package com.ralvotra.enterprise.common.views;

import static com.ralvotra.gov.etracs.Screens.*;
import static com.ralvotra.rcp.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.gov.etracs.Screens.Bean;
import com.ralvotra.gov.etracs.Screens.Rows;
import com.ralvotra.rcp.common.Action;
import com.ralvotra.rcp.common.ProgressModel;
import com.ralvotra.rcp.control.XProgressBar;
import com.ralvotra.rcp.framework.UIRootControllerPanel;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ScreensTest {

    @AfterEach
    void close() {
        closeAll();
    }

    static boolean shown(Container p, String name) {
        return call(((Component) find(p, name))::isShowing);
    }

    public static class Importer extends Bean {
        /**
         * Counter 3 and total 10 give the label "Processing 3 of 10" once processing starts.
         */
        public Importer() { super("processing", false, "counter", 3, "totalcount", 10, "progressBarHandler", new ProgressModel(null)); }
        public void start() { put("processing", true); }
    }

    @Test
    void importerSwapsItsControlsWhileProcessing() {
        UIRootControllerPanel p = open(Importer.class, DataImporterPage.class);
        // Start shows only after a file is typed, so both buttons are hidden at first.
        assertFalse(shown(p, "start") || shown(p, "stop"));
        type(p, "file", "/tmp/a.xls");
        click(p, "start");
        // While processing, start, close and the file field are hidden or disabled, and stop and
        // the progress bar show.
        assertFalse(shown(p, "start") || shown(p, "_close") || call(editor(p, "file")::isEnabled));
        assertTrue(shown(p, "stop") && call(find(p, XProgressBar.class)::isShowing));
        assertTrue(labels(p).contains("Processing 3 of 10"));
    }

    /** An installment whose downpayment and principal follow the rate, as the caller's bean reckons them. */
    public static class Installment extends Bean {
        public Installment() {
            // The map subclass recomputes the amounts when the rate is stored.
            super("showActions", true, "lookupInstallmentAccount", new Rows(List.of()), "entity", new HashMap(Map.of("amount", 1000, "term", 12,
                    "item", Map.of("title", "INST"), "startyear", 2024, "startmonth", 1)) {
                public Object put(Object key, Object value) {
                    if ("downpaymentrate".equals(key)) {
                        // The page passes the rate as a BigDecimal, which the cast needs. Moving
                        // the point one place multiplies by 10, which equals rate percent of the
                        // amount 1000: rate 10 gives downpayment 100.
                        super.put("downpayment", ((BigDecimal) value).movePointRight(1));
                        // Principal is set after downpayment because it reads it: 1000 minus 100
                        // gives 900.
                        super.put("principal", new BigDecimal(1000).subtract((BigDecimal) get("downpayment")));
                    }
                    return super.put(key, value);
                }
            });
        }
        public void doOk() { put("ok", true); }
    }

    @Test
    void installmentRefreshesWhatTheRateChangesAndOkRunsTheBean() {
        UIRootControllerPanel p = open(Installment.class, InstallmentPage.class);
        type(p, "entity.downpaymentrate", "10");
        // The page refreshes the downpayment, shown as 100.00, after the rate is typed.
        assertEquals(List.of("100.00", "INST"), List.of(text(p, "entity.downpayment"), text(p, "entity.item")));
        assertTrue(labels(p).contains("900"));
        click(p, "doOk");
        assertEquals(true, ((Bean) bean(p)).get("ok"));
    }

    public static class Owner extends Bean {
        public Owner() {
            super("entityTypes", List.of("INDIVIDUAL", "JURIDICAL"),
                    "entity", new HashMap(Map.of("entitytype", "JURIDICAL", "id", Map.of("type", new HashMap()))),
                    "formActions", List.of(new Action("save", "Save")));
        }
        public void save() { put("saved", true); }
    }

    @Test
    void ownerPageFollowsTheEntityTypeAndKeepsTheIdTypeName() {
        UIRootControllerPanel p = open(Owner.class, OwnerPage.class);
        assertFalse(call(editor(p, "entity.ownerno")::isEnabled));
        assertTrue(shown(p, "entity.name") && labels(p).contains("Administrator or primary contact name"));
        // Entry 1, INDIVIDUAL, hides the single name field and shows the personal info section.
        pick(p, "entity.entitytype", 1);
        assertFalse(shown(p, "entity.name"));
        assertTrue(labels(p).contains("Personal Info"));
        pick(p, "entity.id.type.name", 1);
        Map entity = (Map) ((Bean) bean(p)).get("entity");
        // Picking entry 1 of the ID type stores PASSPORT in the nested type map.
        assertEquals("PASSPORT", ((Map) ((Map) entity.get("id")).get("type")).get("name"));
        type(p, "entity.lastname", "CRUZ");
        type(p, "entity.firstname", "BEN");
        // The save button comes from the bean's formActions entry.
        click(p, "save");
        assertEquals(true, ((Bean) bean(p)).get("saved"));
    }
}
