package com.ralvotra.seti2.components;

import com.ralvotra.rcp.control.XDataTable;
import com.ralvotra.server.QueryService;

import java.util.List;

/**
 * Table of the rows of the schema (a table or view) schemaName where customFilter holds, read
 * again on each refresh. Each ":name" of the filter takes that property of the bean value at
 * queryName.
 */
public class SchemaList extends XDataTable {

    private String schemaName;
    private String customFilter;
    private String queryName;

    public SchemaList() {
        setDynamic(true);
    }

    protected List getList() {
        Object query = getBeanValue(queryName);
        return QueryService.getList(schemaName, customFilter, name -> getBeanValue(query, name));
    }

    public void setSchemaName(String schemaName) {
        this.schemaName = schemaName;
    }

    public void setCustomFilter(String customFilter) {
        this.customFilter = customFilter;
    }

    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }

    /**
     * Kept for the screens that set it; the table does not act on it.
     */
    public void setEntityName(String entityName) {
    }
}
