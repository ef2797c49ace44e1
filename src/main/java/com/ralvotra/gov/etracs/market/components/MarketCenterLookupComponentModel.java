package com.ralvotra.gov.etracs.market.components;

import com.ralvotra.rcp.common.ComponentBean;
import com.ralvotra.server.QueryService;

import java.util.ArrayList;
import java.util.List;

/**
 * The market center component's bean: the centers to pick from and the picked center's objid.
 */
public class MarketCenterLookupComponentModel extends ComponentBean {

    private List marketCenterList = new ArrayList();
    private Object value;

    public void init() {
        marketCenterList = QueryService.getList("market_center", null, null);
    }

    public List getMarketCenterList() {
        return marketCenterList;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
