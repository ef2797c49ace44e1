/*
 * Implements MainWindow over one JDialog that disposes itself when closed. Until setContent
 * replaces it, the content pane is an empty 500x500 panel, so pack gives the dialog a size. show
 * packs and displays the dialog on the Swing event thread, and addWindow opens each component at
 * once as its own PopupDialog. No windows are tracked, so isWindowExist returns false and
 * getWindow returns null. Calls for the status bar, toolbar, add, remove, listener and invoke do
 * nothing.
 */
package com.ralvotra.rcp.framework;

import com.ralvotra.rcp.interfaces.MainWindow;
import com.ralvotra.rcp.interfaces.MainWindowListener;
import com.ralvotra.rcp.interfaces.SubWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class MainDialog implements MainWindow {

    private JDialog dialog;
    
    public MainDialog() {
        dialog = new JDialog();
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        
        JPanel dummy = new JPanel();
        dummy.setPreferredSize(new Dimension(500,500));
        dialog.setContentPane(dummy);
    }
    
    public void setMenuBar(JMenuBar m) {
        dialog.setJMenuBar(m);
    }

    public void show() {
        SwingUtilities.invokeLater( new Runnable() {
            public void run() {
                dialog.pack();
                dialog.setVisible(true);
            }
        });
    }

    public void setStatusBar(JComponent p) {}

    public void setContent(Container c) {
        dialog.setContentPane(c);
    }

    public void close() {
        dialog.dispose();
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    /**
     * c must be a UIRootControllerPanel. id and params are ignored, and the popup is shown before
     * it is returned.
     */
    public SubWindow addWindow(String id, JComponent c, Map params) {
        PopupDialog p = new PopupDialog((UIRootControllerPanel)c);
        p.show();
        return p;
    }

    public void setListener(MainWindowListener listener) {
    }

    public void invoke(String name, String action, Map properties) {
    }

    public boolean isWindowExist(String id) {
        return false;
    }

    public SubWindow getWindow(String id) {
        return null;
    }

    public void removeWindow(String id) {
    }

    public void setToolBar(JComponent p) {}

    public Component getComponent() {
        return dialog;
    }

    public void add(Component comp, Object constraints) {}
    public void remove(Object constraints) {}
}
