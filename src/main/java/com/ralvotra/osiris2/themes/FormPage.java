package com.ralvotra.osiris2.themes;

import com.ralvotra.rcp.control.XActionBar;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Page template: the page in the centre under a bar of the bean's formActions.
 */
public class FormPage extends JPanel {

    protected final XActionBar actionBar = new XActionBar();

    public FormPage() {
        super(new BorderLayout());
        actionBar.setName("formActions");
        add(actionBar, BorderLayout.NORTH);
    }
}
