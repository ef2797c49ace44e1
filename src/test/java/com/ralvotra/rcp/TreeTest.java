/*
 * Checks that an XTree loads child nodes from the bean's TreeNodeModel only when a node is
 * expanded, that it passes the selected node to the bean, and that a double click opens the
 * model's result for a leaf only. Each test starts a client whose start controller "x" uses Bean
 * and Page, and "x.page.detail" names the Detail page. The tree's name binds it to the bean's
 * selected property, and its handler names the getHandler property.
 */
package com.ralvotra.rcp;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.rcp.common.Node;
import com.ralvotra.rcp.common.TreeNodeModel;
import com.ralvotra.rcp.control.XTree;
import com.ralvotra.rcp.framework.UIRootControllerPanel;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTree;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TreeTest {

    /**
     * Records each parent whose children are asked for, so a test can tell which nodes have been
     * expanded.
     */
    public static class Bean {
        public final List<String> fetched = new ArrayList<>();
        private Node selected;
        private final TreeNodeModel handler = new TreeNodeModel() {
            public List<Map> getNodeList(Node parent) {
                fetched.add(parent.getCaption());
                // Root gets a folder and a leaf. Every other node gets one child whose leaf flag
                // is the string "true", and the first test expects that string to count as a leaf.
                if (parent.getCaption().equals("Root")) {
                    return List.of(Map.of("caption", "Folder"), Map.of("caption", "Leaf", "leaf", true));
                }
                return List.of(Map.of("caption", "Child", "leaf", "true"));
            }

            // The returned name matches the x.page.detail key, which maps to Detail.
            public Object openLeaf(Node node) {
                return "detail";
            }
        };

        public TreeNodeModel getHandler() { return handler; }
        public Node getSelected() { return selected; }
        public void setSelected(Node selected) { this.selected = selected; }
    }

    public static class Page extends JPanel {
        public Page() {
            XTree tree = new XTree();
            tree.setName("selected");
            tree.setHandler("handler");
            add(tree);
        }
    }

    public static class Detail extends JPanel {
    }

    @AfterEach
    void close() {
        TestClient.closeAll();
    }

    private UIRootControllerPanel panel;
    private JTree tree;

    private Bean open() {
        panel = TestClient.start("start", "x", "x.bean", Bean.class.getName(), "x.page", Page.class.getName(),
                "x.page.detail", Detail.class.getName());
        tree = TestClient.find(panel, JTree.class);
        return TestClient.call(() -> (Bean) panel.getCurrentController().getCodeBean());
    }

    @Test
    void childrenLoadOnExpandAndTheSelectedNodeGoesToTheBean() {
        Bean bean = open();
        // At start only Root's children have been fetched; Folder's are fetched when it is
        // expanded.
        assertFalse(bean.fetched.contains("Folder"));

        TestClient.run(() -> tree.expandRow(1));
        // Before the expand the rows are Root, Folder and Leaf. Expanding row 1 (Folder) inserts
        // Child, giving Root, Folder, Child and Leaf, so the count is 4.
        assertEquals(List.of("Root", "Folder"), bean.fetched);
        assertEquals(4, (int) TestClient.call(tree::getRowCount));

        // After the expand, row 2 is Child.
        TestClient.run(() -> tree.setSelectionRow(2));
        assertEquals("Child", bean.getSelected().getCaption());
        assertTrue(bean.getSelected().isLeaf());
    }

    @Test
    void doubleClickOpensTheModelsOutcomeForALeafOnly() {
        open();
        // With no expand, row 1 is Folder and row 2 is Leaf, so only the second double click
        // should add a Detail.
        TestClient.run(() -> tree.setSelectionRow(1));
        doubleClick();
        assertNull(TestClient.find(panel, Detail.class));

        TestClient.run(() -> tree.setSelectionRow(2));
        doubleClick();
        assertNotNull(TestClient.find(panel, Detail.class));
    }

    private void doubleClick() {
        // The event has a click count of 2 at point (1,1); the row is chosen by selecting it
        // beforehand. flush lets any page change the event queues finish.
        TestClient.run(() -> tree.dispatchEvent(
                new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 2, false)));
        TestClient.flush();
    }
}
