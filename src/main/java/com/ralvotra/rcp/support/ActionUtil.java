/*
 * Builds Swing menus from Action lists. A category's actions come from the given ActionProvider
 * or, when it is null, from every ActionProvider that ServiceLoader finds through the current
 * client's class loader, and are then sorted. An action whose name is itself a category with items
 * becomes a nested DefaultMenu, built immediately by recursion. Any other action becomes a
 * DefaultMenuItem, which invokes the method named by the action on the root object when clicked.
 */
package com.ralvotra.rcp.support;

import com.ralvotra.rcp.common.Action;
import com.ralvotra.rcp.framework.ActionProvider;
import com.ralvotra.rcp.framework.ClientContext;
import com.ralvotra.rcp.framework.MethodResolver;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public final class ActionUtil 
{
    public static List<Action> getActions(String category, Object root, ActionProvider provider) 
    {
        List<Action> actions = new ArrayList();
        if( provider == null ) 
        {
            Iterator iter = ServiceLoader.load(ActionProvider.class, ClientContext.getCurrentContext().getClassLoader()).iterator();
            while( iter.hasNext() ) 
            {
                ActionProvider ap = (ActionProvider) iter.next();
                // Results from all discovered providers are merged in discovery order before
                // sorting.
                actions.addAll(ap.getActions(category, root));
            }
        }
        else
            actions = provider.getActions(category, root);
        // Uses Action's natural ordering.
        Collections.sort(actions);
        return actions;
    }
    
    public static boolean hasItems(String category, Object root, ActionProvider provider) 
    {
        if( provider == null ) 
        {
            Iterator iter = ServiceLoader.load(ActionProvider.class, ClientContext.getCurrentContext().getClassLoader()).iterator();
            while( iter.hasNext() ) 
            {
                ActionProvider ap = (ActionProvider) iter.next();
                // Stops at the first provider that reports items.
                if (ap.hasItems(category, root)) return true;
            }
            return false;
        }
        return provider.hasItems(category, root);
    }

    public static List<JMenuItem> getMenuCollection(String category, Object root, ActionProvider provider) 
    {
        List<Action> actions = getActions(category, root, provider);
        List<JMenuItem> menulist = new ArrayList();
        for( Action action : actions) 
        {
            // actions that have children of their own become submenus
            if (hasItems(action.getName(), root, provider))
                menulist.add(new DefaultMenu(action, root, provider));
            else
                menulist.add(new DefaultMenuItem(action, root));
        }
        return menulist;
    }
    
    public static class DefaultMenu extends JMenu 
    {
        private Action action;
        private Object context;
        private ActionProvider provider;
        private boolean loaded;
        
        public DefaultMenu(Action a, Object ctx, ActionProvider provider) 
        {
            super(a.getCaption());
            action = a;
            context = ctx;
            this.provider = provider;
            // Children are loaded eagerly in the constructor, recursing through getMenuCollection
            // with this action's name as the next category.
            loadChildren();
        }
        
        private void loadChildren() 
        {
            List<JMenuItem> actions = getMenuCollection(action.getName(), context, provider);
            for( JMenuItem mi: actions ) 
                super.add(mi);
        }
    }
    
    public static class DefaultMenuItem extends JMenuItem 
            implements ActionListener 
    {
        private Action action;
        private Object context;
        
        public DefaultMenuItem(Action a, Object ctx) 
        {
            super(a.getCaption());
            action = a;
            context = ctx;
            super.addActionListener(this);
        }

        public void actionPerformed(ActionEvent e) 
        {
            try {
                MethodResolver mr = ClientContext.getCurrentContext().getMethodResolver();
                // The action name is resolved as a method on the context object and called with
                // null arguments.
                mr.invoke(context, action.getName(), null, null);
            } catch(Exception ex) {
                // Any failure, checked or not, is rethrown unchecked from the event handler.
                throw new IllegalStateException(ex);
            }
        }
    }
}
