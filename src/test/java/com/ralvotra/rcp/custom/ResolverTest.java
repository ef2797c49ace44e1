/*
 * Checks two resolvers against a small bean: the expression resolver, which fills `#{...}`
 * placeholders in page text, and the method resolver, which calls a method chosen by name and
 * argument count, by explicit parameter types, or through a dotted path of getters. Each test
 * builds its own Bean, so counter starts at 3 and the map contents are fresh.
 */
package com.ralvotra.rcp.custom;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.common.MethodResolver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ResolverTest {

    public static class Bean {
        /**
         * Map.of gives an immutable map, so each map is copied into a HashMap; the expression test
         * can then put "title" into item partway through.
         */
        private Map entity = new HashMap(Map.of("unitno", "U1", "rate", 5, "ratetype", "MONTHLY"));
        private Map item = new HashMap(Map.of("name", "N", "taxable", true));
        private Bean handler;
        public int counter = 3;

        public Map getEntity() { return entity; }
        public Map getItem() { return item; }
        public Object getHasledger() { return null; }
        public String getMode() { return "edit"; }
        public int getCounter() { return counter; }
        public Bean getHandler() { return handler; }

        /**
         * The separator goes in only once the buffer holds text, so [5, "MONTHLY"] with " /  "
         * gives "5 /  MONTHLY". An element that prints as empty text also suppresses the next
         * separator.
         */
        public String join(List list, String separator) {
            StringBuilder buff = new StringBuilder();
            for (Object o : list) buff.append(buff.length() > 0 ? separator : "").append(o);
            return buff.toString();
        }

        /**
         * Both overloads change counter and return its new value, so calls add up across the test:
         * 3 + 2 = 5, then 5 + 1 + 2 = 8.
         */
        public int add(int a) { return counter += a; }
        public int add(int a, int b) { return counter += a + b; }
        public void fail() { throw new IllegalStateException("failed here"); }
    }

    private final DefaultExpressionResolver expressions = new DefaultExpressionResolver();

    @Test
    void expressionsAsThePagesWriteThem() {
        Bean bean = new Bean();
        assertEquals("plain text", expressions.evaluate(bean, "plain text"));
        // A text that is only one placeholder yields the raw value, here the Integer 3; mixed text
        // yields a String.
        assertEquals(3, expressions.evaluate(bean, "#{ counter }"));
        assertEquals("Processing 3 of U1", expressions.evaluate(bean, "Processing #{ counter } of #{entity.unitno}"));
        // The null-safe step on the absent orgunit key gives empty text, so the spaces around it
        // stay: "U1  ( " + "" + "  )".
        assertEquals("U1  (   )", expressions.evaluate(bean, "#{entity.unitno}  ( #{entity.orgunit?.name}  )"));
        // The absent title counts as false, so the ternary takes the empty branch and only the
        // trailing space is left after "N".
        assertEquals("N ", expressions.evaluate(bean, "#{item.name} #{item.title? ' ('+item.title +')': '' }"));
        bean.getItem().put("title", "T");
        assertEquals("N  (T)", expressions.evaluate(bean, "#{item.name} #{item.title? ' ('+item.title +')': '' }"));
        assertEquals("TAXABLE", expressions.evaluate(bean, "#{item.taxable ? 'TAXABLE' : 'EXEMPT'}"));
        // hasledger returns null, and negating it gives true.
        assertEquals(true, expressions.evaluate(bean, "#{ ! hasledger}"));
        assertEquals(true, expressions.evaluate(bean, "#{ mode != 'create' || entity.center == null}"));
        assertEquals(false, expressions.evaluate(bean, "#{ mode == 'create' || entity.rate == 4 }"));
        // MODEL reaches the bean's own join method, and the bracketed list literal becomes its
        // List argument.
        assertEquals("5 /  MONTHLY", expressions.evaluate(bean, "#{MODEL.join([ entity.rate, entity.ratetype ], ' /  ')}"));
    }

    @Test
    void methodsByNameCountAndDottedPath() throws Exception {
        Bean bean = new Bean();
        DefaultMethodResolver methods = new DefaultMethodResolver();
        // With null parameter types the overload is picked from the argument count, here the
        // one-int add.
        assertEquals(5, methods.invoke(bean, "add", null, new Object[]{2}));
        assertEquals(8, methods.invoke(bean, "add", new Class[]{int.class, int.class}, new Object[]{1, 2}));

        bean.handler = new Bean();
        // The dotted path calls getHandler and then add on the inner bean, whose own counter goes
        // 3 + 10 = 13; the outer counter stays at 8.
        assertEquals(13, MethodResolver.getInstance().invoke(bean, "handler.add", new Object[]{10}));
        assertEquals(8, bean.counter);

        // The exception thrown inside the method reaches the caller as it was thrown, with its own
        // type and message.
        Exception e = assertThrows(IllegalStateException.class, () -> methods.invoke(bean, "fail", null, null));
        assertEquals("failed here", e.getMessage());
        // No add overload takes zero arguments.
        assertThrows(NoSuchMethodException.class, () -> methods.invoke(bean, "add", null, null));
    }
}
