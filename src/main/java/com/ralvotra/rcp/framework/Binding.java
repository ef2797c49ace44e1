/*
 * Connects a bean to the Swing controls that show it and runs their life cycle. setBean, called
 * directly or through setController, clears old value change listeners. It then puts this binding
 * and its change log into the bean's annotated fields and records the bean's @Close method, and
 * finally load sorts, loads and refreshes the controls. The control and focus managers share this
 * binding's controls and bean, and listeners let other bindings join in validate, update,
 * dependency and control-refresh events. close asks the @Close method first, then unbind tears
 * everything down.
 */
package com.ralvotra.rcp.framework;

import com.ralvotra.common.annotations.Close;
import com.ralvotra.rcp.common.MsgBox;
import com.ralvotra.rcp.common.UIController;
import com.ralvotra.rcp.common.ValueChangeEvent;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class Binding implements Serializable {
    
    /**
     * Package-visible for the managers; ActiveControlManager evaluates style expressions against
     * it.
     */
    Object bean;

    private NavigationHandler navigationHandler;

    /**
     * ActiveFocusManager.setFocus reads it directly, and unbind sets it to null, so nothing may
     * use it after a successful close.
     */
    List<UIActiveControl> controls = new ArrayList();

    private ActiveControlManager activeControlManager = new ActiveControlManager(this);

    private ActiveFocusManager focusManager = new ActiveFocusManager(this);

    private KeyManager keyManager = new KeyManager();

    private ValueChangeManager valueChangeManager = new ValueChangeManager();

    private boolean immediate = true;

    /**
     * Handed out by reference, so callers change it in place.
     */
    private Map properties = new HashMap();

    private UIController controller;

    private ChangeLog changeLog = new ChangeLog();
    
    /**
     * ActiveControlManager.notifyDependents also walks this list.
     */
    List<BindingListener> listeners = new ArrayList();

    private Component defaultComponent;

    /**
     * Name of the no-argument method that injectAnnotations finds and close calls. It is null when
     * the bean has none.
     */
    private String closeMethod;

    public Object getBean() {
        return bean;
    }

    public NavigationHandler getNavigationHandler() {
        return navigationHandler;
    }

    public void setNavigationHandler(NavigationHandler pageNavigationHandler) {
        this.navigationHandler = pageNavigationHandler;
    }

    public void addListener( BindingListener listener ) {
        listeners.add(listener);
    }

    public void removeListener( BindingListener listener ) {
        listeners.remove( listener );
    }

    public ChangeLog getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(ChangeLog changeLog) {
        this.changeLog = changeLog;
    }

    public ActiveControlManager getActiveControlManager() {
        return activeControlManager;
    }

    public ActiveFocusManager getFocusManager() {
        return focusManager;
    }

    public KeyManager getKeyManager() {
        return keyManager;
    }

    public ValueChangeManager getValueChangeManager() {
        return valueChangeManager;
    }

    /**
     * Every control goes into this list and into both managers, so it takes part in load order,
     * validation, refresh and focus.
     */
    public void register( UIActiveControl control ) {
        controls.add( control );
        if( control instanceof UIActiveControl ) {
            activeControlManager.register( control );
            focusManager.register( control);
        }
    }

    public void notifyDependents(String fieldName) {
        this.getActiveControlManager().notifyDependents(fieldName);
    }

    /**
     * Each control must be a UIControl. This runs only from close, and it leaves the managers and
     * change log destroyed and the list null, so the binding can't be used again.
     */
    private void unbind() {
        Iterator iterator = controls.iterator();
        while( iterator.hasNext() )  {
            UIControl control = (UIControl)iterator.next();
            control.unbind();
        }
        this.activeControlManager.destroy();
        this.focusManager.destroy();
        this.keyManager.destroy();
        this.valueChangeManager.destroy();

        this.changeLog.destroy();

        this.controls.clear();
        this.controls = null;
    }

    public void updateControls() {
        updateControls(this);
    }

    /**
     * Every control refreshes with a null name. Each listener then gets this binding as source and
     * caller as origin, so DefaultBindingListener can avoid sending the event back.
     */
    public void updateControls(Binding caller) {
        refresh(null);
        for(BindingListener listener: listeners) {
            listener.updateControls(this, caller);
        }
    }

    private void refresh( String fldName ) {
        activeControlManager.refresh( fldName );
    }
    
    /**
     * Every UIInput writes its errors into the shared messages before the listeners add theirs, so
     * one ActionMessages gathers the problems of all linked bindings.
     */
    public final void validate( ActionMessages messages, Binding caller) {
        Iterator iterator = controls.iterator();
        while( iterator.hasNext() ) {
            UIControl c = (UIControl)iterator.next();
            if( c instanceof UIInput ) {
                UIInput ui = (UIInput)c;
                ui.validate( messages );
            }
        }

        for(BindingListener listener : listeners) {
            listener.validate(messages, this, caller);
        }

    }

    /**
     * Uses this binding as the caller. On any message it calls focusKey, then throws an
     * IllegalStateException whose text is the messages, so callers must catch it to keep the form
     * open.
     */
    public final void validate() {
        ActionMessages messages = new ActionMessages();
        validate( messages,this );
        if( messages.hasMessages() ) {
            messages.focusKey();
            throw new IllegalStateException( messages.toString()  );
        }
    }

    public Map getProperties() {
        return properties;
    }

    public boolean isDirty() {
        // A change log set to null through setChangeLog counts as having no changes.
        if (changeLog==null) return false;
        return changeLog.hasChanges();
    }
    
    public boolean isImmediate() {
        return immediate;
    }
    
    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    /**
     * Listeners get this binding as both source and caller. The change log is cleared only after
     * all of them have returned.
     */
    public final void update() {
        for(BindingListener listener: listeners)
        {
            listener.update( this, this );
        }
        if (changeLog!=null) {
            changeLog.clear(null);
        }
    }

    public UIController getController() {
        return controller;
    }

    /**
     * controller must be non-null. A null code bean leaves the current bean and controls as they
     * are.
     */
    public void setController(UIController controller) {
        this.controller = controller;
        if (controller.getCodeBean()!=null) setBean(controller.getCodeBean());
    }

    public final class KeyManager {

        /**
         * Keys are regex patterns matched against the name given to each fire method, so that name
         * must be non-null. destroy sets the map to null, so the manager can't be used afterwards.
         */
        private Map<String, List<KeyListener>> keyHandlers = new HashMap();

        KeyManager() {
        }

        public final void destroy() {
            keyHandlers.clear();
            keyHandlers = null;
        }

        public final void addKeyHandler(String name, KeyListener k) {
            if (!keyHandlers.containsKey(name)) {
                keyHandlers.put(name, new ArrayList());
            }
            keyHandlers.get(name).add(k);
        }

        /**
         * For example, a handler under "txt.*" gets key presses from both "txtName" and "txtCode".
         */
        public final void fireKeyPressed(String name, KeyEvent k) {
            Iterator entries = keyHandlers.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                if (name.matches(entry.getKey() + "")) {
                    List<KeyListener> list = (List) entry.getValue();
                    for (KeyListener listener : list) {
                        listener.keyPressed(k);
                    }
                }
            }
        }

        public final void fireKeyTyped(String name, KeyEvent k) {
            Iterator entries = keyHandlers.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                if (name.matches(entry.getKey() + "")) {
                    List<KeyListener> list = (List) entry.getValue();
                    for (KeyListener listener : list) {
                        listener.keyTyped(k);
                    }
                }
            }
        }

        public final void fireKeyReleased(String name, KeyEvent k) {
            Iterator entries = keyHandlers.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                if (name.matches(entry.getKey() + "")) {
                    List<KeyListener> list = (List) entry.getValue();
                    for (KeyListener listener : list) {
                        listener.keyReleased(k);
                    }
                }
            }
        }
    }

    public final class ValueChangeManager {
        private Map<String, List<ValueChangeListener>> valueChangeListeners = new HashMap();

        ValueChangeManager() {
        }

        /**
         * Unlike destroy, this leaves the map usable. setBean calls it so that listeners added for
         * the previous bean stop getting changes.
         */
        public void clear() {
            valueChangeListeners.clear();
        }

        public final void destroy()
        {
            valueChangeListeners.clear();
            valueChangeListeners = null;
        }

        public final void addValueChangeListener(String name, ValueChangeListener vh) {
            if(!valueChangeListeners.containsKey(name)) {
                valueChangeListeners.put(name, new ArrayList());
            }
            valueChangeListeners.get(name).add(vh);
        }

        /**
         * If a listener throws, the rest of the listeners are not called and the exception goes to
         * the caller.
         */
        public final void fireValueChange(String name, ValueChangeEvent ve) throws Exception {
            Iterator entries = valueChangeListeners.entrySet().iterator();
            while( entries.hasNext() ) {
                Map.Entry entry = (Map.Entry) entries.next();
                if (name.matches(entry.getKey()+"")) {
                    List<ValueChangeListener> list = (List) entry.getValue();
                    for (ValueChangeListener listener : list) {
                        listener.onChange(ve);
                    }
                }
            }
        }
    }

    /**
     * Controls must be mutually Comparable, and the sort fixes the load order. refresh(null) runs
     * last so active controls and styles see the loaded values.
     */
    public void load() {
        Collections.sort(controls);
        Iterator iterator = controls.iterator();
        while( iterator.hasNext() ) {
            UIControl c = (UIControl)iterator.next();
            c.load();
        }
        refresh( null );
    }

    /**
     * o must be non-null, since its class is read for injection. Old value change listeners are
     * dropped before the new bean's fields are set.
     */
    public void setBean(Object o) {
        this.bean = o;
        this.getValueChangeManager().clear();
        // The close method is the new bean's, if it has one.
        closeMethod = null;

        //inject annotated fields...
        injectAnnotations(o, o.getClass());

        load();
    }

    public boolean close() {
        boolean canClose = true;

        if (closeMethod!=null) {
            try {
                MethodResolver mr = ClientContext.getCurrentContext().getMethodResolver();
                Object o = mr.invoke(this.bean, closeMethod, new Class[]{}, new Object[]{});

                try {
                    canClose = Boolean.parseBoolean(o+"");
                }
                catch(Exception ign){;}
            }
            catch(Exception e) {
                MsgBox.err(e);
                canClose = false;
            }
        }

        if (canClose) unbind();

        return canClose;
    }
    
    /**
     * Walks the declared fields of clazz, then recurses into the superclass until Object's null
     * superclass, so fields from every level are filled. A field carrying both annotations gets
     * only the binding. A failed set is printed and skipped, and the field's earlier accessibility
     * is put back.
     */
    private void injectAnnotations(Object o, Class clazz) {
        if (o==null) return;
        
        for(Field f: clazz.getDeclaredFields()) {
            boolean accessible = f.isAccessible();
            if (f.isAnnotationPresent(com.ralvotra.common.annotations.Binding.class)) {
                f.setAccessible(true);
                try {
                    f.set(o, this);
                }
                catch(Exception ex) {
                    System.out.println("ERROR injecting @Binding " + ex.getMessage());
                }
                f.setAccessible(accessible);
            }
            else if (f.isAnnotationPresent(com.ralvotra.common.annotations.ChangeLog.class)) {
                f.setAccessible(true);
                try {
                    com.ralvotra.common.annotations.ChangeLog annot = f.getAnnotation(com.ralvotra.common.annotations.ChangeLog.class);
                    // Each prefix is added to this binding's one change log before the field gets
                    // it, so every @ChangeLog field gets the same log holding all the prefixes.
                    String[] prefixes = annot.prefix();
                    ChangeLog cl = this.getChangeLog();
                    if (prefixes!=null) {
                        for(String s : prefixes) {
                            cl.getPrefix().add(s);
                        }
                    }
                    f.set(o, cl);
                }
                catch(Exception ex) {
                    System.out.println("ERROR injecting @ChangeLog " + ex.getMessage());
                }
                f.setAccessible(accessible);
            }
        }

        // Takes the first @Close method of each class. Superclasses are visited afterwards and
        // only looked at while none was found, so a subclass's @Close wins over a parent's.
        for(Method m: clazz.getDeclaredMethods()) {
            if (closeMethod==null && m.isAnnotationPresent(Close.class)) {
                closeMethod = m.getName();
                break;
            }
        }

        Class superClass = clazz.getSuperclass();
        if (superClass!=null) {
            injectAnnotations(o, superClass);
        }
    }

    public Component getDefaultComponent() {
        return defaultComponent;
    }
    
    public void setDefaultComponent(Component defaultComponent) {
        this.defaultComponent = defaultComponent;
    }

}
