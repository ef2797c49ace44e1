/*
 * Checks XDataTable against one code bean. The "machine" table is dynamic and reads the bean's
 * machines list through its items property. The "part" table fetches parts through the bean's
 * partList handler. The helpers read a cell's shown text by preparing its renderer, and run a full
 * edit cycle on the UI thread. The single test checks cell formatting, edits written back into the
 * row objects, a label column that refuses editing, selections written into the bean, and
 * refetching on navigate.
 */
package com.ralvotra.rcp;

import static com.ralvotra.rcp.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.rcp.common.AbstractListModel;
import com.ralvotra.rcp.common.Column;
import com.ralvotra.rcp.common.DecimalColumnHandler;
import com.ralvotra.rcp.common.IntegerColumnHandler;
import com.ralvotra.rcp.common.LabelColumnHandler;
import com.ralvotra.rcp.common.TextColumnHandler;
import com.ralvotra.rcp.component.grid.GridTable;
import com.ralvotra.rcp.control.XDataTable;
import com.ralvotra.rcp.framework.UIRootControllerPanel;

import java.awt.GridLayout;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DataTableTest {

    @AfterEach
    void close() {
        closeAll();
    }

    /**
     * Has no setter for name, so only year and cost can be written back by the editable columns.
     */
    public static class Machine {
        private String name;
        private Integer year;
        private BigDecimal cost;

        Machine(String name, Integer year, BigDecimal cost) {
            this.name = name;
            this.year = year;
            this.cost = cost;
        }

        public String getName() { return name; }
        public Integer getYear() { return year; }
        public void setYear(Integer year) { this.year = year; }
        public BigDecimal getCost() { return cost; }
        public void setCost(BigDecimal cost) { this.cost = cost; }
    }

    public static class Bean {
        /**
         * A mutable ArrayList so the test can add a row and expect the dynamic table to pick it
         * up.
         */
        public final List<Machine> machines = new ArrayList<>(List.of(
                new Machine("PUMP", 7, new BigDecimal("1234.5")), new Machine("DRILL", 1999, BigDecimal.TEN)));
        private final List<Map> parts = List.of(Map.of("name", "BOLT"), Map.of("name", "NUT"));
        private Object machine;
        private Object part;

        public List<Machine> getMachines() { return machines; }
        public Object getMachine() { return machine; }
        public void setMachine(Object machine) { this.machine = machine; }
        public Object getPart() { return part; }
        public void setPart(Object part) { this.part = part; }

        public AbstractListModel getPartList() {
            return new AbstractListModel() {
                // Returns no columns; the part table's columns, including the "Part" caption, come
                // from the page's setColumns.
                public Column[] getColumns() { return null; }
                public List fetchList(Map params) { return parts; }
            };
        }
    }

    public static class Page extends JPanel {
        public Page() {
            setLayout(new GridLayout(0, 1));
            XDataTable machines = new XDataTable();
            machines.setName("machine");
            machines.setItems("machines");
            machines.setDynamic(true);
            // The "0000" pattern pads year 7 to "0007", and "#,##0.00" shows 1234.5 as "1,234.50".
            // The fourth column reuses name with a LabelColumnHandler and is marked editable, yet
            // the test expects it to refuse editing.
            machines.setColumns(new Column[] {
                new Column(new Object[][] {{"name", "name"}, {"caption", "Machine"}, {"typeHandler", new TextColumnHandler()}}),
                new Column(new Object[][] {{"name", "year"}, {"editable", true}, {"typeHandler", new IntegerColumnHandler("0000", -1, -1)}}),
                new Column(new Object[][] {{"name", "cost"}, {"editable", true}, {"typeHandler", new DecimalColumnHandler("#,##0.00", -1d, -1d, false, 2)}}),
                new Column(new Object[][] {{"name", "name"}, {"editable", true}, {"typeHandler", new LabelColumnHandler()}})});
            add(machines);
            XDataTable parts = new XDataTable();
            parts.setName("part");
            parts.setHandler("partList");
            parts.setColumns(new Column[] {new Column(new Object[][] {{"name", "name"}, {"caption", "Part"}})});
            add(parts);
        }
    }

    private static String shown(GridTable t, int row, int col) {
        // Prepares the cell's renderer as the table would paint it, so the text includes the
        // column's formatting.
        return call(() -> ((JLabel) t.prepareRenderer(t.getCellRenderer(row, col), row, col)).getText());
    }

    /**
     * Asserts that both the start and the commit of the edit succeed, so a rejected value fails
     * the test instead of leaving the old value in place.
     */
    private static void edit(GridTable t, int row, int col, String text) {
        run(() -> {
            assertTrue(t.editCellAt(row, col));
            ((JTextComponent) t.getEditorComponent()).setText(text);
            assertTrue(t.getCellEditor().stopCellEditing());
        });
    }

    @Test
    void theTableShowsItemsAndHandlerRowsFormatsAndEditsCellsAndPutsThePickedItemInTheBean() {
        UIRootControllerPanel panel = start("start", "dt", "dt.bean", Bean.class.getName(), "dt.page", Page.class.getName());
        Bean bean = (Bean) call(() -> panel.getCurrentController().getCodeBean());
        // Both tables' columns name properties of the row's item: a bean or a map.
        GridTable machines = find((XDataTable) find(panel, "machine"), GridTable.class);
        GridTable parts = find((XDataTable) find(panel, "part"), GridTable.class);

        assertEquals("Machine", call(() -> machines.getColumnName(0)));
        assertEquals(List.of("PUMP", "0007", "1,234.50"), List.of(shown(machines, 0, 0), shown(machines, 0, 1), shown(machines, 0, 2)));
        edit(machines, 0, 1, "2005");
        edit(machines, 0, 2, "99.5");
        // The text "2005" is expected to be parsed into the Integer year.
        assertEquals(2005, bean.machines.get(0).getYear());
        // BigDecimal equality also compares scale, so the cost is expected as 99.5, not rescaled
        // to 99.50.
        assertEquals(new BigDecimal("99.5"), bean.machines.get(0).getCost());
        assertFalse(call(() -> machines.editCellAt(0, 3)), "a label column refuses editing");

        focus(machines);
        run(() -> machines.changeSelection(1, 0, false, false));
        // assertSame expects the bean to receive the selected row's own Machine object.
        assertSame(bean.machines.get(1), bean.getMachine());

        // A dynamic table fetches the bean list again on refresh.
        bean.machines.add(new Machine("SAW", 2020, BigDecimal.ONE));
        // Navigating to a null target refreshes the page; with the added SAW row, 3 rows are
        // expected.
        run(() -> panel.navigate(null, null));
        assertEquals(3, call(machines::getRowCount));

        // Row 1 of the part table is NUT, the second map from partList.
        assertEquals(List.of("Part", "NUT"), call(() -> List.of(parts.getColumnName(0), parts.getValueAt(1, 0))));
        focus(parts);
        run(() -> parts.changeSelection(1, 0, false, false));
        // Selecting a map row puts that map itself into the bean's part property.
        assertEquals(Map.of("name", "NUT"), bean.getPart());
    }
}
