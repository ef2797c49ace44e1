package com.ralvotra.rcp.custom;

import com.ralvotra.rcp.common.UIController;
import com.ralvotra.rcp.common.UIView;
import com.ralvotra.rcp.framework.UIControllerProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The controllers a loader's map describes. For a controller "name" the map holds "name.bean" (its
 * code bean class), "name.page" (its default page class), "name.title", and "name.page.VIEW" for
 * each other page. Each request makes a new controller.
 */
public class DefaultUIControllerProvider implements UIControllerProvider {

    private ClassLoader classLoader;
    private Map map;

    public DefaultUIControllerProvider(ClassLoader classLoader, Map map) {
        this.classLoader = classLoader;
        this.map = map;
    }

    /**
     * Resolves "name" or "name:action" to a new controller of that name, called by current.
     */
    public UIController getController(String outcome, UIController current) {
        String name = (outcome.contains(":") ? outcome.substring(0, outcome.indexOf(":")) : outcome);
        String bean = (String) map.get(name + ".bean");
        if (bean == null) throw new IllegalStateException("There is no controller " + name + " registered");

        try {
            List<UIView> views = new ArrayList();
            Iterator keys = map.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next() + "";
                if (key.startsWith(name + ".page.")) {
                    String view = key.substring((name + ".page.").length());
                    views.add(new UIView(view, classLoader.loadClass((String) map.get(key))));
                }
            }
            return new DefaultUIController(name, (String) map.get(name + ".title"), classLoader.loadClass(bean),
                    classLoader.loadClass((String) map.get(name + ".page")), views.toArray(new UIView[0]), current, this);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
