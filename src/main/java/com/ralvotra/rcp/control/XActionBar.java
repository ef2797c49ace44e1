/*
 * Builds a row of buttons from the Action array or collection that the bean holds under this
 * control's name. A static bar renders once in load. A dynamic bar renders on every refresh and
 * then resets the active component. Each action becomes an XButton only if it passes a permission
 * check, prefixed with the controller name, and its visibleWhen expression. Each such button
 * shares this control's binding and is followed by a small spacer label. The pattern form of
 * setStyle forwards a style map to every named button whose name matches a regular expression.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.Action;
import com.ralvotra.rcp.framework.AbstractUIControl;
import com.ralvotra.rcp.framework.ActiveComponent;
import com.ralvotra.rcp.framework.ControlSupport;
import com.ralvotra.rcp.framework.UIComposite;
import com.ralvotra.rcp.layout.ToolbarLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.beans.Beans;
import java.util.Collection;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class XActionBar extends AbstractUIControl implements UIComposite
{    
    private boolean dynamic;
    
    public XActionBar() {
        setBorder(BorderFactory.createEmptyBorder());
        setLayout(new ToolbarLayout());
        
        // Beans.isDesignTime is true inside a GUI builder, where the opaque yellow fill makes an
        // empty bar visible.
        if (Beans.isDesignTime()) {
            setOpaque(true);
            setBackground(Color.YELLOW);
        }
    }

    public void load() {
        // Dynamic bars skip this because refresh builds them every time instead.
        if(!dynamic) render();
    }
    
    public void refresh(String fldName) {
        if(dynamic) {
            render();
            // A null root pane means the bar is not yet in a window, so there is no active
            // component to reset.
            if( getRootPane() != null ) {
                ActiveComponent activeComponent = ActiveComponent.getActiveComponent(this);
                if(activeComponent != null) activeComponent.reset();
            }
        }
    }

    private void render() {
        // The name is the bean property that holds the actions, so render cannot proceed without
        // it.
        if(isEmpty(getName())) {
            throw new IllegalStateException("Name must not be null");
        }
            
        Object value = super.getBeanValue(getName());
        // A null property leaves the buttons already shown in place.
        if( value == null) return;
        
        Action[] actions = null;
        // Arrays are cast straight to Action[], while collections are copied into a new Action
        // array.
        if( value.getClass().isArray() ) {
            actions = (Action[]) value;
            
        } else if( value instanceof Collection) {
            actions = (Action[]) ((Collection)value).toArray(new Action[]{});
            
        } else {
            throw new IllegalStateException(getName()+" must be Action[] or collection of actions");
        }
        
        // Clearing first keeps repeated refreshes from stacking duplicate buttons.
        removeAll();
        SwingUtilities.updateComponentTreeUI(this);
        
        Dimension size = new Dimension(2,2);
        
        for(Action a: actions) {
            String permission = a.getPermission();
            // With controller "user" and permission "create", the check runs against
            // "user.create".
            if(permission!=null && binding.getController().getName()!=null) {
                permission = binding.getController().getName() + "." + permission;
            }
            
            boolean allowed = ControlSupport.isPermitted(permission);
            boolean visible = ControlSupport.isValidExpression(binding.getBean(), a.getVisibleWhen());
            if(allowed && visible) {
                XButton button = new XButton(a);
                // Buttons built from an Action do not register themselves with the binding,
                // because their constructor turns autoRegister off.
                button.bind(binding);
                button.setOpaque(false);
                add(button);
                // Each button gets a spacer of its own; a component can sit in one place only.
                JLabel sep = new JLabel();
                sep.setPreferredSize(size);
                sep.setOpaque(false);
                add(sep);
            }
        }
    }
    
    public void setStyle(Map props) {
    }
    
    public void setStyle(String pattern, Map props) {
        for( int i=0; i < getComponentCount(); i++ ) {
            Component c = getComponent(i);
            if( c instanceof XButton) {
                XButton b = (XButton) c;
                // Unnamed buttons are skipped, and matches requires the whole name to fit the
                // pattern.
                if( b.getName() != null ) {
                    if( b.getName().matches(pattern) ) b.setStyle(props);
                }
            }
        }
    }

    public boolean isDynamic() { return dynamic; }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }
    
    private class ToolbarPanel extends JPanel {
        public ToolbarPanel() {
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        }
    }
}
