/*
 * Shows a bean string in an XWebView, first as inline HTML and then, once the value becomes a file
 * URL, as a loaded page. The test finds the JFXPanel inside the view and reads the document body's
 * text by running script on the JavaFX thread. Loading happens asynchronously, so it polls until
 * the expected text appears.
 */
package com.ralvotra.rcp.control;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.rcp.TestClient;
import com.ralvotra.rcp.framework.UIRootControllerPanel;
import com.ralvotra.rcp.jfx.views.WebViewPage;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.web.WebView;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WebViewTest {

    public static class Bean {
        /**
         * Inline markup whose body text is "Hello web".
         */
        private String value = "<html><body><b>Hello</b> web</body></html>";

        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }

    @AfterEach
    void close() {
        TestClient.closeAll();
    }

    /** The text of the shown document, once it is the expected one (waits up to 10 s). */
    private static String documentText(JFXPanel fx, String expected) throws Exception {
        // Starts as null so the first pass runs without sleeping.
        String text = null;
        for (int i = 0; i < 100 && !expected.equals(text); i++) {
            if (i > 0) TestClient.sleep(100);
            CompletableFuture<String> f = new CompletableFuture<>();
            // WebEngine has to be used on the JavaFX thread, so the script runs there and hands
            // its result back through the future.
            Platform.runLater(() -> {
                // Gives an empty string while no body exists yet, so polling keeps going instead
                // of failing.
                Object doc = ((WebView) fx.getScene().getRoot()).getEngine().executeScript("document.body ? document.body.textContent : ''");
                f.complete(String.valueOf(doc));
            });
            text = f.get(10, TimeUnit.SECONDS);
        }
        // Returns the last text read even when it never matched, so the assertion shows what was
        // on screen.
        return text;
    }

    @Test
    void showsTheBeanValueAsHtmlOrLoadsItAsUrl() throws Exception {
        // Keeps the JavaFX runtime for later tests once this window closes.
        Platform.setImplicitExit(false);
        UIRootControllerPanel panel = TestClient.start("start", "web", "web.bean", Bean.class.getName(), "web.page", WebViewPage.class.getName());
        Bean bean = (Bean) panel.getCurrentController().getCodeBean();
        XWebView view = TestClient.find(panel, XWebView.class);
        JFXPanel fx = TestClient.find(view, JFXPanel.class);
        assertEquals("Hello web", documentText(fx, "Hello web"));
        // The embedded panel must be at least 400 by 300 pixels.
        assertTrue(TestClient.call(() -> fx.getWidth() >= 400 && fx.getHeight() >= 300));

        File page = File.createTempFile("webview", ".html");
        // The temporary page is deleted when the JVM exits.
        page.deleteOnExit();
        Files.writeString(page.toPath(), "<html><body>From a file</body></html>");
        bean.setValue(page.toURI().toURL().toString());
        // refresh reads the changed value, and the URL string is then loaded as a page rather than
        // shown as markup.
        TestClient.run(() -> view.refresh(null));
        assertEquals("From a file", documentText(fx, "From a file"));
    }
}
