/*
 * Starts the client from the example properties file and checks that the page opens in the main
 * window, a JDialog titled "Hello". The name field should show "World" and the greeting label
 * should show "Hello, World!" in HTML.
 */
package com.ralvotra.rcp;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.rcp.control.XLabel;
import com.ralvotra.rcp.control.XTextField;
import com.ralvotra.rcp.framework.ClientContext;
import com.ralvotra.rcp.framework.UIRootControllerPanel;

import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StartTest {

    @AfterEach
    void close() {
        TestClient.closeAll();
    }

    @Test
    void theExampleOpensItsPageWithTheBeansValuesInTheMainWindow() throws Exception {
        Properties map = new Properties();
        // The path is relative to the working directory, so the test must run from the directory
        // that holds examples/.
        try (FileInputStream in = new FileInputStream("examples/hello.properties")) {
            map.load(in);
        }
        UIRootControllerPanel panel = TestClient.start(map);

        JDialog main = (JDialog) ClientContext.getCurrentContext().getMainWindow().getComponent();
        // The panel's window ancestor is the same dialog the context reports as its main window.
        assertSame(main, TestClient.call(() -> SwingUtilities.getWindowAncestor(panel)));
        assertEquals("Hello", TestClient.call(main::getTitle));
        XTextField name = TestClient.find(panel, "name");
        XLabel greeting = TestClient.find(panel, "greeting");
        assertEquals("World", TestClient.call(() -> ((JTextField) name.getComponent()).getText()));
        assertEquals("<html>Hello, World!</html>", TestClient.call(greeting::getText));
    }
}
