/*
 * Builds one controller around a new instance of its code bean. The constructor creates the bean
 * with its no-argument constructor. It then walks the bean class and each superclass, injecting
 * fields: @Controller gets this controller, @Caller gets the caller's code bean, and @Script gets
 * the code bean of another controller, which the provider builds with this one as its caller. init
 * later copies parameters into the bean through the current context's value resolver and may
 * invoke an action method through its method resolver.
 */
package com.ralvotra.rcp.custom;

import com.ralvotra.common.annotations.Caller;
import com.ralvotra.common.annotations.Controller;
import com.ralvotra.common.annotations.Script;
import com.ralvotra.rcp.common.UIController;
import com.ralvotra.rcp.common.UIView;
import com.ralvotra.rcp.framework.ClientContext;
import com.ralvotra.rcp.framework.UIControllerProvider;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

/**
 * A registered controller, opened once: it makes a new code bean and injects the bean's
 * @Controller, @Caller and @Script fields.
 */
public class DefaultUIController implements UIController {

    /**
     * Starts equal to name, but setId and setName change the two separately.
     */
    private String id;
    private String name;
    private String title;
    private Object codeBean;
    private Class defaultView;
    private UIView[] views;

    public DefaultUIController(String name, String title, Class codeBeanClass, Class defaultView, UIView[] views,
            UIController caller, UIControllerProvider provider) throws Exception {
        this.id = name;
        this.name = name;
        this.title = title;
        this.defaultView = defaultView;
        this.views = views;
        // Any failure here, such as a missing no-argument constructor, is thrown out of this
        // constructor.
        this.codeBean = codeBeanClass.getDeclaredConstructor().newInstance();

        for (Class c = codeBeanClass; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Object value = null;
                // A field carrying several of these annotations gets only the first match, checked
                // in the order Controller, Caller, Script.
                if (f.isAnnotationPresent(Controller.class)) {
                    value = this;
                } else if (f.isAnnotationPresent(Caller.class)) {
                    // With no caller the field is set to null.
                    value = (caller == null ? null : caller.getCodeBean());
                } else if (f.isAnnotationPresent(Script.class)) {
                    String script = f.getAnnotation(Script.class).value();
                    // An empty value falls back to the field name, so a field "search" asks the
                    // provider for controller "search".
                    if (script.length() == 0) script = f.getName();
                    // The script controller is built immediately, and its own annotated fields are
                    // resolved before this constructor continues.
                    value = provider.getController(script, this).getCodeBean();
                } else {
                    continue;
                }
                f.setAccessible(true);
                f.set(codeBean, value);
            }
        }
    }

    public Object getCodeBean() {
        return codeBean;
    }

    public Class getDefaultView() {
        return defaultView;
    }

    public UIView[] getViews() {
        return views;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the parameters as properties of the code bean, then calls the bean's method named by
     * the action, if any; its result is the outcome.
     */
    public Object init(Map params, String action) {
        if (params != null) {
            Iterator entries = params.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                // Keys are turned into text by concatenation before they are set as bean
                // properties.
                ClientContext.getCurrentContext().getValueResolver().setValue(codeBean, entry.getKey() + "", entry.getValue());
            }
        }
        // Without an action, no method is called and the outcome is null.
        if (action == null) return null;
        try {
            // Null types and arguments make the resolver match a method by name with zero
            // arguments.
            return ClientContext.getCurrentContext().getMethodResolver().invoke(codeBean, action, null, null);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
