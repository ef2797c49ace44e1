/*
 * Checks a sub-form panel that renders one controller per Opener from the host bean's handler, and
 * a field panel that builds inputs from field descriptors. The host's subform property returns two
 * openers on workunit child. The first opener also runs the child's open action, which reads the
 * host through the @Caller field. The test then moves focus between sub-forms, sends a dependency
 * notice from the host binding into a child label, and makes the panel dynamic so a refresh closes
 * the old child. Last, it types into a generated field.
 */
package com.ralvotra.rcp.control;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.common.annotations.Caller;
import com.ralvotra.common.annotations.Close;
import com.ralvotra.rcp.TestClient;
import com.ralvotra.rcp.common.Opener;
import com.ralvotra.rcp.common.fields.AbstractField;
import com.ralvotra.rcp.common.fields.NumberField;
import com.ralvotra.rcp.common.fields.TextField;
import com.ralvotra.rcp.framework.UIControllerPanel;
import com.ralvotra.rcp.framework.UIRootControllerPanel;

import java.awt.GridLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SubFormTest {

    /**
     * child holds the active sub-form bean. The test expects the first sub-form's bean after start
     * and the second's once that sub-form has focus.
     */
    public static class MainBean {
        private Object child;
        private String city;
        private Integer age;
        public String title = "Main";

        /**
         * Both openers use workunit child. "child:open" also names the open action, while plain
         * "child" does not.
         */
        public Object getSubform() { return List.of(new Opener("child:open"), new Opener("child")); }
        public Object getChild() { return child; }
        public void setChild(Object child) { this.child = child; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public Integer getAge() { return age; }
        public void setAge(Integer age) { this.age = age; }

        /**
         * Field descriptors that the field panel turns into controls. city becomes an XTextField
         * captioned City, and age is a NumberField with permission "age" that the test only finds.
         */
        public AbstractField[] getFields() {
            TextField city = new TextField();
            city.setName("city");
            city.setCaption("City");
            NumberField age = new NumberField();
            age.setName("age");
            age.setPermission("age");
            return new AbstractField[]{city, age};
        }
    }

    public static class ChildBean {
        /**
         * Receives the host bean, so open can read its title.
         */
        @Caller
        public MainBean caller;
        private String value = "none";
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
        /**
         * Action named by the first opener. It sets value from the caller's title, "Main".
         */
        public Object open() { value = "opened by " + caller.title; return null; }
        public boolean closed;
        /**
         * The flag lets the test see that a dynamic refresh called this close hook.
         */
        @Close
        public boolean close() { closed = true; return true; }
    }

    public static class MainPage extends JPanel {
        public MainPage() {
            setLayout(new GridLayout(0, 1));
            XSubFormPanel sub = new XSubFormPanel();
            sub.setName("child");
            // The handler names the host property that supplies the openers, and the panel's own
            // name binds it to child.
            sub.setHandler("subform");
            add(sub);
            XFieldPanel fields = new XFieldPanel();
            fields.setName("fields");
            add(fields);
        }
    }

    public static class ChildPage extends JPanel {
        public ChildPage() {
            XTextField value = new XTextField();
            value.setName("value");
            value.setTextCase(com.ralvotra.rcp.constant.TextCase.NONE);
            add(value);
            XLabel echo = new XLabel();
            echo.setName("echo");
            echo.setExpression("#{value}");
            // Depends on parent.children, so a "children" notice on the host binding refreshes it.
            echo.setDepends(new String[]{"parent.children"});
            add(echo);
        }
    }

    @AfterEach
    void close() {
        TestClient.closeAll();
    }

    @Test
    void subFormRendersTheOpenersControllerAndFieldPanelBuildsInputs() {
        UIRootControllerPanel panel = TestClient.start("start", "main", "main.bean", MainBean.class.getName(),
                "main.page", MainPage.class.getName(),
                "child.bean", ChildBean.class.getName(), "child.page", ChildPage.class.getName());
        MainBean bean = (MainBean) panel.getCurrentController().getCodeBean();

        XSubFormPanel sub = TestClient.find(panel, "child");
        UIControllerPanel subPanel = TestClient.find(sub, UIControllerPanel.class);
        // Takes the first sub-form's bean, which the host's child must hold right after start.
        ChildBean child = (ChildBean) subPanel.getCurrentController().getCodeBean();
        assertSame(child, bean.getChild());
        XTextField value = TestClient.find(subPanel, "value");
        assertEquals("opened by Main", TestClient.call(() -> ((JTextComponent) value.getComponent()).getText()));
        // Focus entering the second sub-form makes its bean the active one.
        UIControllerPanel second = TestClient.call(() -> (UIControllerPanel) subPanel.getParent().getComponent(1));
        TestClient.focus(((XTextField) TestClient.find(second, "value")).getComponent());
        assertSame(second.getCurrentController().getCodeBean(), bean.getChild());
        // A host field whose name only begins with the panel's name still reaches the sub-forms.
        child.setValue("changed");
        TestClient.run(() -> panel.getCurrentBinding().notifyDependents("children"));
        assertEquals("<html>changed</html>", TestClient.call(((XLabel) TestClient.find(subPanel, "echo"))::getText));
        // A dynamic panel closes the sub-forms it replaces.
        TestClient.run(() -> {
            sub.setDynamic(true);
            sub.refresh(null);
        });
        assertTrue(child.closed);

        XFieldPanel fields = TestClient.find(panel, "fields");
        XTextField city = TestClient.find(fields, "city");
        assertEquals("City", city.getCaption());
        assertNotNull(TestClient.find(fields, "age"));
        assertTrue(TestClient.call(() -> {
            JComponent editor = city.getComponent();
            ((JTextComponent) editor).setText("cebu");
            return editor.getInputVerifier().verify(editor);
        }));
        // The generated field uses the default case, so "cebu" is stored as CEBU.
        assertEquals("CEBU", bean.getCity());
    }
}
