/*
 * Hosts one or more embedded sub-forms stacked vertically, each built from an Opener or a
 * UIController and shown in a UIControllerPanel. load registers a listener on the main binding and
 * renders once, unless the form is dynamic, in which case each refresh rebuilds the sub-forms.
 * Every sub-form binding is kept in bindings and takes this panel as its navigation handler and
 * focus listener. Dependency names flow up from sub-forms prefixed with this control's name, and
 * flow down from the main binding, prefixed with "parent." for sub-forms that do not share the
 * main code bean. The bean property under this control's name holds the code bean of the first
 * rendered sub-form, and later that of whichever sub-form gains focus.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.Opener;
import com.ralvotra.rcp.common.StyleRule;
import com.ralvotra.rcp.common.UIController;
import com.ralvotra.rcp.framework.AbstractUIControl;
import com.ralvotra.rcp.framework.ActionMessages;
import com.ralvotra.rcp.framework.ActiveComponent;
import com.ralvotra.rcp.framework.Binding;
import com.ralvotra.rcp.framework.BindingListener;
import com.ralvotra.rcp.framework.ControlSupport;
import com.ralvotra.rcp.framework.NavigationHandler;
import com.ralvotra.rcp.framework.UIControllerPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class XSubFormPanel extends AbstractUIControl implements NavigationHandler, FocusListener {
    
    /**
     * Vertical container for the rendered UIControllerPanels; it is placed at NORTH so the forms
     * keep their preferred heights instead of stretching to fill the control.
     */
    private JPanel panel;
    /**
     * When true, load does not render, and every refresh rebuilds all sub-forms from the handler.
     */
    private boolean dynamic;
    /**
     * One binding per rendered sub-form, in render order; index 0 supplies the bean published
     * under this control's name after a render.
     */
    private List<Binding> bindings = new ArrayList();
    
    private StyleRule[] styleRules;
    private String styleRuleHandler;
    private String handler;
    
    /**
     * Last sub-form binding that gained focus, so focusGained notifies dependents only when focus
     * moves to a different sub-form.
     */
    private Binding currentBinding;
    /**
     * Applied to sub-bindings whose code bean differs from the main one;
     * MainBindingListener.validate checks only the sub-bindings that are immediate.
     */
    private boolean immediate = false;
    
    private SubFormBindingListener subFormBindingListener = new SubFormBindingListener();
    private MainBindingListener mainBindingListener = new MainBindingListener();
    
    /** Creates a new instance of XSubFormPanel */
    public XSubFormPanel() {
        panel = new JPanel();
        
        setLayout(new BorderLayout());
        add(panel, BorderLayout.NORTH);
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        // In a GUI builder the panel is a fixed-size blue block so the empty control stays
        // visible; at runtime it is transparent.
        if (Beans.isDesignTime()) {
            panel.setPreferredSize(new Dimension(100, 20));
            panel.setOpaque(true);
            panel.setBackground(Color.BLUE);
        } else {
            panel.setOpaque(false);
        }
    }
    
    /**
     * Closes every sub-binding after the inherited unbind and empties the list, so a later render
     * starts with no stale bindings.
     */
    public void unbind() {
        super.unbind();
        for (Binding b : bindings) b.close();
        bindings.clear();
    }
    
    /**
     * Attaches mainBindingListener so validation and dependency events on the page reach the
     * sub-forms.
     */
    public void load() {
        binding.addListener(mainBindingListener);
        if (!dynamic) {
            render();
        }
    }
    
    /**
     * For example, refresh("total") rebuilds a dynamic form and then notifies "parent.total" in
     * every sub-form binding.
     */
    public void refresh(String name) {
        if (dynamic) render();
        for (Binding b : bindings)
            b.getActiveControlManager().notifyDependents("parent."+name);
    }
    
    /**
     * The caller is set to the main controller before initOpener; the opener returned by
     * initOpener supplies the controller and outcome that are rendered.
     */
    private void renderOpener(Opener opener) {
        opener.setCaller(binding.getController());
        opener = ControlSupport.initOpener(opener);
        UIController subController = opener.getController();
        String outcome = opener.getOutcome();
        renderController(subController, outcome);
    }
    
    private void renderController(UIController subController, String outcome) {
        UIControllerPanel p = new UIControllerPanel(subController, outcome);
        p.display();
        
        // Pins the panel's preferred size to its current view so the BoxLayout stacks it at the
        // view's own size.
        p.setPreferredSize(p.getCurrentView().getPreferredSize());
        Binding subBinding = p.getCurrentBinding();
        subBinding.addListener(subFormBindingListener);
        // A sub-form that has its own style rules keeps them; otherwise it inherits this control's
        // rules.
        if (subBinding.getActiveControlManager().getStyleRules() == null) {
            subBinding.getActiveControlManager().setStyleRules(getStyleRules());
        }
        // A sub-form sharing the main code bean edits the same data, so it is always immediate;
        // any other sub-form follows the immediate property.
        if (binding.getController().getCodeBean().equals(subBinding.getController().getCodeBean())) {
            subBinding.setImmediate(true);
        } else {
            subBinding.setImmediate(immediate);
        }
        subBinding.setNavigationHandler(this);
        // The ".*" pattern matches every field, so focus entering any field of the sub-form calls
        // focusGained.
        subBinding.getFocusManager().addFocusListener(".*", this);
        subBinding.getActiveControlManager().applyStyle(this);
        
        panel.add(p);
        bindings.add(subBinding);
    }
    
    /**
     * In this class the result is null, so render resolves sub-forms through the handler; a
     * non-null list must hold UIControllers, each rendered with a null outcome.
     */
    public List getControllerList() {
        return null;
    }
    
    private void render() {
        // Rebuilds everything from scratch. The old sub-bindings are closed, as unbind does, once
        // their forms are off the panel.
        panel.removeAll();
        SwingUtilities.updateComponentTreeUI(panel);
        for (Binding b : bindings) b.close();
        bindings.clear();
        
        // Evaluated again on each render; a null result keeps the previous rules.
        if (styleRuleHandler != null) {
            StyleRule[] sr = (StyleRule[]) getBeanValue(styleRuleHandler);
            if (sr != null) setStyleRules(sr);
        }
        
        if (getControllerList() == null) {
            // With no controller list the handler is mandatory; an empty one raises
            // IllegalStateException.
            if (isEmpty(getHandler()))
                throw new IllegalStateException("Please provide a handler");
                        
            Object o = getBeanValue(getHandler());
            // The handler value may be a single Opener or a List; non-Opener elements are skipped,
            // and a value of any other type renders no sub-forms.
            if (o instanceof Opener) {
                renderOpener((Opener) o);
            } else if (o instanceof List) {
                List openers = (List) o;
                for (Object v : openers) {
                    if (!(v instanceof Opener)) continue;
                    renderOpener((Opener) v);
                }
            }
            
        } else {
            List controllerList = getControllerList();
            for (Object o : controllerList) {
                 UIController uc = (UIController) o;
                renderController(uc, null);
            }
        }
        
        // When no sub-form was rendered, the named bean property keeps its previous value.
        if (!isEmpty(getName()) && bindings.size() > 0) {
            Object bean = bindings.get(0).getController().getCodeBean();
            setBeanValue(getName(), bean);
        }
    }
    
    public void setStyle(Map props) {
        ControlSupport.setStyles(props, this);
    }
    
    public boolean isDynamic() {
        return dynamic;
    }
    
    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }
    
    public StyleRule[] getStyleRules() {
        return styleRules;
    }

    public void setStyleRules(StyleRule[] styleRules) {
        this.styleRules = styleRules;
    }
    
    public String getStyleRuleHandler() {
        return styleRuleHandler;
    }
    
    public void setStyleRuleHandler(String styleRuleHandler) {
        this.styleRuleHandler = styleRuleHandler;
    }
    
    public String getHandler() {
        return handler;
    }
    
    public void setHandler(String handler) {
        this.handler = handler;
    }
    
    private void setItemFocus() {
        super.setBeanValue(getName(), null);
    }
    
    /**
     * Called through each sub-binding's focus manager when focus enters that sub-form. Acts only
     * when an active component and a name exist. The named bean is switched to the code bean of
     * the focused sub-form, and dependents are notified only when that binding differs from the
     * last one seen.
     */
    public void focusGained(FocusEvent focusEvent) {
        ActiveComponent b = ActiveComponent.getActiveComponent(this);
        if (b == null || isEmpty(getName())) return;
        
        Binding newBinding = b.getBinding();
        if (!newBinding.equals(currentBinding)) {
            currentBinding = b.getBinding();
            Object bean = currentBinding.getController().getCodeBean();
            super.setBeanValue(getName(), bean);
            binding.getActiveControlManager().notifyDependents(getName());
        }
    }
    
    public void focusLost(FocusEvent focusEvent) {}
    
    public boolean isImmediate() { return immediate; }
    public void setImmediate(boolean immediate) { this.immediate = immediate; }
    
    /**
     * Sub-form navigation is passed to the main binding's handler, so outcomes from an embedded
     * form navigate the host page.
     */
    public void navigate(Component u, Object outcome) {
        binding.getNavigationHandler().navigate(u, outcome);
    }
    
    /**
     * Only fireDependency acts: a change to "amount" inside a sub-form of a control named "items"
     * notifies "items.amount" on the main binding; an unnamed control passes nothing up.
     */
    private class SubFormBindingListener implements BindingListener {

        public void update(Binding immediate, Binding caller) {}
        
        public void validate(ActionMessages messages, Binding immediate, Binding caller) {}
        
        public void fireDependency(String name, Binding immediate, Binding caller) {
            String formName = getName();
            if (formName != null) {
                binding.getActiveControlManager().notifyDependents(formName+"."+name);
            }
        }
        
        public void updateControls(Binding immediate, Binding caller) {}
    }
    
    private class MainBindingListener implements BindingListener {
        
        public void update(Binding immediate, Binding caller) {}

        /**
         * Immediate sub-bindings are validated with the main binding as caller, their messages
         * added to the same ActionMessages; non-immediate sub-forms are not checked here.
         */
        public void validate(ActionMessages messages, Binding immediate, Binding caller) {
            for (Binding b : bindings) {
                if (b.isImmediate()) b.validate(messages, binding);
            }
        }
        
        public void fireDependency(String name, Binding immediate, Binding caller) {
            String formName = getName();
            // This form's name and names under it ("<name>.<field>") are not passed back down,
            // since SubFormBindingListener produced them from the sub-forms.
            if (formName != null && (name.equals(formName) || name.startsWith(formName + "."))) return;
            
            // For example, name "customer" reaches a sub-form sharing the main code bean as
            // "customer", and every other sub-form as "parent.customer".
            for (Binding b : bindings) {
                String dname = name;
                if (!binding.getController().getCodeBean().equals(b.getController().getCodeBean())) {
                    dname = "parent."+name;
                }
                b.getActiveControlManager().notifyDependents(dname);
            }
        }
        
        public void updateControls(Binding immediate, Binding caller) {}
    }

}
