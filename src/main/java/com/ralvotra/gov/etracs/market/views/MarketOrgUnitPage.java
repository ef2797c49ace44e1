/*
 * Builds a form for one org unit record that sits on a single "General Info" tab. It shows a
 * read-only parent name, a required Name field, an optional Description field and a read-only full
 * path. The constructor calls initComponents once. That method creates every control and styles
 * it, then adds it to the form panel in display order. It then nests the form panel in an XPanel,
 * the XPanel in the tab, and the tabbed pane in the center of this panel. No values are set here:
 * each control carries a path string, such as entity.name or #{ parentOrg.name }, that refers to
 * state held elsewhere.
 */
package com.ralvotra.gov.etracs.market.views;

import com.ralvotra.common.annotations.Template;

/**
 * The annotation names CrudFormPage as the template class for this page; the class itself holds
 * only layout.
 */
@Template(com.ralvotra.seti2.views.CrudFormPage.class)
public class MarketOrgUnitPage extends javax.swing.JPanel {

    /** Creates new form MarketOrgUnitPage */
    public MarketOrgUnitPage() {
        // Every control field stays null until initComponents runs, so it must complete before the
        // panel is used.
        initComponents();
    }
    
    
    // Variables declaration - do not modify                     
    private com.ralvotra.rcp.control.XFormPanel xFormPanel1;
    /**
     * The two labels only display expression results; the two text fields are the only controls
     * that take input.
     */
    private com.ralvotra.rcp.control.XLabel xLabel1;
    private com.ralvotra.rcp.control.XLabel xLabel3;
    private com.ralvotra.rcp.control.XPanel xPanel1;
    private com.ralvotra.rcp.control.XTabbedPane xTabbedPane1;
    private com.ralvotra.rcp.control.XTextField xTextField1;
    private com.ralvotra.rcp.control.XTextField xTextField2;
    // End of variables declaration                   

    private void initComponents() {
        xTabbedPane1 = new com.ralvotra.rcp.control.XTabbedPane();
        xPanel1 = new com.ralvotra.rcp.control.XPanel();
        xFormPanel1 = new com.ralvotra.rcp.control.XFormPanel();
        xLabel1 = new com.ralvotra.rcp.control.XLabel();
        xTextField1 = new com.ralvotra.rcp.control.XTextField();
        xTextField2 = new com.ralvotra.rcp.control.XTextField();
        xLabel3 = new com.ralvotra.rcp.control.XLabel();

        // Under BorderLayout the single tabbed pane added to CENTER fills whatever size the panel
        // is given.
        setPreferredSize(new java.awt.Dimension(698, 393));
        setLayout(new java.awt.BorderLayout());

        xPanel1.setLayout(new java.awt.BorderLayout());

        xFormPanel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(20, 20, 20, 20));
        // Hiding the left, right and top edges leaves only a bottom rule in gray (180, 180, 180)
        // under each caption.
        com.ralvotra.rcp.control.border.XLineBorder xLineBorder1 = new com.ralvotra.rcp.control.border.XLineBorder();
        xLineBorder1.setHideLeft(true);
        xLineBorder1.setHideRight(true);
        xLineBorder1.setHideTop(true);
        xLineBorder1.setLineColor(new java.awt.Color(180, 180, 180));
        xLineBorder1.setPadding(new java.awt.Insets(2, 0, 0, 0));
        xFormPanel1.setCaptionBorder(xLineBorder1);
        // Captions get a 120-pixel column, and cells are 4 pixels apart.
        xFormPanel1.setCaptionWidth(120);
        xFormPanel1.setCellspacing(4);

        xLabel1.setCaption("Parent");
        // This is the only path on the page rooted at parentOrg instead of entity.
        xLabel1.setExpression("#{ parentOrg.name }");
        com.ralvotra.rcp.control.border.XLineBorder xLineBorder2 = new com.ralvotra.rcp.control.border.XLineBorder();
        xLineBorder2.setLineColor(new java.awt.Color(180, 180, 180));
        xLineBorder2.setPadding(new java.awt.Insets(1, 5, 1, 2));
        xLabel1.setBorder(xLineBorder2);
        xLabel1.setPreferredSize(new java.awt.Dimension(100, 22));
        // The Full Path label repeats this border, size and stretch width, so both read-only rows
        // look alike.
        xLabel1.setStretchWidth(100);
        xFormPanel1.add(xLabel1);

        xTextField1.setCaption("Name");
        xTextField1.setName("entity.name");
        // The 20-pixel top cell padding opens a gap between the Parent row and the editable
        // fields; the Full Path row uses the same gap.
        xTextField1.setCellPadding(new java.awt.Insets(20, 0, 0, 0));
        // Only the 22-pixel height is fixed here; the width is left at 0.
        xTextField1.setPreferredSize(new java.awt.Dimension(0, 22));
        // Name is the only required control on this page.
        xTextField1.setRequired(true);
        xFormPanel1.add(xTextField1);

        xTextField2.setCaption("Description");
        xTextField2.setName("entity.description");
        xTextField2.setPreferredSize(new java.awt.Dimension(0, 22));
        xFormPanel1.add(xTextField2);

        xLabel3.setCaption("Full Path");
        xLabel3.setExpression("#{ entity.fullpath }");
        com.ralvotra.rcp.control.border.XLineBorder xLineBorder3 = new com.ralvotra.rcp.control.border.XLineBorder();
        xLineBorder3.setLineColor(new java.awt.Color(180, 180, 180));
        xLineBorder3.setPadding(new java.awt.Insets(1, 5, 1, 2));
        xLabel3.setBorder(xLineBorder3);
        xLabel3.setCellPadding(new java.awt.Insets(20, 0, 0, 0));
        xLabel3.setPreferredSize(new java.awt.Dimension(100, 22));
        xLabel3.setStretchWidth(100);
        xFormPanel1.add(xLabel3);

        xPanel1.add(xFormPanel1, java.awt.BorderLayout.CENTER);

        // The page has exactly one tab, which holds the whole form.
        xTabbedPane1.addTab("General Info", xPanel1);

        add(xTabbedPane1, java.awt.BorderLayout.CENTER);
    }
}
