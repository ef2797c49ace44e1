/*
 * Fills a toolbar with XButtons built from Action objects that the bound bean holds, either as an
 * array or as a collection, under this control's name. A static toolbar renders once in load; a
 * dynamic one skips that and rebuilds on every refresh, then resets the enclosing active component
 * when it is inside a root pane. Each action's permission, prefixed by the controller name when
 * both are present, decides whether its button is added.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.Action;
import com.ralvotra.rcp.framework.AbstractUIControl;
import com.ralvotra.rcp.framework.ActiveComponent;
import com.ralvotra.rcp.framework.ControlSupport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.beans.Beans;
import java.util.Collection;
import java.util.Map;

import javax.swing.JToolBar;

public class XToolBar extends AbstractUIControl {
    
    private JToolBar toolbar;
    private boolean dynamic;
    
    public XToolBar() {
        super.setLayout(new BorderLayout());
        
        toolbar = new JToolBar();
        toolbar.setOpaque(true);
        toolbar.setFocusable(false);
        toolbar.setPreferredSize(new Dimension(50,50));        
        add(toolbar, BorderLayout.NORTH);
        
        // At design time the bright background makes the toolbar visible in a GUI builder.
        if(Beans.isDesignTime()) {
            toolbar.setOpaque(true);
            toolbar.setBackground(Color.YELLOW);
        }
    }
    
    public void load() {
        if(!dynamic)
            render();
    }
    
    private void render() {
        // Rendering needs the name, because the actions are looked up in the bean under it.
        if(isEmpty(getName())) {
            throw new IllegalStateException("Name must not be null");
        }

        Object beanValue = super.getBeanValue(getName());
        
        Action[] actions = null;
        // Arrays are cast straight to Action[], collections are copied into a new Action array,
        // and any other value leaves actions null.
        if(beanValue.getClass().isArray()) {
            actions = (Action[]) beanValue;            
        } else if (beanValue instanceof Collection) {
            actions = (Action[]) ((Collection)beanValue).toArray(new Action[]{});
        }
        if(actions == null) {
            throw new IllegalStateException(getName() + " must be Action[] or collection of actions");
        }
        
        // Clearing first lets a dynamic toolbar rebuild without keeping buttons from earlier
        // renders.
        toolbar.removeAll();
        Dimension separatorSize = new Dimension(2,2);
        for(Action action : actions) {
            String permission = action.getPermission(); 
            if(permission!=null && binding.getController().getName()!=null) {
                // With controller "customer" and permission "create", the check is made on
                // "customer.create"; a null permission is passed on unchanged.
                permission = binding.getController().getName() + "." + permission;
            }
            boolean allowed = ControlSupport.isPermitted(permission);
            // Only permitted actions become buttons, on static and dynamic toolbars alike.
            if(allowed) {
                XButton button = new XButton(action);
                button.bind(binding);
                toolbar.add(button);
                // A small separator follows every button, the last one included.
                toolbar.addSeparator(separatorSize);            
            }            
        }
        
        // Revalidating lays out the buttons that were just added or removed.
        toolbar.validate();
    }    

    public void refresh(String fieldName) {
        if(dynamic) {
            render();
            // The active component is looked up and reset only once the toolbar sits inside a root
            // pane.
            if(getRootPane()!=null) {
                ActiveComponent activeComponent = ActiveComponent.getActiveComponent(this);
                if(activeComponent!=null) {
                    activeComponent.reset();
                }
            }            
        }
    }
    
    public void setStyle(Map props) {
    }
    
    public boolean isDynamic() { return dynamic; }
    public void setDynamic(boolean dynamic) { this.dynamic = dynamic; }
}
