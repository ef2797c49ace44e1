package com.ralvotra.rcp.support;

import com.ralvotra.rcp.common.LookupModel;
import com.ralvotra.rcp.common.UIController;
import com.ralvotra.rcp.common.UIView;

import java.util.Map;

/**
 * The controller a lookup field opens for a LookupModel that has none of its own: the model is
 * the code bean, shown in LookupPage.
 */
public class BasicLookupController implements UIController {

    private LookupModel model;
    private String id = "lookup";
    private String name = "lookup";
    private String title = "Lookup";

    public BasicLookupController(LookupModel model) {
        this.model = model;
    }

    public Object getCodeBean() {
        return model;
    }

    public Class getDefaultView() {
        return LookupPage.class;
    }

    public UIView[] getViews() {
        return null;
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
     * The model needs no start: it is shown as it is.
     */
    public Object init(Map params, String action) {
        return null;
    }
}
