/*
 * Checks that a page class annotated with @Template is shown in the centre of its template, and
 * that the template's buttons and action bar run the code bean's actions. One test walks a single
 * controller through three pages. OkPage is shown under OKCancelPage. doOk returns "form", after
 * which FormPg is expected under FormPage, registered as x.page.form. edit returns "crud", after
 * which CrudPg is expected under CrudFormPage, registered as x.page.crud. Bean.ran records the
 * order in which actions ran, and mode decides which form action shows.
 */
package com.ralvotra.osiris2.themes;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.common.annotations.Template;
import com.ralvotra.rcp.TestClient;
import com.ralvotra.rcp.common.Action;
import com.ralvotra.rcp.control.XActionBar;
import com.ralvotra.rcp.control.XTextField;
import com.ralvotra.rcp.framework.UIRootControllerPanel;
import com.ralvotra.seti2.views.CrudFormPage;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TemplatesTest {

    public static class Bean {
        /**
         * Each action appends its name here, so the test can check both which actions ran and
         * their order.
         */
        public List<String> ran = new ArrayList<>();
        private String name;
        private String mode = "read";
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getMode() { return mode; }

        /**
         * The two visibleWhen expressions are opposites, so exactly one of edit and save shows for
         * any mode.
         */
        public List<Action> getFormActions() {
            Action edit = new Action("edit", "Edit");
            edit.setVisibleWhen("#{ mode == 'read' }");
            Action save = new Action("save", "Save");
            save.setVisibleWhen("#{ mode != 'read' }");
            return List.of(edit, save);
        }

        public Object doOk() { ran.add("ok"); return "form"; }
        public Object doCancel() { ran.add("cancel"); return null; }
        /**
         * Switches mode so that save shows instead of edit.
         */
        public Object edit() { ran.add("edit"); mode = "edit"; return "crud"; }
        public Object save() { ran.add("save"); mode = "read"; return null; }
    }

    @Template(OKCancelPage.class)
    public static class OkPage extends JPanel {
        public OkPage() {
            XTextField name = new XTextField();
            name.setName("name");
            name.setCaption("Name");
            name.setRequired(true);
            add(name);
        }
    }

    @Template(FormPage.class)
    public static class FormPg extends JPanel {
    }

    @Template(CrudFormPage.class)
    public static class CrudPg extends JPanel {
    }

    @AfterEach
    void close() {
        TestClient.closeAll();
    }

    /** The shown page is of that class and sits in the centre of its template. */
    private static void assertCentre(UIRootControllerPanel panel, Class page) {
        TestClient.run(() -> {
            // The view's first child is expected to be the template, laid out with BorderLayout.
            Container master = (Container) panel.getCurrentView().getComponent(0);
            Object centre = ((BorderLayout) master.getLayout()).getLayoutComponent(BorderLayout.CENTER);
            assertTrue(page.isInstance(centre));
        });
    }

    private static void click(UIRootControllerPanel panel, String name) {
        TestClient.click(TestClient.find(panel, name));
    }

    @Test
    void okValidatesCancelDoesNotAndFormBarsRunTheBeanActions() {
        UIRootControllerPanel panel = TestClient.start("start", "x", "x.bean", Bean.class.getName(),
                "x.page", OkPage.class.getName(), "x.page.form", FormPg.class.getName(),
                "x.page.crud", CrudPg.class.getName());
        Bean bean = (Bean) panel.getCurrentController().getCodeBean();
        assertCentre(panel, OkPage.class);

        click(panel, "doOk");
        // With the required name empty, OK is expected to be stopped and doOk not to run, so
        // "cancel" is the first entry in ran.
        assertEquals("Name is required\n", TestClient.answer("OK"));
        click(panel, "doCancel");
        assertEquals(List.of("cancel"), bean.ran);
        XTextField name = TestClient.find(panel, "name");
        TestClient.focus(name.getComponent());
        TestClient.run(() -> ((JTextComponent) name.getComponent()).setText("x"));
        click(panel, "doOk");

        assertCentre(panel, FormPg.class);
        // In read mode the save action is expected to be absent from the form page.
        assertNull(TestClient.find(panel, "save"));
        click(panel, "edit");

        assertCentre(panel, CrudPg.class);
        XActionBar bar = TestClient.find(panel, XActionBar.class);
        // The bar is expected to drop edit once edit has set mode to "edit".
        assertNull(TestClient.find(bar, "edit"));
        click(panel, "save");
        assertNull(TestClient.find(bar, "save"));
        // save sets mode back to "read", so edit returns to the bar and save leaves it.
        assertNotNull(TestClient.find(bar, "edit"));
        assertEquals(List.of("cancel", "ok", "edit", "save"), bean.ran);
    }
}
