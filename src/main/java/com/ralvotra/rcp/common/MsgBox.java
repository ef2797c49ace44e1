/*
 * Static helpers for Swing message, error, warning, confirmation and input dialogs, parented to
 * the root of a given component or to the active window. Non-modal alert and warn calls are queued
 * on the event thread with invokeLater and return at once. Modal variants, confirm and prompt show
 * the dialog directly and block the caller until it closes. Error dialogs are delegated to
 * ErrorDialog.
 */
package com.ralvotra.rcp.common;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public final class MsgBox {

    public static final int YES_NO_OPTION = JOptionPane.YES_NO_OPTION;
    public static final int OK_CANCEL_OPTION = JOptionPane.OK_CANCEL_OPTION;

    private MsgBox() {
    }

    /**
     * When modal, a blocking dialog is shown over the active window; otherwise the message is
     * queued like alert(msg).
     */
    public static void alert(Object msg, boolean modal) {
        if (modal) {
            JOptionPane.showMessageDialog(getBase(null), msg, "Information", JOptionPane.INFORMATION_MESSAGE);
        } else {
            alert(msg);
        }
    }

    public static void alert(Object msg) {
        // The null is taken as a Component, so this resolves to the queued component overload.
        alert(msg, null);
    }

    public static void alert(Object msg, Component comp) {
        alert(msg, comp, "Information");
    }

    public static void alert(final Object msg, final Component comp, final String title) {
        // The parent is resolved on the calling thread before queueing, whereas warn resolves it
        // later on the event thread.
        final Component base = getBase(comp);
        final String title0 = (title != null ? title : "Information");
        SwingUtilities.invokeLater(
                new Runnable() {
                    public void run() {
                        JOptionPane.showMessageDialog(base, msg, title0, JOptionPane.INFORMATION_MESSAGE);
                    }
                }
        );
    }

    // <editor-fold defaultstate="collapsed" desc="error">
    public static void err(String m) {
        err(new Exception(m), null, false);
    }

    public static void err(String m, boolean modal) {
        err(new Exception(m), null, modal);
    }

    public static void err(Throwable t) {
        err(t, null, false);
    }

    public static void err(Throwable t, boolean modal) {
        err(t, null, modal);
    }

    public static void err(Throwable msg, Component comp) {
        ErrorDialog.show(msg, comp, false);
    }

    public static void err(Throwable msg, Component comp, boolean modal) {
        ErrorDialog.show(msg, comp, modal);
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="warning">
    public static void warn(Object msg, boolean modal) {
        if (modal) {
            JOptionPane.showMessageDialog(getBase(null), msg, "Warning", JOptionPane.WARNING_MESSAGE);
        } else {
            warn(msg);
        }
    }

    public static void warn(Object msg) {
        warn(msg, null);
    }

    public static void warn(final Object msg, final Component cmp) {
        SwingUtilities.invokeLater(
                new Runnable() {
                    public void run() {
                        JOptionPane.showMessageDialog(getBase(cmp), msg, "Warning", JOptionPane.WARNING_MESSAGE);
                    }
                }
        );
    }
    // </editor-fold>

    public static boolean confirm(Object msg) {
        // Only an explicit Yes returns true; No or closing the dialog returns false.
        int ret = JOptionPane.showConfirmDialog(getBase(null), msg, "Confirmation", JOptionPane.YES_NO_OPTION);
        if (ret == JOptionPane.YES_OPTION) {
            return true;
        } else {
            return false;
        }
    }

    public static String prompt(Object msg) {
        // Returns the typed text, or null if the dialog is cancelled.
        return JOptionPane.showInputDialog(getBase(null), msg);
    }

    /**
     * With no component the active window is used, which may be null when no window has focus;
     * otherwise the component's top-level root is used.
     */
    static Component getBase(Component comp) {
        if (comp == null) {
            return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        } else {
            return SwingUtilities.getRoot(comp);
        }
    }

    /**
     * Walks the whole cause chain and keeps the last non-null message, so for messages A, null, C
     * it returns C; a chain with no messages yields null.
     */
    static String getMessage(Throwable t) {
        if (t == null) {
            return null;
        }
        String msg = t.getMessage();
        Throwable cause = t.getCause();
        while (cause != null) {
            String s = cause.getMessage();
            if (s != null) {
                msg = s;
            }
            cause = cause.getCause();
        }
        return msg;
    }
}
