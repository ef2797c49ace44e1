/*
 * Opens a main page holding a tabbed pane, a text field and a subform that embeds the "child"
 * page, then checks three behaviours. Style rules restyle matching controls while their expression
 * holds. A dirty subform binding is validated and committed when focus moves elsewhere. A tab
 * switch is refused while input is pending. Modal messages are answered through TestClient.answer,
 * which returns the message text.
 */
package com.ralvotra.rcp.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.rcp.TestClient;
import com.ralvotra.rcp.common.Opener;
import com.ralvotra.rcp.common.StyleRule;
import com.ralvotra.rcp.control.XSubFormPanel;
import com.ralvotra.rcp.control.XTabbedPane;
import com.ralvotra.rcp.control.XTextField;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StyleAndCommitTest {

    public static class MainBean {
        private String other;
        /**
         * Starts true, so the "readonly" rule is the one in force until the test flips it.
         */
        public boolean locked = true;
        public boolean isLocked() { return locked; }
        public String getOther() { return other; }
        public void setOther(String other) { this.other = other; }
        /**
         * The subform panel's handler is "subform", so it reads this Opener and embeds the page
         * registered as "child".
         */
        public Object getSubform() { return new Opener("child"); }
    }

    public static class ChildBean {
        /**
         * Starts as "none", so a committed value is plainly different.
         */
        private String value = "none";
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }

    public static class MainPage extends JPanel {
        public MainPage() {
            setLayout(new GridLayout(0, 1));
            XTabbedPane tabs = new XTabbedPane();
            JPanel first = new JPanel();
            XTextField other = new XTextField();
            other.setName("other");
            first.add(other);
            XSubFormPanel sub = new XSubFormPanel();
            sub.setHandler("subform");
            first.add(sub);
            tabs.addTab("First", first);
            tabs.addTab("Second", new JPanel());
            add(tabs);
        }
    }

    public static class ChildPage extends JPanel {
        public ChildPage() {
            XTextField value = new XTextField();
            value.setName("value");
            value.setCaption("Value");
            // The caption and required flag produce the "Value is required" message when the field
            // is left empty.
            value.setRequired(true);
            add(value);
        }
    }

    @AfterEach
    void close() {
        TestClient.closeAll();
    }

    private UIRootControllerPanel start() {
        return TestClient.start("start", "main", "main.bean", MainBean.class.getName(),
                "main.page", MainPage.class.getName(),
                "child.bean", ChildBean.class.getName(), "child.page", ChildPage.class.getName());
    }

    @Test
    void styleRulesRestyleTheMatchingControlsWhileTheyHold() {
        UIRootControllerPanel panel = start();
        MainBean bean = (MainBean) panel.getCurrentController().getCodeBean();
        XTextField other = TestClient.find(panel, "other");
        TestClient.run(() -> {
            // Both rules match names by the pattern "oth.*", and their conditions are opposite, so
            // exactly one rule is in force at a time.
            panel.getCurrentBinding().getActiveControlManager().setStyleRules(new StyleRule[]{
                new StyleRule("oth.*", "#{locked}").add("readonly", true),
                new StyleRule("oth.*", "#{!locked}").add("readonly", false)
            });
            // The rules take effect only after updateControls runs.
            panel.getCurrentBinding().updateControls();
        });
        assertTrue(other.isReadonly());
        // While read-only, the field's editor is taken out of the component tree; once editable it
        // is put back with the XTextField as its parent.
        assertNull(other.getComponent().getParent());
        bean.locked = false;
        TestClient.run(() -> panel.getCurrentBinding().updateControls());
        assertFalse(other.isReadonly());
        assertSame(other, other.getComponent().getParent());
    }

    @Test
    void aDirtyNonImmediateBindingIsValidatedAndUpdatedWhenFocusLeavesIt() {
        UIRootControllerPanel panel = start();
        XTextField other = TestClient.find(panel, "other");
        UIControllerPanel subPanel = TestClient.find(TestClient.find(panel, XSubFormPanel.class), UIControllerPanel.class);
        Binding sub = subPanel.getCurrentBinding();
        XTextField value = TestClient.find(subPanel, "value");
        JTextComponent editor = (JTextComponent) value.getComponent();

        TestClient.focus(editor);
        TestClient.run(() -> editor.setText(""));
        // Moving focus out of the subform commits its dirty binding; the empty required value
        // fails validation, the message is answered, and the binding stays dirty.
        TestClient.focus(other.getComponent());
        assertEquals("Value is required\n", TestClient.answer("OK"));
        assertTrue(sub.isDirty());

        TestClient.focus(editor);
        TestClient.run(() -> editor.setText("ok"));
        TestClient.focus(other.getComponent());
        // The typed "ok" reaches the child bean as "OK", and the successful commit clears the
        // dirty flag.
        assertEquals("OK", ((ChildBean) subPanel.getCurrentController().getCodeBean()).getValue());
        assertFalse(sub.isDirty());
    }

    @Test
    void aTabSwitchWaitsForPendingInput() {
        UIRootControllerPanel panel = start();
        XTabbedPane tabs = TestClient.find(panel, XTabbedPane.class);
        XTextField other = TestClient.find(panel, "other");
        JTextComponent editor = (JTextComponent) other.getComponent();
        TestClient.focus(editor);
        TestClient.run(() -> editor.setText("typed"));
        // The switch is queued with later so that the refusal dialog can be answered from here;
        // afterwards the first tab is still selected.
        TestClient.later(() -> tabs.setSelectedIndex(1));
        assertEquals("There is still input pending", TestClient.answer("OK"));
        assertEquals(0, (int) TestClient.call(tabs::getSelectedIndex));
    }
}
