/*
 * Checks PDFViewer against a small PDF written into a temporary folder. It verifies that show(map)
 * makes a dialog with the given title, size and modality and renders the page, that show(url,
 * props) uses its defaults and honours alwaysOnTop, and that a map without a URL object is
 * refused. Viewer dialogs are told apart by the JToolBar inside them, and every window is disposed
 * after each test.
 */
package com.ralvotra.rcp.common;

import static com.ralvotra.rcp.TestClient.find;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.icepdf.ri.common.views.PageViewComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PDFViewerTest {

    @TempDir
    File dir;

    /** A one-page PDF with a correct cross-reference table. */
    private URL pdf() throws Exception {
        // Object n in the file is objs[n - 1], so the references 2 0 R, 3 0 R, 4 0 R and 5 0 R
        // point at the pages, page, content and font entries. The stream's Length of 40 is the
        // character count of its one content line.
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R"
                + " /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length 40 >>\nstream\nBT /F1 24 Tf 40 100 Td (Hello PDF) Tj ET\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>" };
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            // Offsets are counted in chars. The text is written as US-ASCII, one byte per char, so
            // they are also byte offsets.
            offsets.add(b.length());
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        // The table starts at object 0, the required free entry, so it has objs.length + 1 = 6
        // rows.
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        // Each entry is a 10-digit offset, a 5-digit generation and n, padded with " \n" to the
        // fixed 20-byte line.
        for (int off : offsets) b.append(String.format("%010d 00000 n \n", off));
        // startxref gives the byte offset of the xref keyword, recorded before the table was
        // appended.
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
            .append(xref).append("\n%%EOF\n");
        File f = new File(dir, "doc.pdf");
        Files.write(f.toPath(), b.toString().getBytes(StandardCharsets.US_ASCII));
        return f.toURI().toURL();
    }

    /** The showing viewer dialog, passing over an error dialog that ICEpdf may raise late. */
    private static JDialog dialog() {
        // Runs off the event thread here. A window without a toolbar, such as an error dialog, is
        // skipped.
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && find(w, JToolBar.class) != null) return (JDialog) w;
        }
        return null;
    }

    @AfterEach
    void closeAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    @Test
    void showsThePdfInADialogWithTheGivenTitleAndSize() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("url", pdf());
        map.put("title", "Receipt");
        map.put("width", 640);
        map.put("height", 480);
        map.put("modal", false);
        // With modal false, show returns and invokeAndWait does not block.
        SwingUtilities.invokeAndWait(() -> PDFViewer.show(map));

        JDialog d = dialog();
        assertNotNull(d);
        assertEquals("Receipt", d.getTitle());
        assertEquals(640, d.getWidth());
        assertEquals(480, d.getHeight());
        assertFalse(d.isModal());
        // The page component appears later than the dialog, so this polls for up to ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (find(d, PageViewComponent.class) == null && System.currentTimeMillis() < end) Thread.sleep(100);
        assertNotNull(find(d, PageViewComponent.class), "the document's page is shown");
    }

    /** Shows through show(url, props) with a timer that notes and closes the dialog it finds. */
    private JDialog showClosing(Map<String, Object> props) throws Exception {
        URL url = pdf();
        AtomicReference<JDialog> seen = new AtomicReference<>();
        // The timer is started before show and fires every 200 ms on the event thread while a
        // modal dialog's show waits. That lets it dispose the dialog so that invokeAndWait can
        // return. compareAndSet keeps the first dialog found and disposes only that one.
        Timer timer = new Timer(200, e -> {
            JDialog d = dialog();
            if (d != null && seen.compareAndSet(null, d)) d.dispose();
        });
        SwingUtilities.invokeAndWait(() -> {
            timer.start();
            PDFViewer.show(url, props);
        });
        // A non-modal dialog lets invokeAndWait return at once, so this wait covers the timer's
        // first finding.
        long end = System.currentTimeMillis() + 10000;
        while (seen.get() == null && System.currentTimeMillis() < end) Thread.sleep(100);
        timer.stop();
        return seen.get();
    }

    @Test
    void isModalUnlessAlwaysOnTop() throws Exception {
        // An empty map gives the defaults: modal, not on top, and 1024 by 700.
        JDialog modal = showClosing(new HashMap<>());
        assertTrue(modal.isModal());
        assertFalse(modal.isAlwaysOnTop());
        assertEquals(1024, modal.getWidth());
        assertEquals(700, modal.getHeight());

        // alwaysOnTop is given as the string "TRUE" and the test expects it to be honoured. The
        // string width "800" is expected to be ignored, leaving the width at 1024.
        JDialog onTop = showClosing(new HashMap<>(Map.of("alwaysOnTop", "TRUE", "width", "800")));
        assertFalse(onTop.isModal());
        assertTrue(onTop.isAlwaysOnTop());
        assertEquals(1024, onTop.getWidth(), "only a Number sets the width");
    }

    @Test
    void refusesAMapWithoutAUrl() throws Exception {
        // These calls run on the test thread, and each is expected to throw before any dialog
        // shows.
        IllegalStateException none = assertThrows(IllegalStateException.class,
            () -> PDFViewer.show(new HashMap<>(Map.of("title", "x"))));
        assertEquals("url is required in PDFViewer", none.getMessage());

        IllegalStateException text = assertThrows(IllegalStateException.class,
            () -> PDFViewer.show(new HashMap<>(Map.of("url", pdf().toString()))));
        assertEquals("URL object is required in PDFViewer", text.getMessage());
        assertNull(dialog());
    }
}
