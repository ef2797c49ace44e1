/*
 * Drives each market screen through the Screens helpers. Every test opens a page class with a code
 * bean built from a small Bean subclass, works its controls, and checks both what the screen shows
 * and what it wrote back into the bean. Screens that use lookups get extra registry pairs
 * (LOOKUPS, or pairs written inline) that name a Rows subclass as the bean and LookupPage as the
 * page for each lookup. Screens that query through QueryService read the in-memory H2 database set
 * up once by server(). Its URL is a system property, so a test that changes it must restore it
 * before later tests run.
 */
package com.ralvotra.gov.etracs.market.views;

import static com.ralvotra.gov.etracs.Screens.*;
import static com.ralvotra.rcp.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.app.common.components.BillItemListComponent;
import com.ralvotra.gov.etracs.Screens;
import com.ralvotra.gov.etracs.Screens.Bean;
import com.ralvotra.gov.etracs.Screens.Rows;
import com.ralvotra.gov.etracs.market.components.MarketCenterLookupComponent;
import com.ralvotra.rcp.common.AbstractListModel;
import com.ralvotra.rcp.common.Action;
import com.ralvotra.rcp.common.Column;
import com.ralvotra.rcp.component.grid.GridTable;
import com.ralvotra.rcp.control.XTabbedPane;
import com.ralvotra.rcp.framework.UIRootControllerPanel;
import com.ralvotra.rcp.support.LookupPage;
import com.ralvotra.seti2.components.SchemaList;
import com.ralvotra.server.QueryService;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MarketScreensTest {

    /**
     * Runs once before all tests, so every test shares the same "market" database.
     */
    @BeforeAll
    static void server() throws Exception {
        // The two market_center rows feed the center combo in the first test. The entity_address
        // row E2 matches the objid of the Owners row, so the address lookup in the account test
        // finds "3 HILL RD". The quoted "orgunit.fullpath" column keeps a dot in its name, which
        // only a quoted identifier allows.
        Screens.server("market", "CREATE TABLE market_center(objid VARCHAR(9), name VARCHAR(30));"
                + "INSERT INTO market_center VALUES ('MC1', 'PUBLIC MARKET'), ('MC2', 'FISH PORT');"
                + "CREATE TABLE entity_address(parentid VARCHAR(9), text VARCHAR(30));"
                + "INSERT INTO entity_address VALUES ('E1', '1 MAIN ST'), ('E2', '3 HILL RD');"
                + "CREATE TABLE vw_market_rental_rate(unitno VARCHAR(9), rate DECIMAL(9,2), ratetype VARCHAR(9),"
                + " batchid VARCHAR(9), \"orgunit.fullpath\" VARCHAR(30));"
                + "INSERT INTO vw_market_rental_rate VALUES ('U1', 100, 'DAY', 'B1', 'CITY/NORTH'), ('U2', 90, 'DAY', 'B2', 'CITY/WEST');");
    }

    @AfterEach
    void close() {
        // Closes the screens opened by each test. The first test also calls this partway through.
        closeAll();
    }

    /**
     * A bean with no members of its own, for pages whose controls only write properties into it.
     */
    public static class Plain extends Bean {
    }

    /**
     * Hosts just the market center component, named "center", so the test can find the pick in the
     * bean under that key.
     */
    public static class CenterPage extends JPanel {
        public CenterPage() {
            MarketCenterLookupComponent center = new MarketCenterLookupComponent();
            center.setName("center");
            add(center);
        }
    }

    @Test
    void centerComponentOffersAllThenWritesThePickedCentersId() {
        UIRootControllerPanel p = open(Plain.class, CenterPage.class);
        // The combo is expected to list "All" first, then each market_center row's name with a
        // trailing space, in insert order.
        assertEquals(List.of("All", "PUBLIC MARKET ", "FISH PORT "), entries(p, "value"));
        // Index 2 is FISH PORT, so its objid MC2 is the value expected under "center".
        pick(p, "value", 2);
        assertEquals("MC2", ((Bean) bean(p)).get("center"));
        // Closes the first screen before reopening, so the second component is built after the URL
        // has changed.
        closeAll();
        String url = System.getProperty(QueryService.URL);
        // Points at a fresh empty in-memory database with no market_center table. With no table,
        // the component is expected to offer only "All".
        System.setProperty(QueryService.URL, "jdbc:h2:mem:none");
        try {
            assertEquals(List.of("All"), entries(open(Plain.class, CenterPage.class), "value"));
        } finally {
            // Restores the shared URL so that later tests query the "market" database again.
            System.setProperty(QueryService.URL, url);
        }
    }

    public static class YearMonth extends Bean {
        /**
         * Records that the page's OK button reached the bean.
         */
        public Object doOk() { put("ok", true); return null; }
    }

    @Test
    void yearMonthTakesTheMonthsNumber() {
        UIRootControllerPanel p = open(YearMonth.class, SpecifyYearMonthPage.class);
        // The year is typed as text but is expected back in the bean as the Integer 2024.
        type(p, "year", "2024");
        // Index 3 is expected to write month number 3 into the bean.
        pick(p, "month", 3);
        click(p, "doOk");
        Bean bean = bean(p);
        assertEquals(List.of(2024, 3, true), List.of(bean.get("year"), bean.get("month"), bean.get("ok")));
    }

    public static class FirstBill extends Bean {
        /**
         * entity is a mutable HashMap because the page writes year and month into it. Its
         * billtype, MONTHLY, is expected as a shown label.
         */
        public FirstBill() { super("entity", new HashMap(Map.of("billtype", "MONTHLY"))); }
        public Object saveInitialBill() { put("saved", true); return null; }
    }

    @Test
    void initialBillRequiresItsPeriodBeforeSaving() {
        UIRootControllerPanel p = open(FirstBill.class, MarketBillInitialPage.class);
        assertTrue(labels(p).contains("MONTHLY"));
        click(p, "saveInitialBill");
        // The first save is expected to be stopped with one line per missing field.
        // saveInitialBill does not run, so "saved" is still unset.
        assertEquals("Year is required\nMonth is required\n", answer("OK"));
        type(p, "entity.year", "2024");
        pick(p, "entity.month", 12);
        click(p, "saveInitialBill");
        assertEquals(true, ((Bean) bean(p)).get("saved"));
    }

    public static class NewAccount extends Bean {
        /**
         * The anonymous entity map copies every entry of a value put under "unit" into itself.
         * Picking the unit row therefore puts its rate 100 and ratetype DAY into entity, which the
         * test later expects as the label "100 /  DAY". The unit lookup serves one row whose org
         * unit name is WING A.
         */
        public NewAccount() {
            super("mode", "create", "paymentModes", List.of("DAILY"), "entity", new HashMap() {
                public Object put(Object key, Object value) {
                    if ("unit".equals(key)) putAll((Map) value);
                    return super.put(key, value);
                }
            }, "availableUnitLookup", new Rows(List.of(Map.of("name", "U1", "unitno", "U1", "orgunit", Map.of("name", "WING A"),
                    "rate", 100, "ratetype", "DAY"))));
        }
        /**
         * Joins the string forms of any values with the separator. For example, [1, 2] with ", "
         * gives "1, 2". The cast is needed because the list is raw.
         */
        public String join(List values, String separator) {
            return (String) values.stream().map(String::valueOf).collect(Collectors.joining(separator));
        }
    }

    public static class Owners extends Rows {
        /**
         * The owner row is a mutable HashMap whose objid E2 matches entity_address.parentid E2.
         */
        public Owners() { super(List.of(new HashMap(Map.of("objid", "E2", "name", "ANA")))); }
    }

    public static class CenterRows extends Rows {
        public CenterRows() { super(List.of(Map.of("objid", "MC1", "name", "PUBLIC MARKET"))); }
    }

    /**
     * Registry pairs that give the "entity" and "market_center" lookups their bean and page. They
     * are passed to open after the start pairs.
     */
    static final String[] LOOKUPS = {"entity.bean", Owners.class.getName(), "entity.page", LookupPage.class.getName(),
            "market_center.bean", CenterRows.class.getName(), "market_center.page", LookupPage.class.getName()};

    @Test
    void accountCreatePicksOwnerAndAddressCenterAndUnitAndActivates() {
        UIRootControllerPanel p = open(NewAccount.class, MarketAccountCreatePage.class, LOOKUPS);
        lookup(p, "entity.owner", 0);
        lookup(p, "entity.owner.address", 0);
        lookup(p, "entity.center", 0);
        lookup(p, "entity.unit", 0);
        // The radio is found by its text, which begins with a space.
        click(p, " Active");
        // The unit field is expected to join unitno and the org unit name as "U1 -  WING A", with
        // the name's leading space kept.
        assertEquals(List.of("ANA", "3 HILL RD", "PUBLIC MARKET", "U1 -  WING A"), List.of(text(p, "entity.owner"),
                text(p, "entity.owner.address"), text(p, "entity.center"), text(p, "entity.unit")));
        assertTrue(labels(p).contains("100 /  DAY"));
        assertEquals("ACTIVE", ((Map) ((Bean) bean(p)).get("entity")).get("state"));
    }

    public static class Bill extends Bean {
        public Bill() {
            // entity is an immutable Map.of because this page only reads it. January 5th is given
            // as month 0, since GregorianCalendar counts months from zero.
            super("entity", Map.of("state", "PAID", "unitno", "U1", "orgunit", Map.of("name", "WING A"),
                    "fromdate", new GregorianCalendar(2024, 0, 5).getTime(), "amount", new BigDecimal("1234.5")),
                    "billItems", List.of(Map.of("item", "RENT")), "pmtHandler", new Payments());
            // Added after super because the anonymous model's fetchList calls this bean's get, and
            // this cannot be referenced before super returns.
            put("billItemHandler", new AbstractListModel() {
                public Column[] getColumns() { return new Column[] {new Column("item", "Item")}; }
                public List fetchList(Map params) { return (List) get("billItems"); }
            });
        }
    }

    public static class Payments extends AbstractListModel {
        /**
         * Has no payment rows but offers one action, voidPayment, which the test expects to show
         * on the second tab.
         */
        public Column[] getColumns() { return new Column[] {new Column("amount", "Amount")}; }
        public List fetchList(Map params) { return List.of(); }
        public List getActions() { return List.of(new Action("voidPayment", "Void")); }
    }

    @Test
    void rentalBillShowsItsAccountAndPeriodAndOffersPaymentActionsOnlyOnceItemsAreLocked() {
        UIRootControllerPanel p = open(Bill.class, MarketRentalBillPage.class);
        // The amount 1234.5 is expected as "1,234.50", and the month-0 date as "Jan 05 2024".
        assertTrue(labels(p).containsAll(List.of("U1  ( WING A  )", "Jan 05 2024", "1,234.50")));
        assertEquals(1, call(find(find(p, BillItemListComponent.class), GridTable.class)::getRowCount));
        // With the bill's state PAID, no showing button with the text "Add" is expected anywhere
        // on the page.
        assertNull(call(() -> find(p, c -> c instanceof AbstractButton && c.isShowing() && "Add".equals(((AbstractButton) c).getText()))));
        run(() -> find(p, XTabbedPane.class).setSelectedIndex(1));
        assertTrue(call(find(p, "voidPayment")::isShowing));
    }

    public static class Batch extends Bean {
        /**
         * The flags fixed=1, frequency=0 and includeunits=1 set the starting radios. After the two
         * clicks, the test expects fixed 0 and frequency 1. addUnits stands in for unit picking by
         * writing a units string straight into entity.
         */
        public Batch() { super("rateTypes", List.of("DAY"), "entity", new HashMap(Map.of("objid", "B1", "fixed", 1, "frequency", 0, "includeunits", 1))); }
        public void addUnits() { ((Map) get("entity")).put("units", "U1, U2"); }
    }

    @Test
    void batchRateShowsTheFieldsOfItsChoicesAndListsItsUnits() {
        UIRootControllerPanel p = open(Batch.class, MarketBatchRentalRatePage.class, LOOKUPS);
        Map entity = (Map) ((Bean) bean(p)).get("entity");
        assertTrue(call(find(p, "entity.ratetype")::isShowing));
        // With frequency 0 the interval field is expected to be hidden, and with fixed 1 the rate
        // type field shown.
        assertFalse(call(find(p, "entity.interval")::isShowing));
        click(p, "Percentage");
        click(p, "Repeat every");
        assertFalse(call(find(p, "entity.ratetype")::isShowing));
        Component interval = find(p, "entity.interval");
        // The interval editor must lie fully inside its parent, and its own caption label must not
        // show.
        assertTrue(call(() -> new Rectangle(interval.getParent().getSize()).contains(interval.getBounds())
                && !find((Container) interval, JLabel.class).isShowing()));
        Component unitsRadio = find(p, c -> c instanceof JRadioButton && ((JRadioButton) c).getText().startsWith("Include units"));
        // The include-units radio must get at least its preferred width, so its text is not cut
        // short.
        assertTrue(call(() -> unitsRadio.getWidth() >= unitsRadio.getPreferredSize().width));
        assertTrue(call(find(p, "entity.enddate")::isShowing));
        click(p, "addUnits");
        assertEquals("U1, U2", text(p, "entity.units"));
        // Same map as read before the clicks, so the radio choices were written into the bean's
        // entity.
        assertEquals(List.of(0, 1), List.of(entity.get("fixed"), entity.get("frequency")));
        assertEquals(1, call(find(find(p, SchemaList.class), GridTable.class)::getRowCount));
    }

    public static class Fee extends Bean {
        /**
         * entity starts empty; the picks and the lookup fill recurtype and item.
         */
        public Fee() { super("entity", new HashMap(), "recurTypes", List.of("MONTHLY", "YEARLY")); }
    }

    public static class Items extends Rows {
        public Items() { super(List.of(Map.of("name", "RENT", "title", "MARKET RENTAL"))); }
    }

    @Test
    void recurringFeeTakesItsTypeAndPicksItsItem() {
        // Inline pairs register the market_itemaccount lookup with the Items rows.
        UIRootControllerPanel p = open(Fee.class, MarketRecurringFeePage.class,
                "market_itemaccount.bean", Items.class.getName(), "market_itemaccount.page", LookupPage.class.getName());
        Map entity = (Map) ((Fee) bean(p)).get("entity");
        // With recurTypes [MONTHLY, YEARLY], index 2 is expected to be YEARLY, so one entry comes
        // before the list.
        pick(p, "entity.recurtype", 2);
        lookup(p, "entity.item", 0);
        // The field shows the row's title, while entity.item keeps the whole row, checked below by
        // its name.
        assertEquals("MARKET RENTAL", text(p, "entity.item"));
        assertEquals("YEARLY", entity.get("recurtype"));
        assertEquals("RENT", ((Map) entity.get("item")).get("name"));
    }

    public static class Rate extends Bean {
        /**
         * Starts in edit mode, in which the effective date is expected to be disabled.
         */
        public Rate() { super("mode", "edit", "entity", new HashMap(), "rateTypes", List.of("DAILY", "MONTHLY")); }
    }

    @Test
    void rentalRateDatesOnlyWhenCreatedAndRequiresItsFields() {
        UIRootControllerPanel p = open(Rate.class, MarketRentalRatePage.class);
        Rate bean = bean(p);
        assertFalse(call(() -> editor(p, "entity.effectivedate").isEnabled()));
        bean.put("mode", "create");
        // Navigating to a null target makes the page read the changed mode again.
        run(() -> p.navigate(null, null));
        assertTrue(call(() -> editor(p, "entity.effectivedate").isEnabled()));
        // Index 1 is DAILY, given the same leading entry before rateTypes.
        pick(p, "entity.ratetype", 1);
        click(p, "doOk");
        // Three fields are still empty after only the rate type is picked, so the save is stopped
        // with one line each.
        assertEquals("Rate is required\nEffective Date is required\nReason is required\n", answer("OK"));
        assertEquals("DAILY", ((Map) bean.get("entity")).get("ratetype"));
    }

    public static class Unit extends Bean {
        public Unit() {
            super("centerList", List.of(Map.of("name", "NORTH", "units", List.of(Map.of("name", "A"), Map.of("name", "B"))),
                    Map.of("name", "SOUTH", "units", List.of(Map.of("name", "C")))));
        }
        public Object get(Object key) {
            // orgunitList is derived from the current center: an empty list until a center is
            // picked, then that center's units. For example, after SOUTH is picked it gives
            // [{name=C}].
            return "orgunitList".equals(key) ? (get("center") == null ? List.of() : ((Map) get("center")).get("units")) : super.get(key);
        }
        public Object doOk() { put("ok", true); return null; }
    }

    @Test
    void billGroupUnitListsTheOrgUnitsOfThePickedCenter() {
        UIRootControllerPanel p = open(Unit.class, MarketAddBillGroupUnitPage.class);
        Unit bean = bean(p);
        // With no center picked, the org unit combo is expected to hold only the "-" entry.
        assertEquals(List.of("-"), entries(p, "orgunit"));
        pick(p, "center", 1);
        assertEquals(List.of("-", "A ", "B "), entries(p, "orgunit"));
        // Index 2 is SOUTH, so index 1 of its org unit combo is unit C.
        pick(p, "center", 2);
        pick(p, "orgunit", 1);
        click(p, "doOk");
        assertEquals(Map.of("name", "C"), bean.get("orgunit"));
        assertEquals(true, bean.get("ok"));
    }

    public static class OrgUnit extends Bean {
        /**
         * The page only reads these values; entity is a HashMap holding the full path.
         */
        public OrgUnit() { super("parentOrg", Map.of("name", "MAIN"), "entity", new HashMap(Map.of("fullpath", "MAIN/WING A"))); }
    }

    @Test
    void orgUnitShowsItsParentAndFullPath() {
        UIRootControllerPanel p = open(OrgUnit.class, MarketOrgUnitPage.class);
        // Only the parent's name and the full path are expected as showing labels, in that order.
        assertEquals(List.of("MAIN", "MAIN/WING A"), labels(p));
    }

    public static class Account extends Bean {
        /**
         * editContext "applicant" chooses the form to show. lookupApplicant stands in for a lookup
         * by writing the applicant straight into entity.
         */
        public Account() { super("editContext", "applicant", "entity", new HashMap(), "formActions", List.of(new Action("save", "Save"))); }
        public void lookupApplicant() { ((Map) get("entity")).put("applicant", Map.of("name", "JUAN")); }
        public void save() { put("saved", true); }
    }

    @Test
    void accountEditShowsTheFormOfItsContextAndLooksUpTheApplicant() {
        UIRootControllerPanel p = open(Account.class, MarketAccountEditPage.class);
        // In the applicant context, the contact name field is expected to be hidden.
        assertFalse(call(find(p, "entity.contact.name")::isShowing));
        click(p, "lookupApplicant");
        // After the lookup, the applicant's name is expected to be the only showing label.
        assertEquals(List.of("JUAN"), labels(p));
        click(p, "save");
        assertEquals(true, ((Bean) bean(p)).get("saved"));
    }
}
