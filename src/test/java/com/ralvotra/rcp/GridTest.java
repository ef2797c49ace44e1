/*
 * Exercises the grid controls over list models. It covers XGrid paging with its ListScrollBar, the
 * selected row written to a bean, GridComponent given a model directly, keys that scroll by a
 * record, and XGridPanel and XSubListPanel editing one shared list of lines. Each test starts a
 * controller through TestClient.start with bean and page class names. It reaches the Swing parts
 * with find and drives them with synthetic mouse and key events. The People and Order beans hold
 * the models, and page slices a full list the way the models' fetches are asked for.
 */
package com.ralvotra.rcp;

import static com.ralvotra.rcp.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.rcp.common.AbstractListModel;
import com.ralvotra.rcp.common.ActionException;
import com.ralvotra.rcp.common.Column;
import com.ralvotra.rcp.common.ListItem;
import com.ralvotra.rcp.common.SubListModel;
import com.ralvotra.rcp.component.grid.GridComponent;
import com.ralvotra.rcp.component.grid.GridTable;
import com.ralvotra.rcp.component.grid.ListScrollBar;
import com.ralvotra.rcp.control.XGrid;
import com.ralvotra.rcp.control.XGridPanel;
import com.ralvotra.rcp.control.XSubListPanel;
import com.ralvotra.rcp.control.XTextField;
import com.ralvotra.rcp.framework.UIRootControllerPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GridTest {

    @AfterEach
    void close() {
        closeAll();
    }

    /**
     * Returns the slice named by "_start" and "_rowsize", clamped to the list. With five names,
     * _start 4 and _rowsize 2 give index 4 up to min(6, 5), just "Eve". A start past the end gives
     * an empty list. Both entries must be present as Integers or unboxing fails.
     */
    static List page(List all, Map params) {
        int start = Math.min((Integer) params.get("_start"), all.size());
        return all.subList(start, Math.min(start + (Integer) params.get("_rowsize"), all.size()));
    }

    /**
     * The grid named "selected" writes its chosen ListItem through setSelected, and its handler
     * "people" resolves to getPeople. The "note" field is only a place to hold focus.
     */
    public static class People {
        private final List<String> names = Arrays.asList("Ann", "Ben", "Cid", "Dan", "Eve");
        private ListItem selected;
        private Object opened;
        private String note;
        /**
         * Two rows per page over five names, so the pages are Ann/Ben, Cid/Dan and Eve.
         */
        private final AbstractListModel people = new AbstractListModel() {
            {
                setRows(2);
            }

            public Column[] getColumns() {
                return new Column[] { new Column("item", "Name") };
            }

            public List fetchList(Map params) {
                return page(names, params);
            }

            // Keeps the opened item for the test to read. It returns "detail", which the test
            // expects to lead to DetailPage, registered as "people.page.detail".
            public Object openSelectedItem() {
                opened = getSelectedItem().getItem();
                return "detail";
            }
        };

        public AbstractListModel getPeople() {
            return people;
        }

        public ListItem getSelected() {
            return selected;
        }

        public void setSelected(ListItem selected) {
            this.selected = selected;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }

    public static class PeoplePage extends JPanel {
        public PeoplePage() {
            setLayout(new BorderLayout());
            XGrid grid = new XGrid();
            grid.setName("selected");
            grid.setHandler("people");
            add(grid);
            XTextField note = new XTextField();
            note.setName("note");
            add(note, BorderLayout.NORTH);
        }
    }

    /**
     * Empty page; the test only checks that it appears after a double-click opens a row.
     */
    public static class DetailPage extends JPanel {
    }

    private UIRootControllerPanel panel;

    /**
     * Registers the controller "people" with its bean and both pages, and returns the bean the
     * controller created so the tests can read it directly.
     */
    private People startPeople() {
        panel = start("start", "people", "people.bean", People.class.getName(),
                "people.page", PeoplePage.class.getName(), "people.page.detail", DetailPage.class.getName());
        return (People) call(() -> panel.getCurrentController().getCodeBean());
    }

    /**
     * Reads column 0 of each visible row, in order.
     */
    private List<Object> rows(GridTable table) {
        return call(() -> {
            List<Object> rows = new ArrayList<>();
            for (int i = 0; i < table.getRowCount(); i++) rows.add(table.getValueAt(i, 0));
            return rows;
        });
    }

    @Test
    void theGridPagesWithTheScrollBarPutsTheSelectedRowInTheBeanAndOpensItOnADoubleClick() {
        People bean = startPeople();
        GridTable table = find(panel, GridTable.class);
        ListScrollBar bar = find(panel, ListScrollBar.class);

        assertEquals("Name", call(() -> table.getColumnName(0)));
        assertEquals(List.of("Ann", "Ben"), rows(table));

        // One block increment moves a whole page, from the first two names to the next two.
        run(() -> bar.setValue(bar.getValue() + bar.getBlockIncrement()));
        assertEquals(List.of("Cid", "Dan"), rows(table));

        // One click on a row selects it while the focus is still in another control.
        focus(((XTextField) find(panel, "note")).getComponent());
        run(() -> {
            // Press and release at y 25 hit the second visible row, Dan, as the assertion below
            // shows, while focus is still in the note field.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 25, 1, false, MouseEvent.BUTTON1));
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 25, 1, false, MouseEvent.BUTTON1));
        });
        assertEquals("Dan", bean.getSelected().getItem());

        // A click count of 2 opens the selected row through openSelectedItem.
        run(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 25, 2, false)));
        assertEquals("Dan", bean.opened);
        assertNotNull(find(panel, DetailPage.class));
    }

    @Test
    void aGridComponentSelectsTheClickedRowOfItsListModel() {
        People bean = startPeople();
        // Built with no owner and given the bean's model directly, outside any page.
        GridComponent grid = call(() -> new GridComponent(null));
        run(() -> {
            grid.setListModel(bean.getPeople());
            // Selecting row 1 of the first page and refreshing puts Ben into the model's selected
            // item.
            find(grid, GridTable.class).changeSelection(1, 1, false, false);
            grid.refreshList();
        });
        assertEquals("Ben", bean.getPeople().getSelectedItem().getItem());
    }

    @Test
    void theSelectedRowKeepsItsPlaceAsTheListMovesAndTheLastPageGoesNoFurther() {
        People bean = startPeople();
        GridTable table = find(panel, GridTable.class);
        ListScrollBar bar = find(panel, ListScrollBar.class);
        focus(table);
        // Row 1 is the last of the two visible rows, Ben.
        run(() -> table.changeSelection(1, 0, false, false));

        // Down on the last row moves the list by a record; the bean follows the row.
        run(() -> table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED)));
        assertEquals(List.of("Ben", "Cid"), rows(table));
        assertEquals("Cid", bean.getSelected().getItem());

        // Page Up goes back to the first page.
        run(() -> table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_PAGE_UP, KeyEvent.CHAR_UNDEFINED)));
        assertEquals(List.of("Ann", "Ben"), rows(table));
        run(() -> table.changeSelection(1, 0, false, false));

        // The last page is shorter: the selection moves up to its last row.
        run(() -> bar.setValue(bar.getValue() + bar.getBlockIncrement()));
        run(() -> bar.setValue(bar.getValue() + bar.getBlockIncrement()));
        assertEquals(List.of("Eve"), rows(table));
        assertEquals("Eve", bean.getSelected().getItem());

        // Past the last page the scroll bar moves no further and the view keeps Eve.
        run(() -> bar.setValue(bar.getValue() + 1));
        assertEquals(List.of("Eve"), rows(table));
    }

    /**
     * The rows edit this name through the "item.name" path.
     */
    public static class Line {
        private String name;

        public Line(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A sub-list model of three rows over the caller's list. createItem supplies the empty Line
     * behind the new-item row. validate refuses a line named "X" with an ActionException, whose
     * message the test expects to see shown.
     */
    public static class LineModel extends SubListModel {
        private final List<Line> lines;

        LineModel(List<Line> lines) {
            this.lines = lines;
            setRows(3);
        }

        public Column[] getColumns() {
            return new Column[] { new Column("item.name", "Name") };
        }

        public List getDataList() {
            return lines;
        }

        public Object createItem() {
            return new Line(null);
        }

        public void validate(ListItem item) {
            if ("X".equals(((Line) item.getItem()).getName())) throw new ActionException("No X");
        }
    }

    /**
     * Both models wrap the same list, so a line added or removed through one is in the other's
     * data too.
     */
    public static class Order {
        private final List<Line> lines = new ArrayList<>(List.of(new Line("PEN")));
        private final LineModel gridLines = new LineModel(lines);
        private final LineModel listLines = new LineModel(lines);

        public LineModel getGridLines() {
            return gridLines;
        }

        public LineModel getListLines() {
            return listLines;
        }
    }

    /**
     * Template for each XSubListPanel row: one text field with no caption, bound to the line's
     * name.
     */
    public static class LineRow extends JPanel {
        public LineRow() {
            setLayout(new BorderLayout());
            XTextField name = new XTextField();
            name.setName("item.name");
            name.setShowCaption(false);
            add(name);
        }
    }

    /**
     * The grid panel takes its rows from the model. The list panel is given three rows and builds
     * each of them from LineRow.
     */
    public static class OrderPage extends JPanel {
        public OrderPage() {
            setLayout(new BorderLayout());
            XGridPanel grid = new XGridPanel();
            grid.setHandler("gridLines");
            add(grid, BorderLayout.NORTH);
            XSubListPanel list = new XSubListPanel();
            list.setHandler("listLines");
            list.setRows(3);
            list.setTemplateClassname(LineRow.class.getName());
            add(list, BorderLayout.CENTER);
        }
    }

    /**
     * Walks depth-first in component order. A JTextField is collected without looking inside it.
     */
    private static List<JTextField> fields(Container c) {
        List<JTextField> list = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (child instanceof JTextField) list.add((JTextField) child);
            else if (child instanceof Container) list.addAll(fields((Container) child));
        }
        return list;
    }

    @Test
    void theGridPanelAndTheListPanelShowASubListWhoseNewRowJoinsItOnceFilledIn() {
        UIRootControllerPanel panel = start("start", "order", "order.bean", Order.class.getName(),
                "order.page", OrderPage.class.getName());
        Order order = (Order) call(() -> panel.getCurrentController().getCodeBean());
        XGridPanel grid = find(panel, XGridPanel.class);
        XSubListPanel list = find(panel, XSubListPanel.class);

        assertEquals("Name", call(() -> find(grid, JLabel.class).getText()));
        List<JTextField> gridRows = fields(grid);
        // The grid panel shows five fields: PEN, the new-item row, then empty rows. Only the first
        // two are enabled.
        assertEquals(List.of("PEN", "", "", "", ""), call(() -> gridRows.stream().map(JTextField::getText).toList()));
        assertEquals(List.of(true, true, false, false, false), call(() -> gridRows.stream().map(JTextField::isEnabled).toList()));
        order.lines.get(0).setName("PENCIL");
        // The line was renamed outside the controls, so the grid shows PENCIL only after navigate
        // refreshes it.
        run(() -> panel.navigate(null, null));
        assertEquals("PENCIL", call(() -> gridRows.get(0).getText()));

        // The list panel: an item row, the new-item row, and an empty row that is disabled.
        List<JTextField> rows = fields(list);
        assertEquals(List.of("PENCIL", "", ""), call(() -> rows.stream().map(JTextField::getText).toList()));
        assertEquals(List.of(true, true, false), call(() -> rows.stream().map(JTextField::isEnabled).toList()));

        // Typing into the new-item row and moving focus away adds INK to the list. The third row
        // then becomes the new-item row, empty and enabled.
        focus(rows.get(1));
        run(() -> rows.get(1).setText("INK"));
        focus(rows.get(0));
        assertEquals(List.of("PENCIL", "INK"), order.lines.stream().map(Line::getName).toList());
        assertEquals(List.of(true, true, true), call(() -> rows.stream().map(JTextField::isEnabled).toList()));
        assertEquals("", call(() -> rows.get(2).getText()));

        // The grid panel's new-item row joins the list too, unless the model refuses it.
        focus(gridRows.get(1));
        // Leaving the field with "X" fails validate. The refusal's message, "No X" with a newline,
        // is what answer("OK") returns.
        run(() -> gridRows.get(1).setText("X"));
        run(() -> gridRows.get(0).requestFocus());
        assertEquals("No X\n", answer("OK"));
        // TAG typed into the same row passes validate and joins the list as its third line once
        // focus leaves.
        run(() -> gridRows.get(1).setText("TAG"));
        focus(gridRows.get(0));
        assertEquals(List.of("PENCIL", "INK", "TAG"), order.lines.stream().map(Line::getName).toList());
        assertEquals(List.of("PENCIL", "INK", "TAG", "", ""), call(() -> gridRows.stream().map(JTextField::getText).toList()));
        // With three lines, the fourth field is the new-item row and only the fifth stays
        // disabled.
        assertEquals(List.of(true, true, true, true, false), call(() -> gridRows.stream().map(JTextField::isEnabled).toList()));
    }

    /**
     * Adds three lines through the list model's data list, which is the shared list. That gives
     * PEN, INK, PAD and TAG, one more line than the panel's three rows.
     */
    public static class LongOrder extends Order {
        public LongOrder() {
            getListLines().getDataList().addAll(List.of(new Line("INK"), new Line("PAD"), new Line("TAG")));
        }
    }

    /**
     * A key press with no modifiers and no character.
     */
    private static void press(JTextField field, int key) {
        run(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED)));
    }

    @Test
    void upAndDownPastTheListPanelsEdgesMoveItByARecordKeepingWhatWasTypedAndCtrlDeleteRemovesARow() {
        UIRootControllerPanel panel = start("start", "order", "order.bean", LongOrder.class.getName(),
                "order.page", OrderPage.class.getName());
        Order order = (Order) call(() -> panel.getCurrentController().getCodeBean());
        List<JTextField> rows = fields(find(panel, XSubListPanel.class));

        focus(rows.get(2));
        // Down in the last row scrolls the list by one record, ending on INK, PAD, TAG.
        press(rows.get(2), KeyEvent.VK_DOWN);
        assertEquals(List.of("INK", "PAD", "TAG"), call(() -> rows.stream().map(JTextField::getText).toList()));

        focus(rows.get(0));
        // PENCIL replaces INK in the top row before Up. The assertions show the typed text is
        // written to the line, not lost, as the list moves back to PEN.
        run(() -> rows.get(0).setText("PENCIL"));
        press(rows.get(0), KeyEvent.VK_UP);
        assertEquals(List.of("PEN", "PENCIL", "PAD"), call(() -> rows.stream().map(JTextField::getText).toList()));
        assertEquals("PENCIL", order.lines.get(1).getName());

        // Ctrl+Delete in a text cell removes its row.
        focus(rows.get(1));
        // Ctrl+Delete in the middle row removes PENCIL from the shared list, and the rows close up
        // over PAD and TAG.
        run(() -> rows.get(1).dispatchEvent(new KeyEvent(rows.get(1), KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED)));
        assertEquals(List.of("PEN", "PAD", "TAG"), order.lines.stream().map(Line::getName).toList());
        assertEquals(List.of("PEN", "PAD", "TAG"), call(() -> rows.stream().map(JTextField::getText).toList()));
    }
}
