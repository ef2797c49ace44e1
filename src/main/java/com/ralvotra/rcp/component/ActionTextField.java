/*
 * A text field with a small borderless icon button in its top-right corner, where one listener
 * gets both button clicks and Enter presses made while the field has focus. The button is placed
 * and shown or hidden on every repaint, based on whether the field is enabled and editable. Its
 * icon comes from a resource next to the class, and setIconpath can replace it later.
 */
package com.ralvotra.rcp.component;

import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class ActionTextField extends JTextField { 
    
    private String iconpath;
    
    private JButton jbutton;
    
    public ActionTextField(ActionListener listener) {
        super();
        initComponent(listener);
    }
    
    private void initComponent(ActionListener listener) { 
        jbutton = new JButton();
        jbutton.setBorder(BorderFactory.createEmptyBorder());
        jbutton.setOpaque(false);
        jbutton.addActionListener(listener);
        // The button cannot take focus, so clicking it leaves the caret and focus in the text
        // field.
        jbutton.setFocusable(false);
        
        URL url = this.getClass().getResource("search.gif");
        if(url != null) jbutton.setIcon(new ImageIcon(url));
        // The button is added as a child of the field and gets its bounds in paintComponent, not
        // from a layout manager.
        super.add(jbutton);   
        
        // The WHEN_FOCUSED condition makes Enter fire the listener only while this field has
        // focus.
        KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0, false);
        super.registerKeyboardAction(listener, enterKey, WHEN_FOCUSED);
    }
    
    protected void paintComponent(Graphics g){ 
        super.paintComponent(g);
        if( super.isEnabled() && super.isEditable() ) {
            int w = getWidth();
            int h = getHeight();
            jbutton.setVisible(true);
            // The 16x16 button sits 1 pixel from the top and 2 pixels from the right edge; in a
            // field 200 wide its x is 182.
            jbutton.setBounds(w-18, 1, 16, 16);
        } else { 
            jbutton.setVisible(false);
        }        
    }

    public String getIconpath() {
        return iconpath;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            URL url = cl.getResource(iconpath);
            // If the path is not found through the context class loader, the fallback is
            // images/search.gif at the classpath root.
            if (url == null) url = ActionTextField.class.getResource("/images/search.gif");
            
            // Any exception thrown while loading is swallowed, but the new iconpath value has
            // already been stored.
            jbutton.setIcon(new ImageIcon(url));
        } catch(Exception ign) {;}
    }
    
    public void transferFocus() {
        // Focus traversal is asked of the button instead of the field itself.
        jbutton.transferFocus();
    }
}
