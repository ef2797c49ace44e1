package com.ralvotra.rcp.common;

/**
 * The rows a lookup searches and pages in LookupPage, and that page's code bean (its handler is
 * the model itself): OK hands the selected row's item to the LookupSelector, the lookup field,
 * and Cancel tells it of the cancel; both close the page.
 */
public abstract class LookupModel extends AbstractListModel implements SimpleLookupDataSource {

    private LookupSelector selector;
    private String search;

    public void setSelector(LookupSelector selector) {
        this.selector = selector;
    }

    /**
     * The text typed in the lookup field becomes the search; the page is then shown.
     */
    public boolean show(String value) {
        search = value;
        return true;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public LookupModel getHandler() {
        return this;
    }

    public void doSearch() {
        init();
    }

    /**
     * With no row selected the page stays open.
     */
    public Object select() {
        if (getSelectedItem() == null) return null;
        selector.select(getSelectedItem().getItem());
        return "_close";
    }

    public Object cancel() {
        selector.cancelSelection();
        return "_close";
    }

    /**
     * The lookup field was emptied: it selects nothing.
     */
    public void emptySelection() {
        selector.select(null);
    }
}
