package com.ralvotra.entity.components;

import com.ralvotra.rcp.common.Column;
import com.ralvotra.rcp.common.LookupModel;
import com.ralvotra.rcp.control.XLookupField;
import com.ralvotra.server.QueryService;

import java.util.List;
import java.util.Map;

/**
 * Lookup of the addresses of the entity whose id is at parentIdName, read from the server on each
 * search; the chosen address's text goes into the bound name, which the field shows.
 */
public class EntityAddressLookup extends XLookupField {

    private String parentIdName;

    public void load() {
        setExpression("#{" + getName() + "}");
        super.load();
    }

    protected Object getLookupHandler() {
        return new LookupModel() {
            public Column[] getColumns() {
                return new Column[] {new Column("item.text", "Address")};
            }

            public List fetchList(Map params) {
                return page(QueryService.getList("entity_address", "parentid = :parentid",
                        name -> getBeanValue(parentIdName)), params);
            }
        };
    }

    public Object select(Object address) {
        return super.select(address == null ? null : ((Map) address).get("text"));
    }

    public void setParentIdName(String parentIdName) {
        this.parentIdName = parentIdName;
    }
}
