/*
 * Exercises each basic input control bound to one page bean: text, area, password, number, date,
 * check box, radio group, option check box and combo. Values go in the way a user would enter
 * them: by setting editor text and then running the input verifier, by a key release on an
 * immediate field, or by clicks. The test reads them back from the bean and from a dependent
 * label. A second test covers refused input and the date mask's caret handling. Each test gets a
 * fresh session and bean before it runs, and closeAll runs after it.
 */
package com.ralvotra.rcp.control;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.rcp.TestClient;
import com.ralvotra.rcp.common.ValueChangeEvent;
import com.ralvotra.rcp.constant.TextCase;
import com.ralvotra.rcp.framework.ActionMessages;
import com.ralvotra.rcp.framework.UIRootControllerPanel;
import com.ralvotra.rcp.support.DateFieldMask;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class InputsTest {

    /**
     * tags starts as an empty list and has no setter; the test expects its contents to change in
     * place. changes records each value-change callback.
     */
    public static class Bean {
        private String name;
        private String code;
        private String notes;
        private String password;
        private BigDecimal amount;
        private Date birthdate;
        private boolean active;
        private String gender;
        private List tags = new ArrayList();
        private String status;
        public List changes = new ArrayList();

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getNotes() { return notes; }
        public void setNotes(String notes) { this.notes = notes; }
        public String getPassword() { return password; }
        public void setPassword(String password) { this.password = password; }
        public BigDecimal getAmount() { return amount; }
        public void setAmount(BigDecimal amount) { this.amount = amount; }
        public Date getBirthdate() { return birthdate; }
        public void setBirthdate(Date birthdate) { this.birthdate = birthdate; }
        public boolean isActive() { return active; }
        public void setActive(boolean active) { this.active = active; }
        public String getGender() { return gender; }
        public void setGender(String gender) { this.gender = gender; }
        public List getTags() { return tags; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        /**
         * Combo items. The combo shows one entry before these, so index 2 picks CLOSED.
         */
        public List getStatuses() { return List.of("OPEN", "CLOSED"); }

        /**
         * Value-change action shared by name and both radios. Each call appends name:old->new, and
         * the test compares these in order.
         */
        public void nameChanged(ValueChangeEvent e) {
            changes.add(e.getName() + ":" + e.getOldValue() + "->" + e.getNewValue());
        }
    }

    public static class Page extends JPanel {
        public Page() {
            setLayout(new GridLayout(0, 1));
            XTextField name = new XTextField();
            name.setName("name");
            name.setValueChangeAction("nameChanged");
            add(name);
            XTextField code = new XTextField();
            code.setName("code");
            // Immediate, so a key release writes the text without leaving the field. NONE keeps
            // "ab c" as typed, while name, left at its default case, turns upper case.
            code.setImmediate(true);
            code.setTextCase(TextCase.NONE);
            add(code);
            XLabel echo = new XLabel();
            echo.setName("echo");
            echo.setExpression("#{name}/#{code}");
            // A single depends entry joins both names with |, so a change to either name or code
            // refreshes the label.
            echo.setDepends(new String[]{"name|code"});
            add(echo);
            XTextArea notes = new XTextArea();
            notes.setName("notes");
            add(notes);
            XPasswordField password = new XPasswordField();
            password.setName("password");
            add(password);
            XNumberField amount = new XNumberField();
            amount.setName("amount");
            add(amount);
            XDateField birthdate = new XDateField();
            birthdate.setName("birthdate");
            add(birthdate);
            XCheckBox active = new XCheckBox();
            active.setName("active");
            add(active);
            // Both radios share the name gender and differ only by option value. Each is required
            // with caption Gender, which yields the validation message.
            for (String g : new String[]{"M", "F"}) {
                XRadio r = new XRadio();
                r.setName("gender");
                r.setOptionValue(g);
                r.setCaption("Gender");
                r.setRequired(true);
                r.setValueChangeAction("nameChanged");
                add(r);
            }
            XOptionCheckBox tag = new XOptionCheckBox();
            tag.setName("tags");
            // Checking adds "vip" to the bound list and unchecking removes it.
            tag.setCheckedValue("vip");
            add(tag);
            XComboBox status = new XComboBox();
            status.setName("status");
            status.setItems("statuses");
            status.setImmediate(true);
            add(status);
        }
    }

    private UIRootControllerPanel panel;
    private Bean bean;

    @BeforeEach
    void start() {
        panel = TestClient.start("start", "inputs", "inputs.bean", Bean.class.getName(), "inputs.page", Page.class.getName());
        bean = (Bean) panel.getCurrentController().getCodeBean();
    }

    @AfterEach
    void close() {
        TestClient.closeAll();
    }

    /** Types the text into the control's editor, then leaves it as Swing does: through its verifier. */
    private boolean typeAndLeave(String name, String text) {
        return TestClient.call(() -> {
            JComponent editor = editor(name);
            ((JTextComponent) editor).setText(text);
            return editor.getInputVerifier().verify(editor);
        });
    }

    /**
     * Returns the control's editor, unwrapping a scroll pane to its viewport view as the text area
     * needs.
     */
    private JComponent editor(String name) {
        JComponent c = ((com.ralvotra.rcp.framework.AbstractLabelUIControl) TestClient.find(panel, name)).getComponent();
        return (c instanceof JScrollPane ? (JComponent) ((JScrollPane) c).getViewport().getView() : c);
    }

    @Test
    void typedAndPickedValuesReachTheBean() throws Exception {
        assertTrue(typeAndLeave("name", "juan"));
        // The default text case turns juan into JUAN. The recorded old value is null because name
        // started unset.
        assertEquals("JUAN", bean.getName());
        assertEquals(List.of("name:null->JUAN"), bean.changes);
        XLabel echo = TestClient.find(panel, "echo");
        // code is still null here and shows as empty after the slash.
        assertEquals("<html>JUAN/</html>", TestClient.call(echo::getText));

        TestClient.run(() -> {
            JComponent code = editor("code");
            ((JTextComponent) code).setText("ab c");
            // A synthetic key release on the immediate field pushes its text. The bean is read
            // only after TestClient.flush.
            code.dispatchEvent(new KeyEvent(code, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_C, 'c'));
        });
        TestClient.flush();
        assertEquals("ab c", bean.getCode());
        assertEquals("<html>JUAN/ab c</html>", TestClient.call(echo::getText));

        assertTrue(typeAndLeave("notes", "line one\nline two"));
        assertTrue(typeAndLeave("password", "s3cret"));
        // "1234.5" parses to a BigDecimal of scale 1, which BigDecimal.equals requires to match.
        assertTrue(typeAndLeave("amount", "1234.5"));
        // The bean gets that day at local midnight, the same value SimpleDateFormat parses.
        assertTrue(typeAndLeave("birthdate", "2001-02-03"));
        assertEquals("line one\nline two", bean.getNotes());
        assertEquals("s3cret", bean.getPassword());
        assertEquals(new BigDecimal("1234.5"), bean.getAmount());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2001-02-03"), bean.getBirthdate());
        // Unfocused, the number shows grouped and the date in its output format; both read back.
        XNumberField amount = TestClient.find(panel, "amount");
        XDateField birthdate = TestClient.find(panel, "birthdate");
        // After the output format changes, updateControls redraws the editor from the bean.
        TestClient.run(() -> birthdate.setOutputFormat("MM/dd/yyyy"));
        TestClient.run(() -> panel.getCurrentBinding().updateControls());
        assertEquals("02/03/2001", TestClient.call(() -> ((JTextComponent) editor("birthdate")).getText()));
        assertEquals(bean.getBirthdate(), TestClient.call(birthdate::getValue));
        assertEquals(new BigDecimal("1234.5"), TestClient.call(amount::getValue));

        TestClient.run(() -> ((AbstractButton) editor("active")).requestFocusInWindow());
        // Polls up to 100 times at 20 ms, about 2 s, for focus before clicking.
        for (int i = 0; i < 100 && !TestClient.call(() -> editor("active").isFocusOwner()); i++) TestClient.sleep(20);
        TestClient.run(() -> ((AbstractButton) editor("active")).doClick());
        assertTrue(bean.isActive());

        ActionMessages messages = new ActionMessages();
        // Only the radios are required. The message appears once although both radios carry the
        // rule.
        TestClient.run(() -> panel.getCurrentBinding().validate(messages, null));
        assertEquals("Gender is required\n", messages.toString());
        List<Component> radios = new ArrayList<>();
        TestClient.run(() -> {
            // Collects the radios from their shared parent in add order, so index 0 is M and index
            // 1 is F.
            for (Component c : TestClient.find(panel, XRadio.class).getParent().getComponents()) {
                if (c instanceof XRadio) radios.add(c);
            }
            ((AbstractButton) ((XRadio) radios.get(1)).getComponent()).doClick();
            ((AbstractButton) ((XRadio) radios.get(0)).getComponent()).doClick();
        });
        assertEquals("M", bean.getGender());
        // F is clicked first, then M, so the group records null->F and then F->M after the earlier
        // name entry.
        assertEquals(List.of("name:null->JUAN", "gender:null->F", "gender:F->M"), bean.changes);
        // A bean value matching no radio clears the group.
        bean.setGender(null);
        TestClient.run(() -> panel.getCurrentBinding().updateControls());
        assertFalse(TestClient.call(() -> ((AbstractButton) ((XRadio) radios.get(0)).getComponent()).isSelected()));
        assertNull(TestClient.call(((XRadio) radios.get(0))::getValue));

        // The first click adds "vip" and the second removes it, leaving an empty list.
        TestClient.run(() -> ((AbstractButton) editor("tags")).doClick());
        assertEquals(List.of("vip"), bean.getTags());
        TestClient.run(() -> ((AbstractButton) editor("tags")).doClick());
        assertEquals(List.of(), bean.getTags());

        // With the leading entry, index 2 is CLOSED.
        TestClient.run(() -> ((JComboBox) editor("status")).setSelectedIndex(2));
        assertEquals("CLOSED", bean.getStatus());
    }

    @Test
    void unparseableNumbersAndDatesAreRefused() {
        assertFalse(typeAndLeave("amount", "12a"));
        assertFalse(typeAndLeave("birthdate", "not a date"));
        assertNull(bean.getAmount());
        assertNull(bean.getBirthdate());

        // On a filled date mask, a digit typed on a dash is dropped and the caret moves to the next slot.
        assertEquals(5, (int) TestClient.call(() -> {
            JTextField f = new JTextField();
            DateFieldMask mask = new DateFieldMask(f, false);
            f.setDocument(mask);
            mask.setValue(new Date());
            f.setCaretPosition(4);
            // Calls the document's insert directly at the caret. The expected 5 is one past the
            // dash at 4.
            mask.insertString(4, "9", null);
            return f.getCaretPosition();
        }));
    }
}
