package com.ralvotra.rcp.common;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Shows an error's message, taken from its deepest cause that has one.
 */
public final class ErrorDialog {

    private ErrorDialog() {
    }

    /**
     * A modal error blocks until closed; otherwise it is queued on the event thread.
     */
    public static void show(Throwable t, Component comp, boolean modal) {
        final Component base = MsgBox.getBase(comp);
        String msg = MsgBox.getMessage(t);
        final String message = (msg == null ? t.getClass().getName() : msg);
        Runnable r = new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(base, message, "Error", JOptionPane.ERROR_MESSAGE);
            }
        };
        if (modal) r.run();
        else SwingUtilities.invokeLater(r);
    }
}
