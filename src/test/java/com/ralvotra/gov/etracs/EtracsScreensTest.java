/*
 * Opens four RPT pages (message, manual approval, machine appraisal and ledger mapping) against
 * beans seeded from key/value pairs. Each test drives the page's lists, lookups and buttons. It
 * then checks what the page shows and what the bean's methods store. Lookups come from Rows beans,
 * and the ledger mapping page also registers a rptledger lookup bean and page.
 */
package com.ralvotra.gov.etracs;

import static com.ralvotra.gov.etracs.Screens.*;
import static com.ralvotra.rcp.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.gov.etracs.rpt.workflow.RPTManualApprovalPage;
import com.ralvotra.gov.etracs.rpt.workflow.RPTMessagePage;
import com.ralvotra.gov.etracs.rptis.views.FAASLedgerMappingPage;
import com.ralvotra.gov.etracs.rptis.views.RPUMachInfoAppraisalPage;
import com.ralvotra.rcp.common.AbstractListModel;
import com.ralvotra.rcp.common.Column;
import com.ralvotra.rcp.component.grid.GridTable;
import com.ralvotra.rcp.control.XDataTable;
import com.ralvotra.rcp.framework.UIRootControllerPanel;
import com.ralvotra.rcp.support.LookupPage;
import com.ralvotra.rcp.support.ReadOnlyTextLabel;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EtracsScreensTest {

    @AfterEach
    void close() {
        closeAll();
    }

    public static class Message extends Bean {
        public Message() {
            // An empty mode keeps the signature image hidden until showSignViewer sets it to sign.
            super("mode", "", "signature", new HashMap(),
                    "assignees", List.of(Map.of("name", "ANA", "title", "CLERK"), Map.of("name", "BEN")));
        }
        public void paste() { put("message", "COPIED"); }
        public void showSignViewer() { put("mode", "sign"); }
    }

    @Test
    void messageListsAssigneesPastesAndShowsTheSignatureToSign() {
        UIRootControllerPanel p = open(Message.class, RPTMessagePage.class);
        Message bean = bean(p);
        // An assignee with a title shows as "name (title)", one without shows only the name, and a
        // dash comes first.
        assertEquals(List.of("-", "ANA (CLERK)", "BEN"), entries(p, "assignee"));
        Component signature = find(p, "signature.image");
        assertFalse(call(signature::isVisible));
        pick(p, "assignee", 2);
        click(p, "paste");
        assertEquals("COPIED", call(() -> find((JScrollPane) find(p, "message"), JTextArea.class).getText()));
        click(p, "showSignViewer");
        assertTrue(call(signature::isVisible));
        assertEquals("BEN", ((Map) bean.get("assignee")).get("name"));
    }

    public static class Approval extends Bean {
        public Approval() {
            // The lookup row is a HashMap and has no dtsigned, so picking it replaces MARIA and
            // leaves the date field empty.
            super("lookupApprover", new Rows(List.of(new HashMap(Map.of("name", "JUAN")))),
                    "approver", Map.of("name", "MARIA", "dtsigned", new Date()));
        }
        public Object doOk() { put("ok", true); return null; }
    }

    @Test
    void approvalPicksTheApproverAndDatesIt() throws Exception {
        UIRootControllerPanel p = open(Approval.class, RPTManualApprovalPage.class);
        Approval bean = bean(p);
        lookup(p, "approver", 0);
        assertEquals(List.of("JUAN", ""), List.of(text(p, "approver"), text(p, "approver.dtsigned")));
        type(p, "approver.dtsigned", "2024-05-06");
        click(p, "doOk");
        assertEquals(true, bean.get("ok"));
        // The typed text becomes a Date at midnight of that day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2024-05-06"), ((Map) bean.get("approver")).get("dtsigned"));
    }

    public static class Appraisal extends Bean {
        public Appraisal() {
            super("lookupFaas", new Rows(List.of()), "machuses", List.of(
                    Map.of("actualuse", Map.of("name", "SHOP"), "taxable", true, "machines", List.of(Map.of("brand", "ACME"))),
                    Map.of("actualuse", Map.of("name", "HOME"), "taxable", false, "machines",
                            List.of(Map.of("brand", "KDK"), Map.of("brand", "LG", "marketvalue", new BigDecimal("1500"))))));
            // fetchList returns the machines of the map under actualuse, or an empty list when
            // none is set.
            put("machineListHandler", new AbstractListModel() {
                public Column[] getColumns() { return null; }
                public List fetchList(Map params) { return get("actualuse") == null ? List.of() : (List) ((Map) get("actualuse")).get("machines"); }
            });
        }
        public void addMachine() { put("added", true); }
    }

    @Test
    void machineAppraisalListsTheUsesMachinesAndShowsThePickedOne() {
        UIRootControllerPanel p = open(Appraisal.class, RPUMachInfoAppraisalPage.class);
        Appraisal bean = bean(p);
        // Each use shows as its name with TAXABLE or EXEMPT from its taxable flag.
        assertEquals(List.of("SHOP - TAXABLE", "HOME - EXEMPT"), entries(p, "actualuse"));
        GridTable table = find((XDataTable) find(p, "selectedMachine"), GridTable.class);
        // One row means SHOP, with one machine, is in actualuse before any pick.
        assertEquals(1, call(table::getRowCount));
        pick(p, "actualuse", 1);
        // Entry 1, HOME, has two machines.
        assertEquals(2, call(table::getRowCount));
        focus(table);
        run(() -> table.changeSelection(1, 0, false, false));
        assertTrue(labels(p).contains("LG"));
        // Row 1 is LG, whose market value 1500 shows as 1,500.00.
        assertEquals("1,500.00", call(() -> find((Container) find(p, "selectedMachine.marketvalue"), ReadOnlyTextLabel.class).getText()));
        assertEquals("Add", call(((AbstractButton) find(p, "addMachine"))::getText));
        click(p, "addMachine");
        assertEquals(true, bean.get("added"));
    }

    public static class Mapping extends Bean {
        public Mapping() { super("hasledger", false, "entity", Map.of("taxpayer", Map.of("entityno", "E1", "name", "JUAN"))); }
        public Object updateMapping() { put("hasledger", true); put("info", "MAPPED"); return null; }
    }

    public static class Ledgers extends Rows {
        public Ledgers() { super(List.of(Map.of("name", "L", "tdno", "TD-9", "totalav", new BigDecimal("5")))); }
    }

    @Test
    void ledgerMappingPicksALedgerThenShowsItMapped() {
        // The extra pair registers Ledgers under rptledger for the page's ledger lookup.
        UIRootControllerPanel p = open(Mapping.class, FAASLedgerMappingPage.class,
                "rptledger.bean", Ledgers.class.getName(), "rptledger.page", LookupPage.class.getName());
        assertTrue(labels(p).contains("E1 - JUAN"));
        lookup(p, "ledger", 0);
        assertEquals("TD-9", text(p, "ledger"));
        // totalav 5 shows with two decimals.
        assertEquals("5.00", text(p, "ledger.totalav"));
        click(p, "updateMapping");
        // With hasledger true the button and the lookup hide, and the mapped TD number and info
        // show as labels.
        assertFalse(call(find(p, "updateMapping")::isShowing));
        assertFalse(call(find(p, "ledger")::isShowing));
        assertTrue(labels(p).containsAll(List.of("TD-9", "MAPPED")));
    }
}
