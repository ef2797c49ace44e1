/*
 * Drives real screen components inside running controller panels, backed by beans defined here and
 * an H2 database seeded once per class. Each test starts a workunit from key/value pairs, where
 * NAME.bean and NAME.page register a bean and page the components can open as lookups. It then
 * changes controls through run, later and click, and checks both the bean's maps and the shown
 * cells. Lookups go through choose, which waits for the dialog, reads its rows and picks one.
 */
package com.ralvotra;

import static com.ralvotra.rcp.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.app.common.components.AppComponentHandler;
import com.ralvotra.app.common.components.AppEntityComponent;
import com.ralvotra.app.common.components.BillItemListComponent;
import com.ralvotra.app.common.components.InfoListComponent;
import com.ralvotra.app.common.components.PaymentListComponent;
import com.ralvotra.enterprise.components.AddressEditor;
import com.ralvotra.enterprise.components.IdTypeList;
import com.ralvotra.enterprise.components.MonthList;
import com.ralvotra.entity.components.EntityAddressLookup;
import com.ralvotra.gov.etracs.market.components.MarketCenterLookupComponentModel;
import com.ralvotra.rcp.common.AbstractListModel;
import com.ralvotra.rcp.common.Action;
import com.ralvotra.rcp.common.Column;
import com.ralvotra.rcp.common.LookupModel;
import com.ralvotra.rcp.component.grid.GridTable;
import com.ralvotra.rcp.control.XActionBar;
import com.ralvotra.rcp.control.XButton;
import com.ralvotra.rcp.control.XFormPanel;
import com.ralvotra.rcp.control.XLookupField;
import com.ralvotra.rcp.framework.UIRootControllerPanel;
import com.ralvotra.rcp.support.LookupPage;
import com.ralvotra.seti2.components.SchemaList;
import com.ralvotra.server.QueryService;

import java.awt.Container;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ScreenComponentsTest {

    /**
     * Runs once for the class, so every test shares these rows.
     */
    @BeforeAll
    static void server() throws Exception {
        // The property is set before connecting because the connection URL is read back from it.
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this setup connection closes.
        System.setProperty(QueryService.URL, "jdbc:h2:mem:screens;DB_CLOSE_DELAY=-1");
        try (Connection c = DriverManager.getConnection(System.getProperty(QueryService.URL));
             Statement st = c.createStatement()) {
            // Tables are created only if absent and emptied before inserting, so a rerun in the
            // same JVM sees the same rows. The view renames orgpath to the quoted column
            // "orgunit.fullpath", the name the rate list's third column reads.
            st.execute("CREATE TABLE IF NOT EXISTS market_center(objid VARCHAR(10), name VARCHAR(40));"
                    + "CREATE TABLE IF NOT EXISTS entity_address(parentid VARCHAR(10), text VARCHAR(40));"
                    + "CREATE TABLE IF NOT EXISTS market_rental_rate(unitno VARCHAR(10), rate DECIMAL(10,2), "
                    + "ratetype VARCHAR(10), batchid VARCHAR(10), orgpath VARCHAR(40));"
                    + "CREATE OR REPLACE VIEW vw_market_rental_rate AS SELECT unitno, rate, ratetype, batchid, "
                    + "orgpath AS \"orgunit.fullpath\" FROM market_rental_rate;"
                    + "DELETE FROM market_center; DELETE FROM entity_address; DELETE FROM market_rental_rate;"
                    + "INSERT INTO market_center VALUES ('MC1', 'PUBLIC MARKET'), ('MC2', 'FISH PORT');"
                    + "INSERT INTO entity_address VALUES ('E1', '1 MAIN ST'), ('E1', '2 SIDE ST'), ('E2', '3 HILL RD');"
                    + "INSERT INTO market_rental_rate VALUES ('U1', 100, 'DAY', 'B1', 'CITY/NORTH'), "
                    + "('U2', 250.5, 'MONTH', 'B1', 'CITY/SOUTH'), ('U3', 90, 'DAY', 'B2', 'CITY/WEST');");
        }
    }

    @AfterEach
    void close() {
        // Runs after every test, before the next test opens its panel.
        closeAll();
    }

    /** A lookup of fixed rows, opened by the registry under an opener name "NAME:lookup". */
    public static class Rows extends LookupModel {
        private final List rows;

        Rows(List rows) {
            this.rows = rows;
        }

        public Object lookup() {
            return null;
        }

        public Column[] getColumns() {
            // The one column reads the name of each row through the item prefix, so choose returns
            // names such as JUAN and ANA.
            return new Column[] {new Column("item.name", "Name")};
        }

        public List fetchList(Map params) {
            return page(rows, params);
        }
    }

    public static class Entities extends Rows {
        public Entities() {
            // Row 1 is ANA with objid E2, which is what the owner test expects after choose(1).
            super(List.of(Map.of("objid", "E1", "name", "JUAN"), Map.of("objid", "E2", "name", "ANA")));
        }
    }

    public static class ItemAccounts extends Rows {
        public ItemAccounts() {
            // Registered under market_itemaccount, the name BillPage gives as its item lookup.
            super(List.of(Map.of("name", "RENTAL"), Map.of("name", "SURCHARGE")));
        }
    }

    public static class Account {
        /**
         * Wrapped in HashMap because Map.of is immutable and the components write into it. Month
         * 12 preselects DECEMBER, and the empty nested type map is where IdTypeList stores
         * entity.id.type.name.
         */
        private final Map entity = new HashMap(Map.of("month", 12, "address", "1 MAIN ST",
                "id", new HashMap(Map.of("type", new HashMap()))));

        public Map getEntity() { return entity; }
    }

    public static class AccountPage extends JPanel {
        public AccountPage() {
            // Each control's name is a property path into the bean, such as entity.month.
            XFormPanel form = new XFormPanel();
            MonthList month = new MonthList();
            month.setName("entity.month");
            form.add(month);
            IdTypeList idType = new IdTypeList();
            idType.setName("entity.id.type.name");
            form.add(idType);
            AddressEditor address = new AddressEditor();
            address.setName("entity.address");
            form.add(address);
            AppEntityComponent owner = new AppEntityComponent();
            owner.setName("entity.owner");
            form.add(owner);
            EntityAddressLookup ownerAddress = new EntityAddressLookup();
            ownerAddress.setName("entity.owner.address");
            // The parent id comes from entity.owner.objid, and the dependency on entity.owner lets
            // notifyDependents refresh this field when the owner changes.
            ownerAddress.setParentIdName("entity.owner.objid");
            ownerAddress.setDepends(new String[] {"entity.owner"});
            form.add(ownerAddress);
            add(form);
        }
    }

    /** A list model of a list held whole, with the name of each item as its column. */
    public static class ListHandler extends AbstractListModel {
        /**
         * Kept by reference, so a list shared with a bean changes in both places.
         */
        final List list;

        ListHandler(List list) {
            this.list = list;
        }

        public Column[] getColumns() {
            return new Column[] {new Column("item.name", "Name")};
        }

        public List fetchList(Map params) {
            return page(list, params);
        }
    }

    public static class Payments extends ListHandler {
        Payments() {
            super(List.of(Map.of("name", "OR 1"), Map.of("name", "OR 2")));
        }

        public Action[] getActions() {
            // Shown in the action bar as a button labelled Void.
            return new Action[] {new Action("voidPayment", "Void")};
        }
    }

    public static class Infos implements AppComponentHandler {
        /**
         * A mutable list seeded with AREA; add and remove change it in place, and calls records
         * what updateItem and executeRules receive.
         */
        final List infos = new ArrayList(List.of(Map.of("particulars", "AREA", "value", 10)));
        final List<String> calls = new ArrayList<>();

        /**
         * The add button's lookup lists this single WIDTH row.
         */
        public Object getLookupHandler() { return new Rows(List.of(Map.of("particulars", "WIDTH"))); }
        public void onAddItem(Object item) { infos.add(item); }
        public void onRemoveItem(Object item) { infos.remove(item); }
        public void updateItem(Object item) { calls.add("update " + item); }
        public Object fetchItems() { return infos; }
        /**
         * Returns the boolean from List.add, true, after recording the item's particulars.
         */
        public Object executeRules(Object info) { return calls.add("rules " + ((Map) info).get("particulars")); }
    }

    public static class Bill {
        private final Map entity = new HashMap(Map.of("state", "OPEN", "objid", "B1"));
        private final List billItems = new ArrayList();
        /**
         * Built over the same billItems list, so items the component adds appear in getBillItems.
         */
        private final ListHandler billItemHandler = new ListHandler(billItems);
        private final Payments pmtHandler = new Payments();
        private final Infos infoHandler = new Infos();

        public Map getEntity() { return entity; }
        public List getBillItems() { return billItems; }
        public ListHandler getBillItemHandler() { return billItemHandler; }
        public Payments getPmtHandler() { return pmtHandler; }
        public Infos getInfoHandler() { return infoHandler; }
    }

    public static class BillPage extends JPanel {
        public BillPage() {
            // Four rows of one column, one per list component.
            setLayout(new GridLayout(4, 1));
            BillItemListComponent items = new BillItemListComponent();
            // Handler names match the Bill getters: billItemHandler, pmtHandler and infoHandler.
            items.setHandler("billItemHandler");
            items.setLookupHandler("market_itemaccount:lookup");
            items.setName("billItems");
            // Item actions show only while the state is OPEN; the removal test sets CLOSED and
            // expects the add button's panel hidden.
            items.setShowItemActions("#{ entity.state == 'OPEN' }");
            add(items);
            PaymentListComponent payments = new PaymentListComponent();
            payments.setHandler("pmtHandler");
            // Payment actions hide only when the state is CLOSED.
            payments.setShowPaymentActions("#{ entity.state != 'CLOSED' }");
            add(payments);
            InfoListComponent infos = new InfoListComponent();
            infos.setHandler("infoHandler");
            add(infos);
            SchemaList rates = new SchemaList();
            rates.setColumns(new Column[] {new Column("unitno", "Unit"), new Column("rate", "Rate"),
                    new Column("orgunit.fullpath", "Org Unit")});
            // The :objid parameter is read from the bean's entity, named by setQueryName. With
            // objid B1 the rows are U1 and U2; with B9 none match.
            rates.setCustomFilter("batchid = :objid");
            rates.setQueryName("entity");
            rates.setSchemaName("vw_market_rental_rate");
            add(rates);
        }
    }

    private UIRootControllerPanel startAccount() {
        // Pairs of key and value: start names the account workunit, and the entity pair registers
        // the lookup that AppEntityComponent opens.
        return start("start", "account", "account.bean", Account.class.getName(), "account.page", AccountPage.class.getName(),
                "entity.bean", Entities.class.getName(), "entity.page", LookupPage.class.getName());
    }

    private UIRootControllerPanel startBill() {
        return start("start", "bill", "bill.bean", Bill.class.getName(), "bill.page", BillPage.class.getName(),
                "market_itemaccount.bean", ItemAccounts.class.getName(), "market_itemaccount.page", LookupPage.class.getName());
    }

    private static Object bean(UIRootControllerPanel panel) {
        return call(() -> panel.getCurrentController().getCodeBean());
    }

    /** Waits for the lookup, picks its row and returns the rows it listed. */
    private static List<Object> choose(int row) {
        // Waits for a dialog holding a LookupPage and uses its root panel.
        UIRootControllerPanel lookup = panelOf(waitForDialog(d -> find(d, LookupPage.class) != null));
        GridTable table = find(lookup, GridTable.class);
        // Rows are read before the select click.
        List<Object> rows = cells(table, 0);
        focus(table);
        run(() -> table.changeSelection(row, 0, false, false));
        run(((XButton) find(lookup, "select"))::doClick);
        return rows;
    }

    private static List<Object> cells(GridTable table, int col) {
        return call(() -> {
            List<Object> cells = new ArrayList<>();
            // One value per row of the given column; an empty table gives an empty list.
            for (int i = 0; i < table.getRowCount(); i++) cells.add(table.getValueAt(i, col));
            return cells;
        });
    }

    private static GridTable table(Container c) {
        return find(c, GridTable.class);
    }

    @Test
    void monthListStoresTheMonthNumber() {
        UIRootControllerPanel panel = startAccount();
        Map entity = ((Account) bean(panel)).getEntity();
        MonthList month = find(panel, MonthList.class);
        JComboBox combo = (JComboBox) month.getComponent();

        // Index 3 stores 3, so each index equals the stored month number.
        assertEquals(13, call(combo::getItemCount));
        assertEquals("DECEMBER", call(() -> combo.getSelectedItem() + ""));
        run(() -> combo.setSelectedIndex(3));
        // The bean is checked only after verifyInput has run on the new selection.
        assertTrue(call(month::verifyInput));
        assertEquals(3, entity.get("month"));
    }

    @Test
    void idTypeListStoresTheKindsName() {
        UIRootControllerPanel panel = startAccount();
        Map entity = ((Account) bean(panel)).getEntity();
        IdTypeList idType = find(panel, IdTypeList.class);
        JComboBox combo = (JComboBox) idType.getComponent();

        run(() -> combo.setSelectedIndex(1));
        assertTrue(call(idType::verifyInput));
        // Index 1 stores PASSPORT as the name inside entity.id.type.
        assertEquals("PASSPORT", ((Map) ((Map) entity.get("id")).get("type")).get("name"));
    }

    @Test
    void addressEditorEditsTheAddress() {
        UIRootControllerPanel panel = startAccount();
        Map entity = ((Account) bean(panel)).getEntity();
        AddressEditor address = find(panel, AddressEditor.class);
        JTextArea text = find(address, JTextArea.class);

        assertEquals("1 MAIN ST", call(text::getText));
        // A line break in the text is kept in the stored address.
        run(() -> text.setText("9 NEW ST\nCITY"));
        assertTrue(call(address::verifyInput));
        assertEquals("9 NEW ST\nCITY", entity.get("address"));
    }

    @Test
    void appEntityComponentPutsTheChosenEntity() {
        UIRootControllerPanel panel = startAccount();
        Map entity = ((Account) bean(panel)).getEntity();
        AppEntityComponent owner = find(panel, AppEntityComponent.class);

        // Started with later rather than run, so the test can go on to choose in the dialog it
        // opens.
        later(() -> owner.actionPerformed(null));
        assertEquals(List.of("JUAN", "ANA"), choose(1));
        assertEquals("E2", ((Map) entity.get("owner")).get("objid"));
        assertEquals("ANA", call(((JTextField) owner.getComponent())::getText));
    }

    @Test
    void entityAddressLookupListsTheAddressesOfTheEntityAtParentIdName() {
        UIRootControllerPanel panel = startAccount();
        Map entity = ((Account) bean(panel)).getEntity();
        EntityAddressLookup address = find(panel, EntityAddressLookup.class);

        // E1 has two addresses in entity_address, so choose(1) stores 2 SIDE ST under
        // entity.owner.address.
        entity.put("owner", new HashMap(Map.of("objid", "E1")));
        later(() -> address.actionPerformed(null));
        assertEquals(List.of("1 MAIN ST", "2 SIDE ST"), choose(1));
        assertEquals("2 SIDE ST", ((Map) entity.get("owner")).get("address"));
        assertEquals("2 SIDE ST", call(((JTextField) address.getComponent())::getText));

        entity.put("owner", new HashMap(Map.of("objid", "E2")));
        // Switching to E2 and notifying the dependency clears the shown text; the next lookup
        // lists only 3 HILL RD.
        run(() -> address.getBinding().notifyDependents("entity.owner"));
        assertEquals("", call(((JTextField) address.getComponent())::getText));
        later(() -> address.actionPerformed(null));
        assertEquals(List.of("3 HILL RD"), choose(0));
    }

    @Test
    void billItemsAreAddedByTheLookupAndRemovedBySelection() {
        UIRootControllerPanel panel = startBill();
        Bill bill = (Bill) bean(panel);
        BillItemListComponent items = find(panel, BillItemListComponent.class);
        JButton add = find(items, JButton.class);

        // The add button is the first JButton in the item list.
        click(add);
        assertEquals(List.of("RENTAL", "SURCHARGE"), choose(1));
        assertEquals(List.of(Map.of("name", "SURCHARGE")), bill.getBillItems());
        assertEquals(List.of("SURCHARGE"), cells(table(items), 0));

        run(() -> bill.getBillItemHandler().setSelectedItem(bill.getBillItemHandler().getItemList().get(0)));
        // The second button beside add removes the selected item from both the bean's list and the
        // table.
        run(((JButton) add.getParent().getComponent(1))::doClick);
        assertTrue(bill.getBillItems().isEmpty());
        assertTrue(cells(table(items), 0).isEmpty());

        bill.getEntity().put("state", "CLOSED");
        // With the state CLOSED the visibility expression turns false, which hides the buttons'
        // panel.
        run(() -> items.getBinding().updateControls());
        assertFalse(call(add.getParent()::isVisible));
    }

    @Test
    void paymentsShowTheHandlersRowsAndActions() {
        UIRootControllerPanel panel = startBill();
        Bill bill = (Bill) bean(panel);
        PaymentListComponent payments = find(panel, PaymentListComponent.class);
        XActionBar actions = find(payments, XActionBar.class);

        // Rows come from the Payments handler.
        assertEquals(List.of("OR 1", "OR 2"), cells(table(payments), 0));
        assertEquals("Void", call(() -> ((XButton) actions.getComponent(0)).getText()));
        assertTrue(call(actions::isVisible));
        bill.getEntity().put("state", "CLOSED");
        run(() -> payments.getBinding().updateControls());
        assertFalse(call(actions::isVisible));
    }

    @Test
    void infoListButtonsCallTheHandler() {
        UIRootControllerPanel panel = startBill();
        Infos handler = ((Bill) bean(panel)).getInfoHandler();
        InfoListComponent infos = find(panel, InfoListComponent.class);
        GridTable table = table(infos);

        assertEquals(List.of("AREA"), cells(table, 0));
        // Picking WIDTH appends it through onAddItem after the seeded AREA.
        click(find(infos, "addInfos"));
        choose(0);
        assertEquals(List.of("AREA", "WIDTH"), cells(table, 0));

        XButton rules = find(infos, "execRules");
        run(() -> {
            // Row 1 is WIDTH, so the rules and remove buttons both act on it.
            AbstractListModel list = (AbstractListModel) table.getListModel();
            list.setSelectedItem(list.getItemList().get(1));
        });
        click(rules);
        click(find(infos, "removeInfos"));
        // The calls list holds only the rules call, and removing WIDTH leaves only AREA.
        assertEquals(List.of("rules WIDTH"), handler.calls);
        assertEquals(1, handler.infos.size());
        click(find(infos, "clearInfos"));
        assertTrue(handler.infos.isEmpty());
    }

    @Test
    void marketCenterModelReadsTheCenters() {
        // Reads the market_center rows seeded in server without any panel.
        MarketCenterLookupComponentModel model = new MarketCenterLookupComponentModel();
        model.init();
        assertEquals(List.of(Map.of("objid", "MC1", "name", "PUBLIC MARKET"), Map.of("objid", "MC2", "name", "FISH PORT")),
                model.getMarketCenterList());
    }

    @Test
    void schemaListBindsTheFilterToTheQueryBean() {
        UIRootControllerPanel panel = startBill();
        Bill bill = (Bill) bean(panel);
        SchemaList rates = find(panel, SchemaList.class);

        assertEquals(List.of("U1", "U2"), cells(table(rates), 0));
        // Column 2 is the view's orgunit.fullpath alias.
        assertEquals(List.of("CITY/NORTH", "CITY/SOUTH"), cells(table(rates), 2));
        bill.getEntity().put("objid", "B9");
        run(() -> rates.getBinding().updateControls());
        assertTrue(cells(table(rates), 0).isEmpty());
    }
}
