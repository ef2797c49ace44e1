/*
 * A container that builds its child fields at run time from a bean value: an array or collection
 * of AbstractField objects found at the control's name. Each field that passes the
 * controller-prefixed permission check is added to an inner UIViewPanel. The inner panel's own
 * binding is then loaded and given the outer binding's controller and navigation handler. bind and
 * render share two DefaultBindingListener objects, and each of the two bindings ends up with one
 * of them, pointed at the other binding. A non-dynamic panel renders once in load; a dynamic one
 * renders again at every refresh.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.fields.AbstractField;
import com.ralvotra.rcp.framework.AbstractUIControl;
import com.ralvotra.rcp.framework.Binding;
import com.ralvotra.rcp.framework.ControlSupport;
import com.ralvotra.rcp.framework.DefaultBindingListener;
import com.ralvotra.rcp.framework.UIViewPanel;
import com.ralvotra.rcp.layout.CustomLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.Beans;
import java.util.Collection;
import java.util.Map;

import javax.swing.SwingUtilities;

public class XFieldPanel extends AbstractUIControl {

    private UIViewPanel mainPanel = new UIViewPanel();
    private boolean dynamic;
    private DefaultBindingListener thisBinding;
    private DefaultBindingListener parentBinding;
    
    
    public void bind(Binding binding) {
        super.bind(binding);
        // thisBinding listens on the outer binding. render later points it at the inner binding.
        thisBinding = new DefaultBindingListener();
        binding.addListener( thisBinding );
        // parentBinding points at the outer binding, and render adds it as a listener of the inner
        // one.
        parentBinding = new DefaultBindingListener();        
        parentBinding.setBinding(binding);
    }
    
    public void unbind() {
        binding.removeListener( thisBinding );
        parentBinding.setBinding(null);
        parentBinding = null;
        thisBinding = null;
        super.unbind();
    }
    
    public XFieldPanel() {
        mainPanel.setLayout( new BorderLayout());
        CustomLayout c = new CustomLayout(2, true);
        c.setVgap(2);
        mainPanel.setLayout( c );
        super.add(mainPanel, BorderLayout.NORTH);
        // In a GUI builder, the cyan background makes the otherwise empty panel visible.
        if( Beans.isDesignTime() ) {
            mainPanel.setOpaque(true);
            mainPanel.setBackground( Color.CYAN );
        }
    }

    public void load() {
        if( !dynamic ) {
            render();
        }
    }
    
    private void render() {
        if( isEmpty(getName())) {
            throw new IllegalStateException("Name must not be null");
        }
        Object fieldsValue = super.getBeanValue(getName());
        AbstractField[] fields = null;
        // Clearing first lets a dynamic refresh rebuild the fields from nothing.
        mainPanel.removeAll();
        SwingUtilities.updateComponentTreeUI(mainPanel);
        if( fieldsValue.getClass().isArray() ) {
            fields = (AbstractField[])fieldsValue;
        } 
        else if( fieldsValue instanceof Collection ) {
            Collection c = (Collection)fieldsValue;
            fields = (AbstractField[]) c.toArray(new AbstractField[]{});
        }
        else {
            throw new IllegalStateException( getName()+ " must be DataField[] or collection of fields" );
        }
        
        for( AbstractField fld: fields ) {
            String permission = fld.getPermission();
            // A permission gets the controller name as a prefix, so permission edit under
            // controller orders becomes orders.edit. A null permission is passed on as null.
            if( permission != null && binding.getController().getName() != null ) {
                permission = binding.getController().getName() + "." + permission;
            }
            boolean allowed = ControlSupport.isPermitted(permission);
            
            if ( allowed ) { 
                mainPanel.add( fld.getComponent() );
            }
        }
        Binding subBinding = mainPanel.getBinding();
        // The inner binding loads only after all permitted fields are in the panel.
        subBinding.load();
        
        thisBinding.setBinding(subBinding); 
        
        subBinding.addListener( parentBinding );
        subBinding.setController(binding.getController());
        subBinding.setNavigationHandler(binding.getNavigationHandler());
    }
    
    public void setStyle(Map props) {
    }

    
    public boolean isDynamic() {
        return dynamic;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }
    
    /**
     * fldName is ignored. Any refresh rebuilds a dynamic panel and leaves a static one as it is.
     */
    public void refresh(String fldName) {
        if( dynamic ) {
            render();
        }
    }
}
