/*
 * Provides one shared focus listener for all bound editors, linking Swing focus events to the
 * ActiveComponent record of their root pane. On focus gain it registers the control and, only when
 * that registration succeeds, fires focus-gained through the binding's focus manager. On a
 * permanent loss by the registered control it runs verify and fires focus-lost only if verify
 * allows the move.
 */
package com.ralvotra.rcp.framework;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class ActiveControlFocusListener implements FocusListener {

    public static final ActiveControlFocusListener INSTANCE = new ActiveControlFocusListener();
    
    private ActiveControlFocusListener () {}    
    
    public void focusGained(FocusEvent e) {
        Component c = e.getComponent();
        ActiveComponent ac = ActiveComponent.getActiveComponent(c);
        if( ac == null ) return; 
        // Registration fails while another control is still held, and then no focus-gained event
        // is fired.
        if(ac.register(c)) {
            ac.getBinding().getFocusManager().fireFocusGained(ac.getComponent().getName(), e);
        }
    }
    
    public void focusLost(FocusEvent e) {
        // Temporary losses, such as a window losing activation, are ignored, so they neither
        // commit nor fire an event.
        if( e.isTemporary()) return;
        
        Component c = e.getComponent();
        ActiveComponent ac = ActiveComponent.getActiveComponent(c);
        if( ac == null ) return;
        
        // The control is read before verify, because a successful verify clears the record.
        UIActiveControl uac = ac.getComponent();        
        // Only the control that registered reacts to losing focus.
        if(!ac.checkEqual(c)) return;
        
        if(ac.verify(e.getOppositeComponent())) {
            Binding b = uac.getBinding();
            b.getFocusManager().fireFocusLost(uac.getName(), e);
        }
    }
    
}
