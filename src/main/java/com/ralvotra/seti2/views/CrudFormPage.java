package com.ralvotra.seti2.views;

import com.ralvotra.osiris2.themes.FormPage;

/**
 * Page template for a record the bean holds in a mode (create, read or edit): the form frame
 * whose bar of formActions is rebuilt on each refresh, so the buttons follow the mode.
 */
public class CrudFormPage extends FormPage {

    public CrudFormPage() {
        actionBar.setDynamic(true);
    }
}
