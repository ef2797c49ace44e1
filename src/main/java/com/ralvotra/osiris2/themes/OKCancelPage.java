package com.ralvotra.osiris2.themes;

import com.ralvotra.rcp.control.XButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * Page template: the page in the centre above an OK button that calls the bean's doOk after
 * validation and a Cancel button that calls doCancel without it.
 */
public class OKCancelPage extends JPanel {

    public OKCancelPage() {
        super(new BorderLayout());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.setOpaque(false);
        buttons.add(button("doOk", "OK", false));
        buttons.add(button("doCancel", "Cancel", true));
        add(buttons, BorderLayout.SOUTH);
    }

    private static XButton button(String name, String text, boolean immediate) {
        XButton b = new XButton();
        b.setName(name);
        b.setText(text);
        b.setImmediate(immediate);
        return b;
    }
}
