package com.ralvotra.rcp.custom;

import com.ralvotra.rcp.framework.ExpressionResolver;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.jexl3.JexlArithmetic;
import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlContext;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.JexlException;
import org.apache.commons.jexl3.JxltEngine;
import org.apache.commons.jexl3.introspection.JexlPermissions;

/**
 * Evaluates "#{expr}" against a bean through JEXL: names are the bean's properties and MODEL is the
 * bean itself. "#{expr}" alone gives its value, text with "#{...}" parts the filled-in text, and
 * text without "#{" is returned as is. A list literal [a, b] gives a List. The expressions are the
 * pages' own, and they reach beans of any package.
 */
public class DefaultExpressionResolver implements ExpressionResolver {

    private static final JexlEngine JEXL = new JexlBuilder()
            .permissions(JexlPermissions.UNRESTRICTED)
            .arithmetic(new ListArithmetic()).strict(false).safe(true).silent(false).create();
    private static final JxltEngine JXLT = JEXL.createJxltEngine();

    public Object evaluate(Object target, String expression) {
        if (expression == null || !expression.contains("#{")) return expression;

        return JXLT.createExpression(expression).evaluate(new BeanContext(target));
    }

    private static class BeanContext implements JexlContext {

        private final Object bean;

        BeanContext(Object bean) {
            this.bean = bean;
        }

        public Object get(String name) {
            if ("MODEL".equals(name)) return bean;
            try {
                return JEXL.getProperty(bean, name);
            } catch (JexlException e) {
                return null;
            }
        }

        public void set(String name, Object value) {
            JEXL.setProperty(bean, name, value);
        }

        public boolean has(String name) {
            return true;
        }
    }

    private static class ListArithmetic extends JexlArithmetic {

        ListArithmetic() {
            super(false);
        }

        @Override
        public ArrayBuilder arrayBuilder(int size, boolean extended) {
            return new ArrayBuilder() {
                private final List list = new ArrayList();

                public void add(Object value) {
                    list.add(value);
                }

                public Object create(boolean extended) {
                    return list;
                }
            };
        }
    }
}
