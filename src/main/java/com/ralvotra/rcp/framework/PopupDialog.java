/*
 * Shows a controller-driven page panel in a modal JDialog owned by whichever window is active, or
 * by the main window's component when none is. Each constructor builds or accepts a
 * UIRootControllerPanel, and initComponents then takes the title from the panel's current
 * controller, links the panel back to this object as its window and displays the first page. A
 * click on the window's close button is routed through windowClosing to closeWindow. The dialog is
 * disposed only when the panel's close() agrees, and then the optional WindowClosingListener runs.
 * show() packs, centers and reveals the dialog on the event thread.
 */
package com.ralvotra.rcp.framework;

import com.ralvotra.rcp.common.UIController;
import com.ralvotra.rcp.interfaces.SubWindow;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public class PopupDialog implements com.ralvotra.rcp.interfaces.SubWindow, WindowListener {
    
    /**
     * Replaced in initComponents by a dialog with the proper owner.
     */
    private JDialog dialog = new JDialog();
    private UIRootControllerPanel controllerPane;
    private WindowClosingListener closingListener;
    
    public PopupDialog(UIController ui) {
        this(ui, "default");
    }
    
    public PopupDialog(UIRootControllerPanel panel) {
        controllerPane = panel;
        initComponents();
    }
    
    public PopupDialog(UIController ui, String page) {
        controllerPane = new UIRootControllerPanel(ui, page);
        initComponents();
    }
    
    /**
     * Reverses the caller's list in place before pushing, so the first controller in the list ends
     * up on top of the panel's stack. For [A, B, C] the pushes are C, B, A, leaving A on top and B
     * beneath it.
     */
    public PopupDialog(List<UIController> loaders, String page) {
        if (page==null) page = "default";
        controllerPane = new UIRootControllerPanel();
        Collections.reverse(loaders);
        for (UIController u: loaders) {
            controllerPane.addStackEntry(u);
        }
        initComponents();
    }
    
    private void initComponents() {
        KeyboardFocusManager km = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // The focused window becomes the owner so the modal dialog stays above it; without an
        // active window the main window's component is used.
        Object win = km.getActiveWindow();
        if (win==null)
            win = ClientContext.getCurrentContext().getMainWindow().getComponent();
        
        // JDialog takes a Frame or a Dialog as owner, so any other owner type gets an ownerless
        // dialog.
        if (win instanceof Frame)
            dialog = new JDialog((Frame) win);
        else if (win instanceof Dialog)
            dialog = new JDialog((Dialog) win);
        else
            dialog = new JDialog();
            
        dialog.setTitle(controllerPane.getCurrentController().getTitle());
        dialog.setModal(true);
        // The close button must not dispose the dialog directly; windowClosing calls closeWindow
        // so the panel can refuse.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(this);
        // Lets "_exit" and "_close" outcomes inside the panel reach closeWindow through getWindow.
        controllerPane.setWindow(this);
        controllerPane.display();
        
        dialog.getContentPane().add( controllerPane );
        // The panel's default component becomes the dialog's default button only when it is a
        // JButton.
        if (controllerPane.getDefaultButton()!=null)
            dialog.getRootPane().setDefaultButton(controllerPane.getDefaultButton());
    }
    
    public void show() {
        // Runs on the event thread, so show() returns at once even though making a modal dialog
        // visible blocks until it closes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // pack must come first because centerScreen reads the packed size.
                dialog.pack();
                centerScreen();
                dialog.setVisible(true);
            }
        });        
    }

    /**
     * Centers on the whole screen, not on the owner. A 1920x1080 screen and a 600x400 dialog give
     * x = 960 - 300 = 660 and y = 540 - 200 = 340; a dialog larger than the screen gets negative
     * values, which are clamped to 0.
     */
    private void centerScreen() {
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension d1 = dialog.getSize();
        int x = (d.width / 2) - (d1.width / 2);
        int y = (d.height / 2) - (d1.height / 2);
        if (x < 0)x = 0;
        if (y < 0)y = 0;
        dialog.setLocation(x, y);
    }
    
    public void closeWindow() {
        // When the current page's binding refuses to close, the dialog stays open and the listener
        // is not called.
        if (controllerPane.close()) {
            dialog.dispose();
            if (closingListener != null) {
                closingListener.close();
            }
        }
    }
    
    public JDialog getDialog() {
        return dialog;
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
        closeWindow();
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void setClosingListener(WindowClosingListener closingListener) {
        this.closingListener = closingListener;
    }
    
    /**
     * Notified after the dialog has been disposed by closeWindow.
     */
    public static interface WindowClosingListener {
        public void close();
    }
}
