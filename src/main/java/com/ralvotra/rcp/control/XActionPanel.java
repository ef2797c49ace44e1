/*
 * Shows the groups and actions of an ActionGroupModel as entries in an icon panel. At design time
 * a dark grey panel fills the control instead. At run time, load (which init also calls) reads the
 * model from the bean property named by handler. It adds each group returned by fetchGroups(null),
 * followed by that group's actions with one shared default icon. Opening an item passes its Action
 * back to the model's openAction.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.Action;
import com.ralvotra.rcp.common.ActionGroup;
import com.ralvotra.rcp.common.ActionGroupModel;
import com.ralvotra.rcp.component.IconPanel;
import com.ralvotra.rcp.framework.AbstractUIControl;
import com.ralvotra.rcp.framework.UIActiveControl;
import com.ralvotra.rcp.support.ResourceUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.Beans;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class XActionPanel extends AbstractUIControl implements UIActiveControl
{
    private IconPanel iconPanel;
    private String handler;
    private ActionGroupModel model;
    /**
     * A class path resource path, loaded once per render through ResourceUtil.
     */
    private String defaultIcon = "com/ralvotra/rcp/images/folder.png";
    
    public XActionPanel() {
        super.setLayout(new BorderLayout());
        
        if (Beans.isDesignTime()) {
            JPanel panel = new JPanel();
            panel.setBackground(Color.DARK_GRAY);
            add(panel);
        } else {
            // iconPanel exists only outside design time, and renderItems writes to it.
            iconPanel = new LocalIconPanel();
            add(iconPanel, BorderLayout.CENTER);
        }
    }
    
    public void load() {
        // handler is the name of the bean property that holds the model.
        if(handler == null) throw new IllegalStateException("ActionGroupModel handler is not specified");
        
        Object bean = getBeanValue(handler);
        // The instanceof test also rejects a null property value.
        if(!(bean instanceof ActionGroupModel)) throw new IllegalStateException("Handler " + 
                handler + " must be an ActionGroupModel");
            
        model = (ActionGroupModel)bean;
        renderItems();
    }
    
    private void renderItems() {
        ActionGroup[] roots = model.fetchGroups(null);
        if(roots == null) throw new IllegalStateException("ActionGroup must not be null");
        
        // One icon is loaded and shared by every item in every group.
        ImageIcon defIcon = ResourceUtil.getImageIcon(defaultIcon);
        for(ActionGroup root : roots) {
            iconPanel.addGroup(root.getName(), root.getCaption(), null);
            Action[] actions = model.fetchActions(root);
            // A group whose actions are null still appears, with no items under it.
            if(actions != null){
                for(Action action : actions) {
                    iconPanel.addItem(action.getCaption(), defIcon, action);
                }
            }
        }
    }
    
    public void init() {
        load();
    }
    
    public void refresh(String fldName){}

    public void setStyle(Map props){}
    
    private class LocalIconPanel extends IconPanel {
        public void openItem(Object value) { 
            // value is the Action that renderItems passed to addItem.
            model.openAction((Action)value);
        }
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(String defaultIcon) {
        this.defaultIcon = defaultIcon;
    }
}
