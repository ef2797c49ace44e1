/*
 * Button that runs a command on the form's bean through a Binding. It is built either as a form
 * control, which registers itself with the binding in bind, or from an Action, which copies
 * caption, tooltip, icon, mnemonic, flags and parameters and does not register. A click goes
 * through actionPerformed, which defers to the active component unless this button owns it or is
 * the default. fireCommand then runs these steps in order: permission check, optional
 * confirmation, validation unless immediate, update, parameter assignment, method call or
 * underscore outcome. The outcome finally goes to the navigation handler. Equality depends only on
 * the component name.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.Action;
import com.ralvotra.rcp.common.MsgBox;
import com.ralvotra.rcp.common.PropertyActionListener;
import com.ralvotra.rcp.framework.ActiveComponent;
import com.ralvotra.rcp.framework.ActiveControlFocusListener;
import com.ralvotra.rcp.framework.Binding;
import com.ralvotra.rcp.framework.ClientContext;
import com.ralvotra.rcp.framework.ControlProperty;
import com.ralvotra.rcp.framework.ControlSupport;
import com.ralvotra.rcp.framework.ExpressionResolver;
import com.ralvotra.rcp.framework.LayoutControl;
import com.ralvotra.rcp.framework.MethodResolver;
import com.ralvotra.rcp.framework.NavigationHandler;
import com.ralvotra.rcp.framework.UIActiveControl;
import com.ralvotra.rcp.framework.UICommand;
import com.ralvotra.rcp.framework.ValueResolver;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;

public class XButton extends JButton 
        implements UICommand,ActionListener,LayoutControl 
{    
    private Binding binding;
    private String[] depends;
    private int index;
    private boolean immediate;
    private boolean update;
    /**
     * When false, a method returning null yields the outcome "_break" instead of null.
     */
    private boolean refreshForm = true;
    private String confirmWhen;
    private String confirmMessage;
    private String caption;
    private Map parameters = new HashMap();
    private String permission;
    /**
     * Each listener writes one bean property just before the command runs.
     */
    private PropertyActionListener[] propertyActionListeners;
    private boolean defaultFocus;
    /**
     * Decides whether bind registers the button with the binding; it is true for the no-arg
     * constructor and false for Action-built buttons.
     */
    private boolean autoRegister;
    private String target;
    private String iconResource;
    private ControlProperty controlProperty = new ControlProperty();
    
    public XButton() {
        super.setOpaque(false);
        this.autoRegister = true;
    }    
    
    public XButton(com.ralvotra.rcp.common.Action a) {
        setText(a.getCaption());
        super.setToolTipText(a.getTooltip());
        setIcon(ControlSupport.getImageIcon(a.getIcon()));
        // The action's name becomes the component name, which fireCommand uses as the method name
        // or outcome.
        setActionCommand(a.getName());
        setMnemonic(a.getMnemonic());
        
        this.immediate = a.isImmediate();
        this.permission = a.getPermission();
        this.update = a.isUpdate();
        setName(a.getName());
        
        if(a.getParameters() != null) {
            List parms = new ArrayList();
            for(Object o: a.getParameters().entrySet()) {
                Map.Entry entry = (Map.Entry)o;
                // Keys are turned into strings by concatenation, so a key 5 becomes the target
                // "5".
                PropertyActionListener listener = new PropertyActionListener(entry.getKey()+"", entry.getValue());
                parms.add(listener);
            }
            this.propertyActionListeners = (PropertyActionListener[]) parms.toArray(new PropertyActionListener[]{});
        }
        this.autoRegister = false;
    }

    public void refresh(String callerFieldName) {}
    
    public void setStyle(Map props) {
        ControlSupport.setStyles(props, this);
    }
    
    public void bind(Binding binding) {
        this.binding = binding;
        if(autoRegister) binding.register(this);
        
        addActionListener(this);
        addFocusListener(ActiveControlFocusListener.INSTANCE);
        // A default-focus button becomes the binding's default component, and it may also fire
        // while another component is active.
        if(defaultFocus) {
            setDefaultCapable(true);
            binding.setDefaultComponent(this);
        }
    }
    
    public void load() {}
    
    public void unbind() {
        // bind must run again before a click, since fireCommand reads the binding.
        binding = null;
    }
    
    public Binding getBinding() {
        return binding;
    }
    
    /**
     * Orders by index, so indexes 1 and 3 compare as -1; any object that is not a UIActiveControl
     * throws ClassCastException.
     */
    public int compareTo(Object o) {
        UIActiveControl other = (UIActiveControl) o;
        if (getIndex() > other.getIndex()) return 1;
        if (getIndex() < other.getIndex()) return -1;
        return 0;
    }

    public String[] getDepends() {
        return depends;
    }

    public void setDepends(String[] depends) {
        this.depends = depends;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isImmediate() {
        return immediate;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getConfirmWhen() {
        return confirmWhen;
    }

    public void setConfirmWhen(String confirmWhen) {
        this.confirmWhen = confirmWhen;
    }

    public String getConfirmMessage() {
        return confirmMessage;
    }

    public void setConfirmMessage(String confirmMessage) {
        this.confirmMessage = confirmMessage;
    }

    public String getCaption() { return caption; }
    
    public Map getParameters(){ return parameters; }
    
    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public PropertyActionListener[] getPropertyActionListeners() {
        return propertyActionListeners;
    }

    public void setPropertyActionListeners(PropertyActionListener[] propertyActionListeners) {
        this.propertyActionListeners = propertyActionListeners;
    }
        
    //ActionListener implementation...
    public void actionPerformed(ActionEvent e) {
        ActiveComponent activeComponent = ActiveComponent.getActiveComponent(this);
        // A click without focus, for example through a mnemonic or as the default button, first
        // verifies input pending in the active component.
        if(activeComponent != null && !isFocusOwner()) {
            activeComponent.verifyInputPending();
        }
        
        //do not execute the command when another component is the active one,
        //unless this is the default button
        if(activeComponent!=null && !defaultFocus) {
            // A null active component lets the command run.
            if(activeComponent.getComponent()!=null &&
               !activeComponent.getComponent().equals(this)) 
            {
                return;
            }
        }
        
        try {
            fireCommand();
            // The reset runs only after the command succeeds; an exception skips it.
            if(activeComponent != null ) activeComponent.reset();
        }
        catch(Exception ex) {
            MsgBox.err(ex, true);
        }
    }
    //end actionlistener

    public boolean isDefaultFocus() {
        return defaultFocus;
    }

    public void setDefaultFocus(boolean defaultFocus) {
        this.defaultFocus = defaultFocus;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
    
    //fires command to the backing bean
    private void fireCommand() throws Exception {
        String controllerName = null;
        // With no controller the permission is checked without a prefix.
        if(binding.getController() != null) {
            controllerName = binding.getController().getName();
        }
        
        //set the appropriate permission name that is relative to the controller
        String perm = permission;
        if(perm != null && controllerName != null) {
            perm = controllerName +"." + perm;
        }
        //if update is true, set immediate to false
        if( update ) {
            // This overwrites the field, so once update is set the button stays non-immediate on
            // later clicks.
            immediate = false;
        }
        
        if( !ControlSupport.isPermitted(perm) ) {
            throw new Exception("There is no sufficient privilege to perform this action.");
        }
        
        // Blank or whitespace confirmWhen skips confirmation entirely.
        if(confirmWhen != null && confirmWhen.trim().length() > 0) {
            boolean confirm = false;
            ExpressionResolver expressionResolver = ClientContext.getCurrentContext().getExpressionResolver();
            try {
                Object result = expressionResolver.evaluate(binding.getBean(), confirmWhen);
                // Only a result whose text is "true" in any letter case asks for confirmation:
                // Boolean.TRUE does, while "yes" or null do not. An expression that throws leaves
                // confirm false, so the command runs without a prompt.
                confirm = Boolean.parseBoolean(result + "");            
            } catch(Exception ex) {}
            
            if(confirm) {
                if(confirmMessage == null || confirmMessage.trim().length() == 0) {
                    // The default message is stored in the field and reused afterwards.
                    confirmMessage = "You are about to perform this action. Confirm?";
                }
                
                if(!MsgBox.confirm(confirmMessage)) {
                    // Declining stops before validation, update or invocation.
                    return;
                }
            }
        }
        
        // Validation runs before any bean change or method call; if it throws, the error box in
        // actionPerformed shows it and nothing after it runs.
        if(!immediate) binding.validate();
        if(update) binding.update();
        if(propertyActionListeners != null) {
            ValueResolver valueResolver = ClientContext.getCurrentContext().getValueResolver();
            ExpressionResolver exprResolver = ClientContext.getCurrentContext().getExpressionResolver();
            
            Object bean = binding.getBean();
            for(PropertyActionListener action: propertyActionListeners) {
                // Listeners are applied in array order, so a later listener with the same target
                // wins.
                valueResolver.setValue(bean, action.getTarget(), action.getValue());
            }
        }
        
        Object outcome = null;
        // A name starting with an underscore is passed to navigation unchanged, so a button named
        // "_close" yields "_close" without calling the bean.
        if(getName().startsWith("_")) {
            outcome = getName();
        } else {
            MethodResolver methodResolver = ClientContext.getCurrentContext().getMethodResolver();
            // Otherwise the bean method of the same name is called with null arguments, and its
            // return value becomes the outcome.
            outcome = methodResolver.invoke(binding.getBean(), getName(), null, null);
        }
        if(outcome == null && !refreshForm) {
            outcome = "_break";
        }
        
        NavigationHandler navHandler = binding.getNavigationHandler();
        // Without a navigation handler the outcome is discarded.
        if(navHandler != null) {
            navHandler.navigate(this, outcome);
        }
    }
    
    public boolean equals(Object obj) {
        if(!(obj instanceof XButton)) return false;
        
        XButton other = (XButton) obj;
        // Two unnamed buttons count as equal.
        if(super.getName() == null && other.getName() == null) return true;
        
        if(super.getName() == null || other.getName() == null) return false;
        
        return super.getName().equals(other.getName());
    }
    
    public void setCaption(String caption) {
        // Going through setText keeps the caption field in step.
        setText(caption);
    }
    
    /**
     * Keeps caption in step with the shown text. showCaption only tells a form panel to draw no
     * caption for the button; the text always shows.
     */
    public void setText(String t) {
        this.caption = t;
        super.setText(t);
    }

    public ControlProperty getControlProperty() {
        return controlProperty;
    }

    public String getIconResource() {
        return iconResource;
    }

    /**
     * The icon, read from the class path through the resource provider.
     */
    public void setIconResource(String iconResource) {
        this.iconResource = iconResource;
        setIcon(ControlSupport.getImageIcon(iconResource));
    }

    public boolean isRefreshForm() {
        return refreshForm;
    }

    public void setRefreshForm(boolean refreshForm) {
        this.refreshForm = refreshForm;
    }
}
