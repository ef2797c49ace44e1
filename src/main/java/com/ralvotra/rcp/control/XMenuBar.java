/*
 * Panel holding a Swing menu bar whose menus ActionUtil builds from path, the bean and an optional
 * action provider. bind registers the control with the binding, and init or load then fills the
 * bar.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.framework.AbstractUIControl;
import com.ralvotra.rcp.framework.ActionProvider;
import com.ralvotra.rcp.framework.Binding;
import com.ralvotra.rcp.framework.UIActiveControl;
import com.ralvotra.rcp.support.ActionUtil;

import java.awt.BorderLayout;
import java.util.List;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class XMenuBar extends AbstractUIControl implements UIActiveControl {
    
    private JMenuBar mnuBar = new JMenuBar(); 
    private String path;
    private ActionProvider provider; 
    
    public XMenuBar() {
        super.setLayout(new BorderLayout());
        super.add(mnuBar);
    }
    
    public void bind(Binding binding) {
        this.binding = binding;
        this.binding.register(this);
    }
    
    public void load() {
        // With a non-blank name, the bean value under that name must be non-null and is cast to
        // ActionProvider; without a name, provider stays null.
        if( getName()!=null && getName().trim().length()>0 ) {
            provider = (ActionProvider) getBeanValue(getName());
            if( provider == null ) 
                throw new IllegalStateException("Name "+getName()+" must be provided or it must implement ActionProvider ");
        }
        
        List list = ActionUtil.getMenuCollection(path, binding.getBean(), provider);
        // Each element is cast to JMenu and appended in list order. The bar is not cleared first,
        // so every call to load appends the menus again.
        for(Object o: list) {
            JMenu m = (JMenu)o;
            mnuBar.add(m);
        }
    }
    
    public void init() {
        load();
    }
    
    public void refresh(String fldName) {}
    
    public void unbind() {
        binding = null;
    }
    
    public Binding getBinding() { return binding; }
    
    public void setStyle(Map props) { }
    
    public String getPath() { return path; }

    public void setPath(String path) {
        this.path = path;
    }

}
