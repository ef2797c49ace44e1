/*
 * Checks XButton. A non-immediate button validates required fields before calling the bean, and an
 * immediate one can ask first or be refused without permission. A method's result navigates: a
 * page name switches page, an Opener pushes another controller or opens a new window, and "_close"
 * or "_exit" go back or close. Each test starts a fresh client from the map in start, where "main"
 * uses MainBean and "other" uses OtherBean.
 */
package com.ralvotra.rcp.control;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.common.annotations.Caller;
import com.ralvotra.rcp.TestClient;
import com.ralvotra.rcp.common.Opener;
import com.ralvotra.rcp.common.PopupOpener;
import com.ralvotra.rcp.custom.DefaultClientContext;
import com.ralvotra.rcp.framework.ClientContext;
import com.ralvotra.rcp.framework.UIRootControllerPanel;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ButtonTest {

    public static class MainBean {
        private String name;
        public int count;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }

        /**
         * The result "edit" is expected to switch to the page keyed main.page.edit, which is
         * EditPage.
         */
        public Object save() { count++; return "edit"; }
        public Object danger() { count++; return null; }
        public Object secured() { count++; return null; }
        public Object refresh() { count += 100; return null; }
        /**
         * "other:start" names the controller and the method the test expects to run when it opens.
         */
        public Object openOther() { return new Opener("other:start"); }
        public Object openWindow() {
            Opener o = new Opener("other");
            o.setTarget("window");
            return o;
        }
        public Object openPopup() {
            Opener o = new PopupOpener();
            o.setName("other");
            return o;
        }
    }

    public static class OtherBean {
        /**
         * The test expects the opening controller's bean to be put here.
         */
        @Caller
        public Object caller;
        public boolean started;
        public Object start() { started = true; return null; }
        /**
         * "_close:refresh" is expected to close this controller and call refresh on the one
         * beneath, adding 100 to MainBean.count.
         */
        public Object back() { return "_close:refresh"; }
        public Object exit() { return "_exit"; }
    }

    /**
     * The name both finds the button and names the bean method it calls.
     */
    static XButton button(JPanel page, String name, boolean immediate) {
        XButton b = new XButton();
        b.setName(name);
        b.setText(name);
        b.setImmediate(immediate);
        page.add(b);
        return b;
    }

    public static class MainPage extends JPanel {
        public MainPage() {
            setLayout(new GridLayout(0, 1));
            XTextField name = new XTextField();
            name.setName("name");
            name.setCaption("Name");
            name.setRequired(true);
            add(name);
            // save is not immediate, so clicking it checks the required name field first.
            button(this, "save", false);
            // Asks for confirmation only while name is null.
            button(this, "danger", true).setConfirmWhen("#{name == null}");
            // The permission checked is expected to be main.secret, the controller's name joined
            // to this permission.
            button(this, "secured", true).setPermission("secret");
            button(this, "openOther", true);
            button(this, "openWindow", true);
            button(this, "openPopup", true);
        }
    }

    public static class EditPage extends JPanel {
        public EditPage() {
            // "_default" is expected to go back to the controller's default page, MainPage.
            button(this, "_default", true);
        }
    }

    public static class OtherPage extends JPanel {
        public OtherPage() {
            button(this, "back", true);
            button(this, "exit", true);
        }
    }

    private UIRootControllerPanel panel;
    private MainBean bean;

    @BeforeEach
    void start() {
        panel = TestClient.start("start", "main", "main.bean", MainBean.class.getName(),
                "main.page", MainPage.class.getName(), "main.page.edit", EditPage.class.getName(),
                "other.bean", OtherBean.class.getName(), "other.page", OtherPage.class.getName());
        bean = (MainBean) panel.getCurrentController().getCodeBean();
    }

    @AfterEach
    void close() {
        TestClient.closeAll();
    }

    private void click(String name) {
        TestClient.click(TestClient.find(panel, name));
    }

    private Component page() {
        return TestClient.call(() -> panel.getCurrentView().getComponent(0));
    }

    @Test
    void validatesRequiredFieldsThenCallsAndNavigates() {
        click("save");
        // The message ends each missing field's line with a newline, and save is not called.
        assertEquals("Name is required\n", TestClient.answer("OK"));
        assertEquals(0, bean.count);

        XTextField name = TestClient.find(panel, "name");
        // The text is set after the field has focus, and TestClient.click then moves the focus to
        // the save button.
        TestClient.focus(name.getComponent());
        TestClient.run(() -> ((JTextComponent) name.getComponent()).setText("x"));
        click("save");
        assertEquals(1, bean.count);
        assertTrue(page() instanceof EditPage);
        click("_default");
        assertTrue(page() instanceof MainPage);
    }

    @Test
    void asksWhenConfirmWhenHoldsAndRefusesWithoutPermission() {
        click("danger");
        // Answering No skips danger, while answering Yes runs it once.
        assertEquals("You are about to perform this action. Confirm?", TestClient.answer("No"));
        assertEquals(0, bean.count);
        click("danger");
        TestClient.answer("Yes");
        assertEquals(1, bean.count);

        ((DefaultClientContext) ClientContext.getCurrentContext()).setSecurityProvider(p -> !p.equals("main.secret"));
        // With main.secret refused, a message shows and secured is not called, so count stays at
        // 1.
        click("secured");
        assertEquals("There is no sufficient privilege to perform this action.", TestClient.answer("OK"));
        assertEquals(1, bean.count);
    }

    @Test
    void anOpenerPushesItsControllerAndCloseReturns() {
        click("openOther");
        OtherBean other = (OtherBean) panel.getCurrentController().getCodeBean();
        assertTrue(other.started);
        // The caller is expected to be the MainBean that opened this controller.
        assertSame(bean, other.caller);
        assertTrue(page() instanceof OtherPage);

        click("back");
        // count was 0 before, and refresh adds 100.
        assertEquals(100, bean.count);
        assertTrue(page() instanceof MainPage);

        click("openOther");
        // The window is read before exit, because exit is expected to hide it.
        JDialog window = (JDialog) TestClient.call(() -> javax.swing.SwingUtilities.getWindowAncestor(panel));
        click("exit");
        assertFalse(TestClient.call(window::isShowing));
    }

    @Test
    void anOpenerWithATargetOrAPopupOpensANewWindow() {
        JDialog main = (JDialog) TestClient.call(() -> javax.swing.SwingUtilities.getWindowAncestor(panel));
        click("openWindow");
        // The new window is told apart from the main one by identity, and the main panel keeps its
        // bean.
        JDialog window = TestClient.waitForDialog(d -> d != main && TestClient.panelOf(d) != null);
        assertTrue(TestClient.panelOf(window).getCurrentController().getCodeBean() instanceof OtherBean);
        assertSame(bean, panel.getCurrentController().getCodeBean());
        TestClient.run(window::dispose);

        click("openPopup");
        // A PopupOpener with only a name is also expected to open a new window with that
        // controller.
        JDialog popup = TestClient.waitForDialog(d -> d != main && d != window && TestClient.panelOf(d) != null);
        assertEquals("other", TestClient.panelOf(popup).getCurrentController().getName());
    }
}
