/*
 * Drives a form page through the test client to check that an XFormPanel lays out captions,
 * formats bound values, and re-evaluates visibility and disable expressions when the page bean
 * changes. It also checks that a nested component panel with its own bean writes its pick back to
 * the page bean. Each test starts a session from key/value pairs naming the page bean and page
 * classes, then takes the bean from the current controller. It finds controls by name or type and
 * reads or changes Swing state through TestClient.call or run. closeAll runs after each test.
 */
package com.ralvotra.rcp.control;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.rcp.TestClient;
import com.ralvotra.rcp.common.ComponentBean;
import com.ralvotra.rcp.constant.TextCase;
import com.ralvotra.rcp.framework.AbstractLabelUIControl;
import com.ralvotra.rcp.framework.UIRootControllerPanel;

import java.awt.Component;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FormPanelTest {

    /**
     * Page bean. kind starts as "A", which makes the Code row visible at start and supplies the
     * last entry of the city list. amount starts at 1234.5 so the Amount label has a value to
     * format, and it has no setter because it is only shown.
     */
    public static class Bean {
        private String name;
        private String kind = "A";
        private String code;
        private String city;
        public BigDecimal amount = new BigDecimal("1234.5");

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getKind() { return kind; }
        public void setKind(String kind) { this.kind = kind; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public BigDecimal getAmount() { return amount; }
    }

    /** A component's own bean: its value is the picked city, read from the page bean's list. */
    public static class CityModel extends ComponentBean {
        private List cities;
        private String value;

        public List getCities() { return cities; }
        public void setCities(List cities) { this.cities = cities; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }

    /**
     * Names CityModel by its binary name, with $ for the nested class.
     */
    @com.ralvotra.rcp.ui.annotations.ComponentBean("com.ralvotra.rcp.control.FormPanelTest$CityModel")
    public static class CityComponent extends XComponentPanel {
        /**
         * The combo binds to the component bean's value and lists its cities. It is immediate,
         * which the second test relies on so a pick reaches the bean without focus leaving.
         */
        public CityComponent() {
            XComboBox combo = new XComboBox();
            combo.setName("value");
            combo.setItems("cities");
            combo.setImmediate(true);
            add(combo);
        }

        protected void initComponentBean(ComponentBean bean) {
            // getProperty("kind") reads the page bean while the component is set up, so with kind
            // "A" the list is CEBU, DAVAO, A. List.of throws if that value is null.
            bean.setProperty("cities", List.of("CEBU", "DAVAO", getProperty("kind")));
        }
    }

    public static class Page extends JPanel {
        public Page() {
            XFormPanel form = new XFormPanel();
            // Caption column width. The Kind field starts 120 plus its 10-pixel left cell padding,
            // 130 in all, from the form's inner left edge.
            form.setCaptionWidth(120);
            XTextField name = new XTextField();
            name.setName("name");
            name.setCaption("Name");
            // Required is what puts the red asterisk into the Name caption, as the first expected
            // caption shows.
            name.setRequired(true);
            form.add(name);
            XTextField kind = new XTextField();
            kind.setName("kind");
            kind.setCaption("Kind");
            // NONE keeps the typed case, so typing "B" stores "B" and matches the expressions
            // below.
            kind.setTextCase(TextCase.NONE);
            kind.setCellPadding(new Insets(5, 10, 0, 0));
            form.add(kind);
            XPanel codePanel = new XPanel();
            codePanel.setCaption("Code");
            // Depends on kind so visibleWhen is evaluated again when kind changes. With kind "B"
            // the whole Code row hides.
            codePanel.setDepends(new String[]{"kind"});
            codePanel.setVisibleWhen("#{ kind == 'A' }");
            XTextField code = new XTextField();
            code.setName("code");
            // Disabled when kind is "B". The panel hides at the same moment, and the test checks
            // both.
            code.setDisableWhen("#{ kind == 'B' }");
            code.setDepends(new String[]{"kind"});
            codePanel.add(code);
            form.add(codePanel);
            XLabel amount = new XLabel();
            amount.setName("amount");
            amount.setCaption("Amount");
            // Under this pattern 1234.5 shows as 1,234.50.
            amount.setNumberFormat("#,##0.00");
            form.add(amount);
            CityComponent city = new CityComponent();
            city.setName("city");
            city.setCaption("City");
            form.add(city);
            add(form);
        }
    }

    @AfterEach
    void close() {
        TestClient.closeAll();
    }

    @Test
    void captionsMarksAndExpressionsFollowTheBean() {
        // "start" names workunit "f", and f.bean and f.page give its bean and page classes.
        UIRootControllerPanel panel = TestClient.start("start", "f", "f.bean", Bean.class.getName(), "f.page", Page.class.getName());
        Bean bean = (Bean) panel.getCurrentController().getCodeBean();
        XFormPanel form = TestClient.find(panel, XFormPanel.class);
        XPanel codePanel = TestClient.find(panel, XPanel.class);
        XTextField code = TestClient.find(panel, "code");
        XTextField kind = TestClient.find(panel, "kind");

        // Leaves out XLabel so the Amount value itself is not counted as a caption.
        List<String> captions = TestClient.call(() -> {
            List<String> texts = new ArrayList<>();
            for (Component c : form.getComponents()) {
                if (c instanceof JLabel && !(c instanceof XLabel) && c.isVisible()) texts.add(((JLabel) c).getText());
            }
            return texts;
        });
        // These are exact strings, trailing spaces included. Only the required Name caption is
        // HTML, because it carries the asterisk.
        assertEquals(List.of("<html>Name : <font color=red>*</font></html>", "Kind : ", "Code :", "Amount :", "City :"), captions);
        assertEquals("<html>1,234.50</html>", TestClient.call(() -> ((XLabel) TestClient.find(panel, "amount")).getText()));
        // the caption column is the form's width; the row's cell padding moves the field
        assertEquals(130, TestClient.call(() -> kind.getX() - form.getInsets().left));
        assertTrue(TestClient.call(codePanel::isVisible));

        // Sets the text and runs the editor's input verifier, which moves the value into the bean.
        // The verifier's result is not checked here.
        TestClient.call(() -> {
            JTextField editor = (JTextField) kind.getComponent();
            editor.setText("B");
            return editor.getInputVerifier().verify(editor);
        });
        assertEquals("B", bean.getKind());
        // With kind now "B", the Code panel's visibleWhen is false and the code editor's
        // disableWhen is true.
        assertFalse(TestClient.call(codePanel::isVisible));
        assertFalse(TestClient.call(() -> code.getComponent().isEnabled()));
    }

    @Test
    void aComponentWritesItsValueToThePageBean() {
        UIRootControllerPanel panel = TestClient.start("start", "f", "f.bean", Bean.class.getName(), "f.page", Page.class.getName());
        Bean bean = (Bean) panel.getCurrentController().getCodeBean();
        CityComponent city = TestClient.find(panel, CityComponent.class);
        XComboBox combo = TestClient.find(city, XComboBox.class);

        // the component's bean read the page bean's kind while it was set up
        assertEquals("A", TestClient.call(() -> ((javax.swing.JComboBox) combo.getComponent()).getItemAt(3) + ""));
        // Given that offset, index 2 is DAVAO. The immediate combo writes it through the component
        // bean's value to the page bean's city.
        TestClient.run(() -> ((javax.swing.JComboBox) combo.getComponent()).setSelectedIndex(2));
        assertEquals("DAVAO", bean.getCity());
    }
}
