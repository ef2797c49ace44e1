package com.ralvotra.rcp.control;

import com.ralvotra.rcp.framework.AbstractUIControl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebView;

/**
 * Shows the bean value named by the control's name in a web view: a URL (http, https, file, ...)
 * is loaded, any other text is shown as HTML.
 */
public class XWebView extends AbstractUIControl {

    private JFXPanel panel = new JFXPanel();
    private WebView view;

    public XWebView() {
        setLayout(new BorderLayout());
        super.add(panel, BorderLayout.CENTER);
        // The view is made later on the JavaFX thread, so the panel takes a web view's usual size
        // for the window to open at.
        panel.setPreferredSize(new Dimension(800, 600));
        Platform.runLater(() -> {
            view = new WebView();
            panel.setScene(new Scene(view));
        });
    }

    public void load() {
    }

    public void refresh(String fldName) {
        Object value = getBeanValue(getName());
        String text = (value == null ? "" : value.toString().trim());
        Platform.runLater(() -> show(text));
    }

    /** Runs on the JavaFX thread, after the view is made. */
    private void show(String text) {
        try {
            new URL(text);
            view.getEngine().load(text);
        } catch (MalformedURLException e) {
            view.getEngine().loadContent(text);
        }
    }

    public void setStyle(Map props) {
    }
}
