/*
 * Reads, writes and types a named bean property by evaluating the EL expression "#{bean.<name>}".
 * Each call binds the bean to the variable "bean" in a fresh SimpleContext and does not throw: any
 * failure becomes null or a silently skipped write.
 */
package com.ralvotra.rcp.custom;

import com.ralvotra.rcp.framework.ValueResolver;

import de.odysseus.el.ExpressionFactoryImpl;
import de.odysseus.el.util.SimpleContext;

import javax.el.ExpressionFactory;

public class DefaultValueResolver implements ValueResolver {
    
    /**
     * One factory is shared by all calls, while each call builds its own context.
     */
    private ExpressionFactory factory = new ExpressionFactoryImpl();
    
    public DefaultValueResolver() {
    }
    
    public java.lang.Class getType(Object bean, String name) {
        try {
            SimpleContext ctx = new SimpleContext();
            ctx.setVariable("bean", factory.createValueExpression(bean, Object.class));
            // The name is spliced into the expression text, so a path such as "address.city"
            // becomes "#{bean.address.city}" and reads a nested property.
            return factory.createValueExpression(ctx, "#{bean." + name + "}", Object.class).getType(ctx);
        } catch(Exception ex) {
            // A parse error, a missing property or a null step in a path all give null, so callers
            // cannot tell "no type" from a failure.
            return null;
        }
    }
    
    public Object getValue(Object bean, String name) {
        try {
            SimpleContext ctx = new SimpleContext();
            ctx.setVariable("bean", factory.createValueExpression(bean, Object.class));
            return factory.createValueExpression(ctx, "#{bean." + name + "}", Object.class).getValue(ctx);
        } catch(Exception ign) {
            return null;
        }
    }
 
    public void setValue(Object bean, String name, Object o) {
        try {
            SimpleContext ctx = new SimpleContext();
            ctx.setVariable("bean", factory.createValueExpression(bean, Object.class));
            // A failed write is swallowed, and the caller gets no sign that the bean kept its old
            // value.
            factory.createValueExpression(ctx, "#{bean." + name + "}", Object.class).setValue(ctx, o);
        } catch(Exception ign) {;}
    }
    
}
