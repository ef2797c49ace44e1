/*
 * Opens AppInitialPage, InfoVariablePage, AddBillitemPage and a small page of InfoListComponents
 * against beans seeded from key/value pairs. Each test then checks which named controls show and
 * what the bean holds after picks, clicks and lookups.
 */
package com.ralvotra.app.common.views;

import static com.ralvotra.gov.etracs.Screens.*;
import static com.ralvotra.rcp.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.app.common.components.AppComponentHandler;
import com.ralvotra.app.common.components.InfoListComponent;
import com.ralvotra.gov.etracs.Screens.Bean;
import com.ralvotra.gov.etracs.Screens.Rows;
import com.ralvotra.rcp.framework.UIRootControllerPanel;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JList;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ScreensTest {

    @AfterEach
    void close() {
        closeAll();
    }

    /**
     * Finds the control by name and asks whether it is showing.
     */
    static boolean shown(Container p, String name) {
        return call(((Component) find(p, name))::isShowing);
    }

    static Map entity(UIRootControllerPanel p) {
        return (Map) ((Bean) bean(p)).get("entity");
    }

    public static class Initial extends Bean {
        /**
         * The web source shows the tracking number; the test expects capture mode to swap it for
         * the task state.
         */
        public Initial() { super("source", "web", "txnmode", "CAPTURE", "taskStates", List.of("OPEN")); }
    }

    @Test
    void initialPageShowsTheFieldsOfThePickedSource() {
        UIRootControllerPanel p = open(Initial.class, AppInitialPage.class);
        assertTrue(shown(p, "trackingno"));
        assertFalse(shown(p, "taskstate") || labels(p).contains("CAPTURE"));
        click(p, "Manual Capture");
        assertEquals("capture", ((Bean) bean(p)).get("source"));
        assertFalse(shown(p, "trackingno"));
        assertTrue(shown(p, "taskstate") && labels(p).contains("CAPTURE"));
    }

    public static class Variable extends Bean {
        public Variable() {
            super("mode", "edit", "datatypes", List.of("string", "array"), "lookupList", List.of(),
                    "entity", new HashMap(Map.of("arrayvalues", new ArrayList(List.of("A", "B")))));
        }
        /**
         * Removes the list value the page binds as selectedListItem from entity.arrayvalues.
         */
        public void removeListItem() { ((List) ((Map) get("entity")).get("arrayvalues")).remove(get("selectedListItem")); }
    }

    @Test
    void variablePageListsAnArraysValuesAndRemovesThePickedOne() {
        UIRootControllerPanel p = open(Variable.class, InfoVariablePage.class);
        JList list = (JList) editor(p, "selectedListItem");
        assertFalse(call(editor(p, "entity.objid")::isEnabled) || call(list::isShowing));
        // Entry 2 of the datatype list shows the array value list and hides the unit field.
        pick(p, "entity.datatype", 2);
        assertTrue(call(list::isShowing) && !shown(p, "entity.unit"));
        run(() -> list.setSelectedIndex(1));
        click(p, "removeListItem");
        // After removing B, one value is left: A.
        assertEquals(List.of(1, "A"), call(() -> List.of(list.getModel().getSize(), list.getModel().getElementAt(0))));
        click(p, "Multiselect");
        // The Multiselect check box stores 1 rather than true.
        assertEquals(1, entity(p).get("multiselect"));
    }

    public static class Bill extends Bean {
        public Bill() {
            // showMonth shows the month field only; the lookup row's title is what the item field
            // displays.
            super("showMonth", true, "entity", new HashMap(), "lookupAccount", new Rows(List.of(Map.of("name", "R", "title", "RPT"))));
        }
    }

    @Test
    void billItemPageShowsTheFlaggedFieldsAndTakesTheLookedUpAccount() {
        UIRootControllerPanel p = open(Bill.class, AddBillitemPage.class);
        assertTrue(shown(p, "entity.month"));
        assertFalse(shown(p, "entity.year") || shown(p, "entity.duedate"));
        lookup(p, "entity.item", 0);
        assertEquals("RPT", text(p, "entity.item"));
        assertEquals("RPT", ((Map) entity(p).get("item")).get("title"));
    }

    public static class Infos extends Bean {
        public Infos() {
            // A handler whose every method returns null, just so the first list has a handler.
            super("handler", Proxy.newProxyInstance(Infos.class.getClassLoader(), new Class[] {AppComponentHandler.class}, (o, m, a) -> null));
        }
    }

    public static class InfosPage extends JPanel {
        public InfosPage() {
            InfoListComponent flagged = new InfoListComponent();
            flagged.setHandler("handler");
            // Hiding remove also hides the clear button, as the test checks.
            flagged.setAllowRemove(false);
            add(flagged);
            // A second list with no handler, which shows no add button.
            add(new InfoListComponent());
        }
    }

    @Test
    void infoListShowsTheAllowedButtonsAndNoneWithoutAHandler() {
        UIRootControllerPanel p = open(Infos.class, InfosPage.class);
        InfoListComponent flagged = find(p, InfoListComponent.class);
        // The plain list is the second child of the same parent.
        InfoListComponent plain = (InfoListComponent) call(() -> flagged.getParent().getComponent(1));
        assertTrue(shown(flagged, "addInfos") && shown(flagged, "editInfos") && shown(flagged, "execRules"));
        assertFalse(shown(flagged, "removeInfos") || shown(flagged, "clearInfos") || shown(plain, "addInfos"));
    }
}
