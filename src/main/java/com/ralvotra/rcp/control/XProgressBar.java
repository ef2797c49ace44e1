/*
 * Panel with a progress bar that follows a ProgressModel taken from the bean. load finds the model
 * under handler, or else under the control's name, and registers this control as its listener;
 * unbind removes it. Start, progress, stop and suspend events each notify the binding's dependents
 * under this control's name. A stop on a completed model runs completedAction, and its outcome
 * goes to the binding's navigation handler.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.MsgBox;
import com.ralvotra.rcp.common.ProgressListener;
import com.ralvotra.rcp.common.ProgressModel;
import com.ralvotra.rcp.framework.Binding;
import com.ralvotra.rcp.framework.ClientContext;
import com.ralvotra.rcp.framework.ControlProperty;
import com.ralvotra.rcp.framework.ControlSupport;
import com.ralvotra.rcp.framework.LayoutControl;
import com.ralvotra.rcp.framework.NavigationHandler;
import com.ralvotra.rcp.framework.UIActiveControl;
import com.ralvotra.rcp.framework.ValueResolver;

import java.awt.BorderLayout;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class XProgressBar extends JPanel 
      implements UIActiveControl, ProgressListener, LayoutControl {
    
    private Binding binding;
    /**
     * Sort position used by compareTo.
     */
    private int index;
    private String completedAction;
    private ProgressModel progressModel;
    private JProgressBar progressBar;
    private String handler;
    private ControlProperty controlProperty = new ControlProperty();
    
    public XProgressBar() {
        setLayout(new BorderLayout());
        progressBar = new JProgressBar();
        add(progressBar, BorderLayout.CENTER);
    }
    
    public void bind(Binding binding) {
        this.binding = binding;
        this.binding.register( this );
    }
    
    public void unbind() {
        if( progressModel != null ) {
            progressModel.removeListener(this);
            progressModel = null;
        }
    }
    
    /**
     * A handler or name is required and must resolve to a non-null bean value. Only a
     * ProgressModel is listened to.
     */
    public void load() {
        // handler takes precedence over the control's name, even when the name is set.
        String ref = (handler != null ? handler : getName());
        if( ref == null || ref.trim().length() == 0 ) 
            throw new IllegalStateException("XProgressBar error. Name is required");
    
        ValueResolver vr = ClientContext.getCurrentContext().getValueResolver();
        Object o = vr.getValue(binding.getBean(), ref);
        // A non-null value that is not a ProgressModel passes without a listener, so the bar is
        // never updated; only a null value fails.
        if( o instanceof ProgressModel ) {
            progressModel = (ProgressModel) o;
            progressModel.addListener(this);
        }
        if( o == null )
            throw new IllegalStateException("XProgressBar error. "+ref+" must reference a valid ProgressModel");
            
    }

    public void refresh(String callerFieldName) {}
    
    public Binding getBinding() { 
        return binding;	
    }
    
    public void setStyle(Map props) { }
    
    public void setIndex(int idx) {
        this.index = idx;
    }
    
    public int getIndex() { return index; }
    
    /**
     * Orders controls by index alone; for example, index 2 against 5 gives -1, and equal indexes
     * give 0.
     */
    public int compareTo(Object o) {
        UIActiveControl u = (UIActiveControl) o;
        if( this.getIndex() > u.getIndex() ) return 1;
        if( this.getIndex() < u.getIndex() ) return -1;
        return 0;
    }
    
    private void fire(String action) {
        if( action == null || action.trim().length() == 0 ) return;
        
        try {
            Object outcome = null;
            // An action starting with "_" goes to navigation unchanged, with no bean call. Any
            // other action is invoked on the bean and its result becomes the outcome. Without a
            // navigation handler the outcome is dropped.
            if( action.startsWith("_") ) {
                outcome = action;
            }
            else {
                outcome = ControlSupport.invoke(binding, binding.getBean(), action, null);
            }
            
            NavigationHandler navHandler = binding.getNavigationHandler();
            if( navHandler != null ) navHandler.navigate(this, outcome);
        }
        catch(Exception e) {
            MsgBox.err(e);
        }        
    }
    
    public void onStart(int min, int max) {
        progressBar.setMinimum(min);
        progressBar.setMaximum(max);
        binding.getActiveControlManager().notifyDependents(getName());
    }
    
    public void onProgress(int totalFetched, int maxSize ) {
        // The maximum is set again on every update, and the painted string shows the percentage;
        // for example, 30 of 120 shows 25%.
        progressBar.setMaximum(maxSize);
        progressBar.setValue(totalFetched);
        progressBar.setStringPainted(true);
        
        binding.getActiveControlManager().notifyDependents(getName());
    }
    
    public void onStop() {
        binding.getActiveControlManager().notifyDependents(getName());
        // completedAction runs only when the model reports completion; a stop before that just
        // notifies dependents.
        if( progressModel.isCompleted() ) {
            fire( completedAction );
        }
    }
    
    public void onSuspend() {
        binding.getActiveControlManager().notifyDependents(getName());
    }
    
    public ControlProperty getControlProperty() {
        return controlProperty;
    }

    /**
     * The name of the bean's ProgressModel, in place of the control's name.
     */
    public String getHandler() { return handler; }
    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getCompletedAction() { return completedAction; }
    public void setCompletedAction(String completedAction) {
        this.completedAction = completedAction;
    }    

    public String[] getDepends() {
        // No dependencies are declared.
        return new String[]{};
    }
    
}
