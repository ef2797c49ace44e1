/*
 * Swing panel whose whole area is filled by one XWebView, built once when the constructor calls
 * initComponents.
 */
package com.ralvotra.rcp.jfx.views;

import com.ralvotra.rcp.control.XWebView;

import java.awt.BorderLayout;

public class WebViewPage extends javax.swing.JPanel {

    private com.ralvotra.rcp.control.XWebView xWebView1;

    /** Creates and initializes the form. */
    public WebViewPage() {
        initComponents();
    }

    private void initComponents() {
        xWebView1 = new XWebView();
        // The layout is set before the add call so the CENTER constraint applies and the view
        // stretches with the panel.
        setLayout(new BorderLayout()); 
        xWebView1.setName("value");
        add(xWebView1, BorderLayout.CENTER);
    }

}
