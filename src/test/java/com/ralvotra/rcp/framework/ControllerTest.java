/*
 * Starts a small client through TestClient, with the page setup given as alternating key/value
 * strings, and checks what the framework does to the code bean. Annotated fields receive the
 * controller, a script bean, the binding and a change log. @Activate methods run on each page
 * activation, and the @Close method decides whether the window may close. Windows opened by one
 * test are closed after it by closeAll.
 */
package com.ralvotra.rcp.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.common.annotations.Close;
import com.ralvotra.common.annotations.Controller;
import com.ralvotra.common.annotations.Script;
import com.ralvotra.rcp.TestClient;
import com.ralvotra.rcp.annotations.Activate;
import com.ralvotra.rcp.common.UIController;
import com.ralvotra.rcp.control.XButton;
import com.ralvotra.rcp.control.XTextField;

import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ControllerTest {

    public static class Bean {
        @Controller
        public UIController controller;
        @Script("helper")
        public Helper helper;
        @com.ralvotra.common.annotations.Binding
        public Binding binding;
        /**
         * Only changes under the "entity" prefix are logged, so typing into "note" leaves the log
         * empty.
         */
        @com.ralvotra.common.annotations.ChangeLog(prefix = "entity")
        public ChangeLog log;
        public Map entity = new HashMap();
        private String note;
        public int activated;
        public boolean mayClose;

        public String getNote() { return note; }
        public void setNote(String note) { this.note = note; }
        public Map getEntity() { return entity; }

        @Activate
        void activate() { activated++; }

        @Close
        public boolean close() { return mayClose; }

        /**
         * The "edit" button calls this method. The test then expects a second activation and the
         * page registered as "main.page.edit" to be shown.
         */
        public Object edit() { return "edit"; }
    }

    public static class Helper {
    }

    /**
     * Adds a named button to the page; these tests name buttons after the action they trigger:
     * "edit", "_close" and "_default".
     */
    static XButton button(JPanel page, String name) {
        XButton b = new XButton();
        b.setName(name);
        b.setImmediate(true);
        page.add(b);
        return b;
    }

    /**
     * Two text fields, bound by name to entity.name and note, followed by the edit and close
     * buttons.
     */
    public static class Page extends JPanel {
        public Page() {
            setLayout(new GridLayout(0, 1));
            for (String name : new String[]{"entity.name", "note"}) {
                XTextField f = new XTextField();
                f.setName(name);
                add(f);
            }
            button(this, "edit");
            button(this, "_close");
        }
    }

    /** The master panel that the edit page is placed in. */
    public static class Master extends JPanel {
    }

    /**
     * The Template annotation puts this page inside a Master panel, so the view's first child is a
     * Master rather than the EditPage itself.
     */
    @com.ralvotra.common.annotations.Template(Master.class)
    public static class EditPage extends JPanel {
        public EditPage() {
            button(this, "_default");
        }
    }

    @AfterEach
    void close() {
        TestClient.closeAll();
    }

    /**
     * Key/value pairs: the client starts on page "main" with Bean as its code bean, a title and
     * two pages. The "helper" entries register the script bean injected into Bean.helper.
     */
    private UIRootControllerPanel start() {
        return TestClient.start("start", "main", "main.bean", Bean.class.getName(), "main.title", "Main",
                "main.page", Page.class.getName(), "main.page.edit", EditPage.class.getName(),
                "helper.bean", Helper.class.getName(), "helper.page", EditPage.class.getName());
    }

    /**
     * Sets the text on the event thread and runs the field's input verifier directly, which pushes
     * the value into the binding the way leaving the field would.
     */
    private void type(UIRootControllerPanel panel, String name, String text) {
        XTextField f = TestClient.find(panel, name);
        TestClient.run(() -> {
            ((JTextComponent) f.getComponent()).setText(text);
            f.getComponent().getInputVerifier().verify(f.getComponent());
        });
    }

    @Test
    void theCodeBeanGetsItsControllerScriptsBindingAndActivations() {
        UIRootControllerPanel panel = start();
        Bean bean = (Bean) panel.getCurrentController().getCodeBean();
        assertSame(panel.getCurrentController(), bean.controller);
        assertNotNull(bean.helper);
        assertSame(panel.getCurrentBinding(), bean.binding);
        // Opening the main page is the first activation.
        assertEquals(1, bean.activated);

        TestClient.click(TestClient.find(panel, "edit"));
        assertEquals(2, bean.activated);
        assertTrue(TestClient.call(() -> panel.getCurrentView().getComponent(0)) instanceof Master);
        // Returning through "_default" activates the bean again, making three.
        TestClient.click(TestClient.find(panel, "_default"));
        assertEquals(3, bean.activated);
    }

    @Test
    void theChangeLogKeepsThePrefixedChangesAndUndoesThem() {
        UIRootControllerPanel panel = start();
        Bean bean = (Bean) panel.getCurrentController().getCodeBean();
        type(panel, "note", "n");
        // The note lies outside the "entity" prefix, so nothing has been logged yet.
        assertFalse(bean.log.hasChanges());
        type(panel, "entity.name", "a");
        type(panel, "entity.name", "b");
        assertTrue(bean.binding.isDirty());

        // Undoing both logged edits restores entity.name to its state before the first one, which
        // was absent. The note was never logged, so it keeps its typed value, which reaches the
        // bean as "N". The binding is no longer dirty.
        TestClient.run(() -> bean.log.undoAll());
        assertNull(bean.entity.get("name"));
        assertEquals("N", bean.getNote());
        assertFalse(bean.binding.isDirty());
    }

    @Test
    void theCloseMethodDecidesWhetherTheWindowCloses() {
        UIRootControllerPanel panel = start();
        Bean bean = (Bean) panel.getCurrentController().getCodeBean();
        JDialog window = (JDialog) TestClient.call(() -> SwingUtilities.getWindowAncestor(panel));
        // close() still returns false, so the click leaves the window showing.
        TestClient.click(TestClient.find(panel, "_close"));
        assertTrue(TestClient.call(window::isShowing));
        bean.mayClose = true;
        TestClient.click(TestClient.find(panel, "_close"));
        assertFalse(TestClient.call(window::isShowing));

        // A new bean without a close method closes as it is.
        Binding b = new Binding();
        b.setBean(new Bean());
        b.setBean(new Helper());
        assertTrue(b.close());
    }
}
