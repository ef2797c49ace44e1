/*
 * Checks XLookupField bound to Market.center. Opening it shows a LookupPage dialog over the
 * Centers model, which searches and pages there. The field writes the chosen Center to the bean
 * and its name to the text, leaves the bean unchanged on cancel, and clears it when the text is
 * emptied. The field's handler is either the bean's "centers" property or the controller
 * registered as "center". startMarket registers both, and openLookup, click and rows drive the
 * dialog.
 */
package com.ralvotra.rcp;

import static com.ralvotra.rcp.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.rcp.common.Column;
import com.ralvotra.rcp.common.LookupModel;
import com.ralvotra.rcp.component.grid.GridTable;
import com.ralvotra.rcp.control.XButton;
import com.ralvotra.rcp.control.XLookupField;
import com.ralvotra.rcp.control.XTextField;
import com.ralvotra.rcp.framework.UIRootControllerPanel;
import com.ralvotra.rcp.support.LookupPage;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LookupTest {

    @AfterEach
    void close() {
        closeAll();
    }

    /**
     * Shown in the field through the expression #{center.name}.
     */
    public static class Center {
        private final String name;

        Center(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Search "north" matches North, Northeast and Northwest, and "west" matches Northwest and
     * West.
     */
    static final List<Center> CENTERS = List.of(new Center("North"), new Center("Northeast"),
            new Center("South"), new Center("Northwest"), new Center("West"));

    public static class Centers extends LookupModel {
        public Centers() {
            setRows(2);
        }

        public Column[] getColumns() {
            return new Column[] { new Column("item.name", "Center") };
        }

        /**
         * A null search keeps every center. Otherwise the name must contain the search, both
         * lowercased. The matches are then paged two at a time, so "north" gives North and
         * Northeast on the first page and Northwest on the second.
         */
        public List fetchList(Map params) {
            List<Center> found = new ArrayList<>();
            for (Center c : CENTERS) {
                if (getSearch() == null || c.getName().toLowerCase().contains(getSearch().toLowerCase())) found.add(c);
            }
            return GridTest.page(found, params);
        }
    }

    public static class Market {
        /**
         * Starts at South, the third center, which the text shows on start.
         */
        private Center center = CENTERS.get(2);
        private final Centers centers = new Centers();

        public Center getCenter() {
            return center;
        }

        public void setCenter(Center center) {
            this.center = center;
        }

        public Centers getCenters() {
            return centers;
        }
    }

    public static class MarketPage extends JPanel {
        public MarketPage() {
            this("centers");
        }

        /**
         * The handler names either a property of the bean or, for RegistryPage, a registered
         * controller.
         */
        MarketPage(String handler) {
            setLayout(new BorderLayout());
            XLookupField field = new XLookupField();
            field.setName("center");
            field.setExpression("#{center.name}");
            field.setHandler(handler);
            add(field, BorderLayout.NORTH);
        }
    }

    /** The lookup by a registered controller's name. */
    public static class RegistryPage extends MarketPage {
        public RegistryPage() {
            super("center");
        }
    }

    private UIRootControllerPanel panel;
    private Market market;
    private JTextField text;

    /**
     * Registers the market controller with the given page, and the lookup controller "center" with
     * Centers as bean and LookupPage as page. It then keeps the bean and the field's text
     * component.
     */
    private void startMarket(Class page) {
        panel = start("start", "market", "market.bean", Market.class.getName(), "market.page", page.getName(),
                "center.bean", Centers.class.getName(), "center.page", LookupPage.class.getName());
        market = (Market) call(() -> panel.getCurrentController().getCodeBean());
        text = (JTextField) ((XLookupField) find(panel, "center")).getComponent();
    }

    /**
     * Types the text and fires the field's action, then waits for a dialog holding a LookupPage
     * and returns its panel. The typed text becomes the search, as "west" shows.
     */
    private UIRootControllerPanel openLookup(String typed) {
        XLookupField field = find(panel, "center");
        run(() -> {
            text.setText(typed);
            field.actionPerformed(null);
        });
        return panelOf(waitForDialog(d -> find(d, LookupPage.class) != null));
    }

    private void click(UIRootControllerPanel lookup, String name) {
        XButton b = find(lookup, name);
        focus(b);
        run(b::doClick);
    }

    private List<Object> rows(UIRootControllerPanel lookup) {
        GridTable table = find(lookup, GridTable.class);
        return call(() -> {
            List<Object> rows = new ArrayList<>();
            for (int i = 0; i < table.getRowCount(); i++) rows.add(table.getValueAt(i, 0));
            return rows;
        });
    }

    /**
     * True while any showing window still contains a LookupPage.
     */
    private boolean lookupShowing() {
        return call(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && find((java.awt.Container) w, LookupPage.class) != null) return true;
            }
            return false;
        });
    }

    @Test
    void aLookupSearchesAndPagesAndWritesTheChosenItemToTheBean() {
        startMarket(MarketPage.class);
        assertEquals("South", call(text::getText));

        UIRootControllerPanel lookup = openLookup("");
        assertEquals(List.of("North", "Northeast"), rows(lookup));

        XTextField search = find(lookup, "handler.search");
        run(() -> ((JTextField) search.getComponent()).setText("north"));
        // After the typed search and doSearch, the next page of the three matches holds Northwest
        // alone.
        click(lookup, "handler.doSearch");
        click(lookup, "handler.moveNextPage");
        assertEquals(List.of("Northwest"), rows(lookup));

        GridTable table = find(lookup, GridTable.class);
        focus(table);
        run(() -> table.changeSelection(0, 0, false, false));
        run(((XButton) find(lookup, "select"))::doClick);

        assertEquals("Northwest", market.getCenter().getName());
        assertEquals("Northwest", call(text::getText));
        assertFalse(lookupShowing());
    }

    @Test
    void cancelLeavesTheBeanAndEmptiedTextClearsIt() {
        startMarket(MarketPage.class);
        Center before = market.getCenter();

        UIRootControllerPanel lookup = openLookup("west");
        assertEquals(List.of("Northwest", "West"), rows(lookup));
        click(lookup, "cancel");
        assertSame(before, market.getCenter());
        assertEquals("South", call(text::getText));
        assertFalse(lookupShowing());

        run(() -> text.setText(""));
        // Running the verifier on the emptied text sets the bean's center to null.
        assertTrue(call(() -> text.getInputVerifier().verify(text)));
        assertNull(market.getCenter());
    }

    @Test
    void aLookupByControllerNameSelectsOnlyOnceARowIsChosen() {
        startMarket(RegistryPage.class);

        UIRootControllerPanel lookup = openLookup("");
        assertTrue(call(() -> lookup.getCurrentController().getCodeBean()) instanceof Centers);
        // With no row chosen, select leaves the dialog open.
        run(((XButton) find(lookup, "select"))::doClick);
        assertTrue(lookupShowing());

        GridTable table = find(lookup, GridTable.class);
        focus(table);
        run(() -> table.changeSelection(1, 0, false, false));
        run(((XButton) find(lookup, "select"))::doClick);
        // Row 1 of the first page is Northeast.
        assertEquals("Northeast", market.getCenter().getName());
        assertFalse(lookupShowing());
    }
}
