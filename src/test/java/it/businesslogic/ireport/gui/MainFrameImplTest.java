/*
 * Opens the report designer frame against a temporary folder layout given through system
 * properties, with a Model that counts uploads and image-list calls. The tests cover the refusals
 * at startup when the home folder is bad, the settings handed to beforeInit, and the trimmed File
 * menu and tool bar. They also check that tool-bar buttons reach the model and that a custom
 * folder's resources are found before the designer's own. Dialogs opened by a click are closed by
 * a timer, and every window is disposed after each test.
 */
package it.businesslogic.ireport.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.osiris2.reports.ReportModel;
import com.ralvotra.rcp.common.IReportDesigner;
import com.ralvotra.rcp.common.IReportDesignerModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainFrameImplTest {

    /**
     * accept is what upload answers; uploads and imageLists count the calls the frame makes.
     */
    static class Model implements IReportDesignerModel {
        List<File> files = new ArrayList<>();
        boolean accept;
        int uploads, imageLists;
        public List<File> getFiles() { return files; }
        public ReportModel getReportModel() { return null; }
        public boolean upload() { uploads++; return accept; }
        public void download() {}
        public void showImageList() { imageLists++; }
    }

    @TempDir
    File dir;
    File home;
    Model model = new Model();

    /**
     * Properties are set before any frame is built, and a minimal report file is added to the
     * model so the frame opens it.
     */
    @BeforeEach
    void folders() throws Exception {
        home = new File(dir, "home");
        home.mkdir();
        System.setProperty(IReportDesigner.HOME, home.getPath());
        System.setProperty(IReportDesigner.TEMP_DIR, new File(dir, "temp").getPath());
        System.setProperty(IReportDesigner.USER_DIR, new File(dir, "user").getPath());
        System.setProperty(IReportDesigner.CUSTOM_DIR, new File(dir, "custom").getPath());
        File report = new File(dir, "receipt.jrxml");
        Files.writeString(report.toPath(), "<jasperReport/>");
        model.files.add(report);
    }

    @AfterEach
    void cleanUp() throws Exception {
        for (String key : new String[]{ IReportDesigner.HOME, IReportDesigner.TEMP_DIR,
                IReportDesigner.USER_DIR, IReportDesigner.CUSTOM_DIR }) {
            System.clearProperty(key);
        }
        // Disposes every window on the event thread so no frame carries over into the next test.
        SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    /**
     * main runs on the event thread; invokeAndWait returns once it has finished.
     */
    private static MainFrameImpl open(MainFrameImpl frame) throws Exception {
        SwingUtilities.invokeAndWait(() -> MainFrameImpl.main(frame));
        return frame;
    }

    /**
     * Depth-first search that returns the first match in pre-order, or null when nothing matches.
     */
    private static <T extends Component> T find(Component c, Class<T> type, Predicate<T> test) {
        if (type.isInstance(c) && test.test(type.cast(c))) return type.cast(c);
        if (c instanceof Container) {
            for (Component cc : ((Container) c).getComponents()) {
                T found = find(cc, type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Tool-bar buttons are found by their tooltip.
     */
    private static AbstractButton button(Component root, String tip) {
        return find(root, AbstractButton.class, b -> tip.equals(b.getToolTipText()));
    }

    /** Clicks on the event thread, closing any dialog it opens; gives that dialog's title or null. */
    private static String click(AbstractButton b) throws Exception {
        String[] title = { null };
        // Every 100 ms the timer records the title of any showing dialog and disposes it. If no
        // dialog appears during the click, the title stays null.
        Timer timer = new Timer(100, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    title[0] = ((JDialog) w).getTitle();
                    w.dispose();
                }
            }
        });
        SwingUtilities.invokeAndWait(() -> {
            timer.start();
            b.doClick();
        });
        SwingUtilities.invokeAndWait(timer::stop);
        return title[0];
    }

    @Test
    void refusesToOpenWithoutAHomeFolder() throws Exception {
        // Three refusals: no home property at all, a path that does not exist (the message shows
        // its canonical path), and a path to the report file instead of a directory.
        System.clearProperty(IReportDesigner.HOME);
        RuntimeException unset = assertThrows(RuntimeException.class,
            () -> MainFrameImpl.main(new MainFrameImpl(model)));
        assertEquals("Please specify first the location of your IReport folder", unset.getMessage());

        File missing = new File(dir, "missing");
        System.setProperty(IReportDesigner.HOME, missing.getPath());
        RuntimeException absent = assertThrows(RuntimeException.class,
            () -> MainFrameImpl.main(new MainFrameImpl(model)));
        assertEquals("'" + missing.getCanonicalPath() + "' is not a valid file directory", absent.getMessage());

        System.setProperty(IReportDesigner.HOME, model.files.get(0).getPath());
        RuntimeException notDir = assertThrows(RuntimeException.class,
            () -> MainFrameImpl.main(new MainFrameImpl(model)));
        assertTrue(notDir.getMessage().endsWith("receipt.jrxml' is not a valid file directory"));
    }

    /** Opens a frame for the model and gives the settings it was built with. */
    private Map<String, Object> openedWith(Model model) throws Exception {
        Map<String, Object> seen = new HashMap<>();
        // The subclass lets the frame's own beforeInit run first and then copies the settings map
        // it received.
        MainFrameImpl frame = open(new MainFrameImpl(model) {
            protected void beforeInit(Map map) {
                super.beforeInit(map);
                seen.putAll(map);
            }
        });
        assertTrue(frame.isShowing());
        return seen;
    }

    @Test
    void opensWithTheFoldersAndTheModelsFiles() throws Exception {
        Map<String, Object> seen = openedWith(model);
        assertEquals(home.getPath(), seen.get("ireport-home"));
        assertEquals(new File(dir, "temp").getPath(), seen.get("tmp-dir"));
        // Both the "tmp-dir" and "temp-dir" keys receive the TEMP_DIR folder.
        assertEquals(new File(dir, "temp").getPath(), seen.get("temp-dir"));
        assertEquals(new File(dir, "user").getPath(), seen.get("user-home"));
        assertEquals(model.files, seen.get("files"));

        Model empty = new Model();
        // An empty file list leaves the "files" key out altogether.
        assertFalse(openedWith(empty).containsKey("files"));
    }

    @Test
    void trimsTheFileMenuAndTheToolBar() throws Exception {
        MainFrameImpl frame = open(new MainFrameImpl(model));
        List<String> entries = new ArrayList<>();
        for (Component c : frame.getJMenuBar().getMenu(0).getMenuComponents()) {
            // Separators are recorded as "-".
            entries.add(c instanceof JMenuItem ? ((JMenuItem) c).getText() : "-");
        }
        assertEquals(List.of("New Document", "Save", "Save All", "-", "Exit"), entries);

        JToolBar bar = find(frame, JToolBar.class, t -> true);
        List<String> tools = new ArrayList<>();
        for (Component c : bar.getComponents()) {
            // Each entry is the button's text followed by its tooltip. Save All has text but no
            // tooltip, hence "null"; the other two have empty text, so only the tooltip shows.
            tools.add(c instanceof AbstractButton ? ((AbstractButton) c).getText()
                    + ((AbstractButton) c).getToolTipText() : "-");
        }
        assertEquals(List.of("Save Allnull", "-", "Upload Changes to Server...", "-", "View Uploaded Images ..."), tools);
    }

    @Test
    void toolBarButtonsCallTheModel() throws Exception {
        MainFrameImpl frame = open(new MainFrameImpl(model));
        AbstractButton upload = button(frame, "Upload Changes to Server...");

        assertNull(click(button(frame, "View Uploaded Images ...")));
        assertEquals(1, model.imageLists);

        JTextArea text = find(frame, JTextArea.class, t -> true);
        // Appending to the editor's text area leaves the document unsaved, so upload shows an
        // "Unsaved files" dialog instead of calling the model.
        SwingUtilities.invokeAndWait(() -> text.append("\n"));
        assertEquals("Unsaved files", click(upload));
        assertEquals(0, model.uploads, "no upload while files are unsaved");

        // After Save All the upload reaches the model, which refuses it, so the frame stays open.
        click(find(frame, AbstractButton.class, b -> "Save All".equals(b.getText())));
        click(upload);
        assertEquals(1, model.uploads);
        assertTrue(frame.isDisplayable(), "a refused upload keeps the frame open");

        // Once the model accepts the upload, the frame is disposed.
        model.accept = true;
        click(upload);
        assertEquals(2, model.uploads);
        assertFalse(frame.isDisplayable());
    }

    @Test
    void findsACustomResourceBeforeTheDesignersOwn() throws Exception {
        String own = "/it/businesslogic/ireport/icons/image-16.png";
        String replaced = "/it/businesslogic/ireport/icons/upload-16.png";
        // A file at the same resource path under the custom folder shadows the bundled icon; its
        // content does not matter.
        File custom = new File(dir, "custom" + replaced);
        custom.getParentFile().mkdirs();
        Files.write(custom.toPath(), new byte[]{ 1 });
        URL customUrl = custom.toURI().toURL();

        MainFrameImpl frame = new MainFrameImpl(model);
        assertEquals(customUrl, frame.findResource(replaced));
        assertEquals(MainFrameImpl.class.getResource(own), frame.findResource(own));
        assertNotNull(frame.findResource(own));
        // The report class loader finds resources the same way, custom folder first.
        assertEquals(customUrl, frame.createReportClassLoader().findResource(replaced));
    }
}
