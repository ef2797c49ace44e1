package com.ralvotra.app.common.components;

import com.ralvotra.rcp.control.XLookupField;

/**
 * Picks an entity through the lookup that the registry opens for "entity:lookup"; the chosen
 * entity goes into the bound name and the field shows its name.
 */
public class AppEntityComponent extends XLookupField {

    public AppEntityComponent() {
        setHandler("entity:lookup");
    }

    public void load() {
        setExpression("#{" + getName() + ".name}");
        super.load();
    }
}
