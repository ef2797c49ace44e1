/*
 * Holds one controller's navigation state: the controller, the page classes it offers by name, the
 * view panels already built for it and the page currently shown. It also holds an optional action,
 * which UIControllerPanel uses as the default when it resumes this context after a "_close".
 * build() loads the page classes from the controller's views and its default view.
 */
package com.ralvotra.rcp.framework;

import com.ralvotra.rcp.common.UIController;
import com.ralvotra.rcp.common.UIView;

import java.util.HashMap;
import java.util.Map;

public class UIControllerContext {
    
    private UIController controller;
    /**
     * Filled lazily by UIControllerPanel.getPage, one built panel per page name; build() does not
     * clear it.
     */
    private Map<String, UIViewPanel> pages = new HashMap();
    /**
     * Page shown when a context is built without an explicit page.
     */
    private String currentPage = "default";
    private String action;
    
    private Map<String, Class> pageClasses = new HashMap<String, Class>();
    
    public UIController getController() {
        return controller;
    }

    public void setController(UIController controller) {
        this.controller = controller;
    }

    public Map<String, UIViewPanel> getPages() {
        return pages;
    }

    public void setPages(Map<String, UIViewPanel> pages) {
        this.pages = pages;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }
    
    public String getAction() {
        return action;
    }
    
    public void setAction(String action) {
        this.action = action;
    }
    
    public Map<String, Class> getPageClasses() {
        return pageClasses;
    }

    public void setPageClasses(Map<String, Class> pageClasses) {
        this.pageClasses = pageClasses;
    }
    
    public void build(UIController ui, String page) {
        // A null page keeps the current one, which is "default" for a new context, as
        // addStackEntry relies on.
        if (page != null) setCurrentPage(page);
        setController(ui);
        // Cleared so that page classes from a previous controller do not survive.
        getPageClasses().clear();
        if (getController().getViews() != null) {
            for (UIView p : getController().getViews()) {
                getPageClasses().put(p.getName(), p.getViewClass());
            }
        }
        // Put after the loop so the controller's default view wins over any view that is itself
        // named "default".
        getPageClasses().put("default", ui.getDefaultView());
    }
    
    
}
