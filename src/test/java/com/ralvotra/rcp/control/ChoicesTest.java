/*
 * Checks the value controls against one bean: a combo box that stores an item key, decimal and
 * integer fields that store their types, a dynamic list, file browsers that choose a file or take
 * a typed path, and an image canvas. refresh pushes the bean's values back into the controls
 * through a binding. This lets a test change the bean directly and then see the controls follow.
 */
package com.ralvotra.rcp.control;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.rcp.TestClient;
import com.ralvotra.rcp.framework.AbstractLabelUIControl;
import com.ralvotra.rcp.framework.UIRootControllerPanel;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChoicesTest {

    public static class Bean {
        private String center;
        private BigDecimal price;
        private Integer qty;
        /**
         * Wrapped in an ArrayList so the list test can add to it, since List.of alone cannot be
         * changed.
         */
        private List tags = new ArrayList(List.of("a", "b"));
        private Object tag;
        private File file;
        private String filename;
        private Object signature;

        public String getCenter() { return center; }
        public void setCenter(String center) { this.center = center; }
        /**
         * Each map gives an objid for the key and a name for the shown text.
         */
        public List getCenters() { return List.of(Map.of("objid", "C1", "name", "North"), Map.of("objid", "C2", "name", "South")); }
        public BigDecimal getPrice() { return price; }
        public void setPrice(BigDecimal price) { this.price = price; }
        public Integer getQty() { return qty; }
        public void setQty(Integer qty) { this.qty = qty; }
        public List getTags() { return tags; }
        public Object getTag() { return tag; }
        public void setTag(Object tag) { this.tag = tag; }
        public File getFile() { return file; }
        public void setFile(File file) { this.file = file; }
        public String getFilename() { return filename; }
        public void setFilename(String filename) { this.filename = filename; }
        public Object getSignature() { return signature; }
        public void setSignature(Object signature) { this.signature = signature; }
    }

    public static class Page extends JPanel {
        public Page() {
            setLayout(new GridLayout(0, 1));
            XComboBox center = new XComboBox();
            center.setName("center");
            center.setItems("centers");
            // The bean's center holds the chosen map's objid, while the combo shows the item's
            // name through the expression.
            center.setItemKey("objid");
            center.setExpression("#{ item.name }");
            center.setImmediate(true);
            add(center);
            XDecimalField price = new XDecimalField();
            price.setName("price");
            add(price);
            XIntegerField qty = new XIntegerField();
            qty.setName("qty");
            add(qty);
            XList tag = new XList();
            tag.setName("tag");
            tag.setItems("tags");
            tag.setDynamic(true);
            add(tag);
            XFileBrowser file = new XFileBrowser();
            file.setName("file");
            // The pattern lists two extensions, separated by a comma.
            file.setFileNamePattern("*.xls,*.xlsx");
            add(file);
            XFileBrowser filename = new XFileBrowser();
            filename.setName("filename");
            // Only this browser lets a path be typed; the other one is expected to be read-only.
            filename.setEditable(true);
            add(filename);
            XImageCanvas signature = new XImageCanvas();
            signature.setName("signature");
            signature.setText("No signature");
            signature.setNoImageBackground(Color.WHITE);
            add(signature);
        }
    }

    private UIRootControllerPanel panel;
    private Bean bean;

    @BeforeEach
    void start() {
        panel = TestClient.start("start", "choices", "choices.bean", Bean.class.getName(), "choices.page", Page.class.getName());
        bean = (Bean) panel.getCurrentController().getCodeBean();
    }

    @AfterEach
    void close() {
        TestClient.closeAll();
    }

    /**
     * Returns the editing component that the control holds, apart from its label.
     */
    private JComponent editor(String name) {
        return ((AbstractLabelUIControl) TestClient.find(panel, name)).getComponent();
    }

    /**
     * Runs the input verifier as leaving the field would, so the typed text is committed, and
     * returns whether it passed.
     */
    private boolean typeAndLeave(String name, String text) {
        return TestClient.call(() -> {
            JComponent editor = editor(name);
            ((JTextComponent) editor).setText(text);
            return editor.getInputVerifier().verify(editor);
        });
    }

    private void refresh() {
        // The test relies on the center control's binding updating every control on the page,
        // including the list and the canvas.
        TestClient.run(() -> ((AbstractLabelUIControl) TestClient.find(panel, "center")).getBinding().updateControls());
    }

    @Test
    void comboBoxStoresAndSelectsTheItemKey() {
        JComboBox combo = (JComboBox) editor("center");
        // With two centers, index 2 is South, so the combo holds one more entry ahead of them. The
        // bean gets South's objid, C2.
        TestClient.run(() -> combo.setSelectedIndex(2));
        assertEquals("C2", bean.getCenter());
        assertEquals("South", TestClient.call(() -> combo.getSelectedItem() + ""));

        // This is set directly on the bean, so the combo changes only after refresh.
        bean.setCenter("C1");
        refresh();
        assertEquals("North", TestClient.call(() -> combo.getSelectedItem() + ""));
    }

    @Test
    void decimalAndIntegerFieldsStoreTheirTypes() {
        assertTrue(typeAndLeave("price", "1234.5"));
        assertTrue(typeAndLeave("qty", "42"));
        assertEquals(new BigDecimal("1234.5"), bean.getPrice());
        assertEquals(Integer.valueOf(42), bean.getQty());
        // The field is expected to reformat 1234.5 with a grouping separator and two decimals.
        assertEquals("1,234.50", TestClient.call(() -> ((JTextComponent) editor("price")).getText()));
    }

    @Test
    void listPicksIntoTheBeanAndReloadsWhenDynamic() {
        JList list = (JList) editor("tag");
        assertEquals(2, TestClient.call(() -> list.getModel().getSize()));
        // Index 1 is "b" in the list a, b.
        TestClient.run(() -> list.setSelectedIndex(1));
        assertEquals("b", bean.getTag());

        bean.getTags().add("c");
        // A dynamic list reloads its items on refresh, so it grows to 3 and keeps b selected.
        refresh();
        assertEquals(3, TestClient.call(() -> list.getModel().getSize()));
        assertEquals("b", TestClient.call(list::getSelectedValue));
    }

    @Test
    void fileBrowserChoosesFilteredFilesOrTakesATypedPath() {
        JButton browse = TestClient.find((XFileBrowser) TestClient.find(panel, "file"), JButton.class);
        assertFalse(TestClient.call(() -> ((JTextComponent) editor("file")).isEditable()));
        // The chooser dialog is modal, so the click is queued with later. Running it with
        // invokeAndWait would block until the dialog closes.
        TestClient.later(browse::doClick);
        JDialog d = TestClient.waitForDialog(w -> TestClient.find(w, JFileChooser.class) != null);
        JFileChooser chooser = TestClient.call(() -> TestClient.find(d, JFileChooser.class));
        // The filter built from *.xls,*.xlsx accepts both extensions and refuses csv.
        FileFilter filter = TestClient.call(chooser::getFileFilter);
        assertTrue(filter.accept(new File("a.xls")) && filter.accept(new File("a.xlsx")));
        assertFalse(filter.accept(new File("a.csv")));
        TestClient.run(() -> {
            // approveSelection closes the chooser as an OK would, and flush lets the browser store
            // the file.
            chooser.setSelectedFile(new File("/tmp/book.xlsx"));
            chooser.approveSelection();
        });
        TestClient.flush();
        assertEquals(new File("/tmp/book.xlsx"), bean.getFile());

        // The typed path is stored as a String, not a File.
        assertTrue(typeAndLeave("filename", "/tmp/typed.xls"));
        assertEquals("/tmp/typed.xls", bean.getFilename());
    }

    @Test
    void imageCanvasShowsTheImageOrItsText() {
        JLabel out = TestClient.find((XImageCanvas) TestClient.find(panel, "signature"), JLabel.class);
        assertEquals("No signature", TestClient.call(out::getText));
        assertNull(TestClient.call(out::getIcon));
        // With no image, the label shows the text on the white background set on the canvas.
        assertEquals(Color.WHITE, TestClient.call(out::getBackground));

        // A 4 by 4 image. After refresh the icon is expected to be 4 wide and the text cleared.
        bean.setSignature(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB));
        refresh();
        assertEquals(4, TestClient.call(() -> out.getIcon().getIconWidth()));
        assertNull(TestClient.call(out::getText));
    }
}
