/*
 * Builds a Swing panel, on the OKCancelPage template, that asks for a required year in an integer
 * field named year and a required month from a MonthList named month.
 */
package com.ralvotra.gov.etracs.market.views;

import com.ralvotra.osiris2.themes.OKCancelPage;
import com.ralvotra.common.annotations.Template;

@Template(OKCancelPage.class)
public class SpecifyYearMonthPage extends javax.swing.JPanel {

    /**
     * Creates new form SpecifyYearMonthPage
     */
    public SpecifyYearMonthPage() {
        initComponents();
    }

                        
    private void initComponents() {

        formPanel = new com.ralvotra.rcp.control.XFormPanel();
        yearField = new com.ralvotra.rcp.control.XIntegerField();
        monthList = new com.ralvotra.enterprise.components.MonthList();

        setPreferredSize(new java.awt.Dimension(425, 300));
        // A GridLayout with no arguments gives one row with a column per child, so the single form
        // panel fills the 425 by 300 panel.
        setLayout(new java.awt.GridLayout());

        formPanel.setCaptionVAlignment("CENTER");
        formPanel.setCaptionWidth(100);
        formPanel.setCellspacing(5);
        // Captions are 100 pixels wide and vertically centred. The insets put 20 pixels above and
        // to the left of the fields and 5 below.
        formPanel.setPadding(new java.awt.Insets(20, 20, 5, 0));

        yearField.setCaption("Year");
        yearField.setName("year"); // NOI18N
        yearField.setPreferredSize(new java.awt.Dimension(80, 22));
        yearField.setRequired(true);
        formPanel.add(yearField);

        monthList.setCaption("Month");
        monthList.setName("month"); // NOI18N
        monthList.setPreferredSize(new java.awt.Dimension(80, 22));
        monthList.setRequired(true);
        formPanel.add(monthList);

        add(formPanel);
    }

    private com.ralvotra.enterprise.components.MonthList monthList;
    private com.ralvotra.rcp.control.XFormPanel formPanel;
    private com.ralvotra.rcp.control.XIntegerField yearField;

}
