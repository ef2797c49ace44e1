/*
 * Checks the action controls on one page. XActionBar and a dynamic XToolBar are built from the
 * bean's actions, two XMenuBars from ActionProviders, and an XActionPanel from an
 * ActionGroupModel. Choosing an item should run the bean method of the action's name. Bean.ran
 * records each call, and the test clears it between parts so each assertion sees only that part's
 * calls.
 */
package com.ralvotra.rcp.control;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.rcp.TestClient;
import com.ralvotra.rcp.common.Action;
import com.ralvotra.rcp.common.ActionGroup;
import com.ralvotra.rcp.common.ActionGroupModel;
import com.ralvotra.rcp.custom.DefaultClientContext;
import com.ralvotra.rcp.framework.ActionProvider;
import com.ralvotra.rcp.framework.ClientContext;
import com.ralvotra.rcp.framework.UIRootControllerPanel;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ActionsTest {

    /** Actions by category: an action's name is the category of its children. */
    static List<Action> actions(Map<String, String[]> tree, String category) {
        List<Action> list = new ArrayList<>();
        // A category with no entry, such as a leaf action's own name, gives an empty list.
        String[] names = tree.get(category);
        for (int i = 0; names != null && i < names.length; i++) {
            Action a = new Action(names[i], names[i].toUpperCase());
            // For category "file" with names open and quit, open gets index 2 and quit index 1,
            // with captions OPEN and QUIT. The menu test expects QUIT to be listed before OPEN.
            a.setIndex(names.length - i);
            list.add(a);
        }
        return list;
    }

    /**
     * Its tree puts "reports" under "tools" and "print" under "reports". This matches what the
     * test expects under the unnamed XMenuBar whose path is tools.
     */
    public static class ServiceActions implements ActionProvider {
        private final Map<String, String[]> tree = Map.of("tools", new String[]{"reports"}, "reports", new String[]{"print"});
        public List<Action> getActions(String category, Object root) { return actions(tree, category); }
        public boolean hasItems(String category, Object root) { return tree.containsKey(category); }
    }

    public static class Bean {
        public List<String> ran = new ArrayList<>();
        private String mode;
        public String getMode() { return mode; }
        public void setMode(String mode) { this.mode = mode; }

        /**
         * hidden's visibleWhen expression is false while ran holds 100 entries or fewer. save
         * carries a mode parameter that the test expects to be set on the bean before save runs.
         * secret needs the permission "secret".
         */
        public List<Action> getActions() {
            Action hidden = new Action("hidden", "Hidden");
            hidden.setVisibleWhen("#{ran.size() > 100}");
            Action save = new Action("save", "Save");
            save.getParameters().put("mode", "saving");
            Action secret = new Action("secret", "Secret");
            secret.setPermission("secret");
            return List.of(save, hidden, secret);
        }

        public ActionProvider getMenu() {
            Map<String, String[]> tree = Map.of("main", new String[]{"file"}, "file", new String[]{"open", "quit"});
            return new ActionProvider() {
                public List<Action> getActions(String category, Object root) { return actions(tree, category); }
                public boolean hasItems(String category, Object root) { return tree.containsKey(category); }
            };
        }

        public ActionGroupModel getGroups() {
            return new ActionGroupModel() {
                public ActionGroup[] fetchGroups(ActionGroup parent) { return new ActionGroup[]{new ActionGroup("g", "Group")}; }
                public Action[] fetchActions(ActionGroup parent) { return new Action[]{new Action("item", "Item")}; }
                // Runs when a panel item is opened, and records the action's name.
                public Object openAction(Action a) { ran.add("opened " + a.getName()); return null; }
            };
        }

        public Object save() { ran.add("save " + mode); return null; }
        public void open() { ran.add("open"); }
        public void print() { ran.add("print"); }
    }

    public static class Page extends JPanel {
        public Page() {
            setLayout(new GridLayout(0, 1));
            // The bar and the toolbar share the name "actions", so both are built from getActions.
            XActionBar bar = new XActionBar();
            bar.setName("actions");
            add(bar);
            XToolBar tools = new XToolBar();
            tools.setName("actions");
            tools.setDynamic(true);
            add(tools);
            // Named "menu", this bar takes its provider from getMenu and starts at category
            // "main".
            XMenuBar menu = new XMenuBar();
            menu.setName("menu");
            menu.setPath("main");
            add(menu);
            XMenuBar services = new XMenuBar();
            services.setPath("tools");
            add(services);
            XActionPanel panel = new XActionPanel();
            // "groups" names the getGroups property.
            panel.setHandler("groups");
            add(panel);
        }
    }

    @AfterEach
    void close() {
        TestClient.closeAll();
    }

    @Test
    void barsMenusAndPanelsShowTheActionsAndRunThem() {
        UIRootControllerPanel panel = TestClient.start("start", "main", "main.bean", Bean.class.getName(),
                "main.page", Page.class.getName());
        Bean bean = (Bean) panel.getCurrentController().getCodeBean();

        XActionBar bar = TestClient.find(panel, XActionBar.class);
        // The plain bar leaves out the hidden action, while the dynamic toolbar below still shows
        // it.
        assertNull(TestClient.find(bar, "hidden"));
        TestClient.click(TestClient.find(bar, "save"));
        // The toolbar's buttons sit in a JToolBar inside the XToolBar.
        JToolBar toolbar = TestClient.find(TestClient.find(panel, XToolBar.class), JToolBar.class);
        assertNotNull(TestClient.find(toolbar, "hidden"));
        TestClient.click(TestClient.find(toolbar, "save"));
        // Both clicks set mode from save's parameter before calling save.
        assertEquals(List.of("save saving", "save saving"), bean.ran);
        // A dynamic toolbar rebuilt without the permission drops the action.
        ((DefaultClientContext) ClientContext.getCurrentContext()).setSecurityProvider(p -> !p.equals("main.secret"));
        // The provider refuses only "main.secret", which is the controller name joined to the
        // action's permission. updateControls rebuilds the dynamic toolbar under that provider.
        TestClient.run(() -> panel.getCurrentBinding().updateControls());
        assertNull(TestClient.find(toolbar, "secret"));
        bean.ran.clear();

        List<JMenuBar> menus = new ArrayList<>();
        TestClient.run(() -> {
            // The page is the view's first child. Its XMenuBars are visited in the order they were
            // added, so menus holds the "menu" bar first and the services bar second.
            for (Component c : panel.getCurrentView().getComponent(0) instanceof JPanel
                    ? ((JPanel) panel.getCurrentView().getComponent(0)).getComponents() : new Component[0]) {
                if (c instanceof XMenuBar) menus.add(TestClient.find((XMenuBar) c, JMenuBar.class));
            }
        });
        // Menu 0 is FILE, the one action under main. Given the QUIT-first order, item 1 is OPEN.
        JMenu file = (JMenu) menus.get(0).getMenu(0);
        assertEquals("FILE", file.getText());
        assertEquals("QUIT", file.getItem(0).getText());
        TestClient.run(() -> file.getItem(1).doClick());
        // The services bar's first menu is REPORTS, and its first item is PRINT.
        JMenu reports = (JMenu) menus.get(1).getMenu(0);
        TestClient.run(() -> ((JMenuItem) reports.getItem(0)).doClick());
        assertEquals(List.of("open", "print"), bean.ran);
        bean.ran.clear();

        XActionPanel actionPanel = TestClient.find(panel, XActionPanel.class);
        TestClient.run(() -> {
            // Each child of the IconPanel gets a single click sent straight to its mouse
            // listeners. The test expects only the one action "item" to be opened.
            for (Component c : TestClient.find(actionPanel, com.ralvotra.rcp.component.IconPanel.class).getComponents()) {
                for (java.awt.event.MouseListener l : c.getMouseListeners()) {
                    l.mouseClicked(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
                }
            }
        });
        assertEquals(List.of("opened item"), bean.ran);
    }
}
