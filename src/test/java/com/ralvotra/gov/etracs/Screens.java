package com.ralvotra.gov.etracs;

import static com.ralvotra.rcp.TestClient.*;

import com.ralvotra.rcp.common.Column;
import com.ralvotra.rcp.common.LookupModel;
import com.ralvotra.rcp.component.grid.GridTable;
import com.ralvotra.rcp.control.XButton;
import com.ralvotra.rcp.control.XLabel;
import com.ralvotra.rcp.control.XLookupField;
import com.ralvotra.rcp.framework.AbstractLabelUIControl;
import com.ralvotra.rcp.framework.UIRootControllerPanel;
import com.ralvotra.rcp.support.LookupPage;
import com.ralvotra.server.QueryService;

import java.awt.Component;
import java.awt.Container;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/** Test driver for the business screens: opens one through the start and works its controls. */
public final class Screens {

    /** Opens the page with a new bean of that class; more registry pairs may follow. */
    public static UIRootControllerPanel open(Class bean, Class page, String... more) {
        List<String> map = new ArrayList<>(List.of("start", "s", "s.bean", bean.getName(), "s.page", page.getName()));
        map.addAll(List.of(more));
        return start(map.toArray(new String[0]));
    }

    public static <T> T bean(UIRootControllerPanel p) {
        return (T) call(() -> p.getCurrentController().getCodeBean());
    }

    public static JComponent editor(Container root, String name) {
        return ((AbstractLabelUIControl) find(root, name)).getComponent();
    }

    public static String text(Container root, String name) {
        return call(() -> ((JTextComponent) editor(root, name)).getText());
    }

    /** Types the text into the named control and leaves it through its verifier. */
    public static void type(Container root, String name, String text) {
        run(() -> {
            JComponent c = editor(root, name);
            ((JTextComponent) c).setText(text);
            c.getInputVerifier().verify(c);
        });
    }

    /** Picks the combo's entry at that index and leaves it through its verifier. */
    public static void pick(Container root, String name, int index) {
        run(() -> {
            JComboBox c = (JComboBox) editor(root, name);
            c.setSelectedIndex(index);
            if (c.getInputVerifier() != null) c.getInputVerifier().verify(c);
        });
    }

    public static List<String> entries(Container root, String name) {
        return call(() -> {
            JComboBox c = (JComboBox) editor(root, name);
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < c.getItemCount(); i++) texts.add(c.getItemAt(i) + "");
            return texts;
        });
    }

    /** Clicks the showing button of that name, or of that text (a radio's or a check box's). */
    public static void click(Container root, String name) {
        AbstractButton b = call(() -> (AbstractButton) find(root, c -> c instanceof AbstractButton && c.isShowing()
                && (name.equals(c.getName()) || name.equals(((AbstractButton) c).getText()))));
        com.ralvotra.rcp.TestClient.click(b);
    }

    /** Opens the named lookup field's lookup and picks its row. */
    public static void lookup(Container root, String name, int row) {
        XLookupField field = find(root, name);
        later(() -> field.actionPerformed(null));
        pickRow(row);
    }

    /** Picks the row of the lookup that shows. */
    public static void pickRow(int row) {
        UIRootControllerPanel lookup = panelOf(waitForDialog(d -> find(d, LookupPage.class) != null));
        GridTable table = find(lookup, GridTable.class);
        focus(table);
        run(() -> table.changeSelection(row, 0, false, false));
        run(((XButton) find(lookup, "select"))::doClick);
        flush();
    }

    /** Points the server stand-in at a new in-memory database made by the statements. */
    public static void server(String name, String sql) throws Exception {
        System.setProperty(QueryService.URL, "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
        try (Connection c = DriverManager.getConnection(System.getProperty(QueryService.URL))) {
            c.createStatement().execute(sql);
        }
    }

    /** The texts of the showing labels below the root, html stripped. */
    public static List<String> labels(Container root) {
        return call(() -> {
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            return texts;
        });
    }

    private static void collect(Container root, List<String> texts) {
        for (Component c : root.getComponents()) {
            if (c instanceof XLabel && c.isShowing()) texts.add(((XLabel) c).getText().replaceAll("</?html>", ""));
            if (c instanceof Container) collect((Container) c, texts);
        }
    }

    /** A code bean whose properties are its entries, given as key, value pairs. */
    public static class Bean extends HashMap {
        public Bean(Object... keyValues) {
            for (int i = 0; i < keyValues.length; i += 2) put(keyValues[i], keyValues[i + 1]);
        }
    }

    /** Lookup rows from a fixed list, shown by name. */
    public static class Rows extends LookupModel {
        private final List rows;

        public Rows(List rows) {
            this.rows = rows;
        }

        public Column[] getColumns() {
            return new Column[] {new Column("name", "Name")};
        }

        public List fetchList(Map params) {
            return rows;
        }

        public Object lookup() {
            return null;
        }
    }

    private Screens() {
    }
}
