/*
 * Builds a Swing panel for entering a market rental rate: a rate type picked from a list, a
 * decimal rate, an effective date and a free-text reason, each marked required. The constructor
 * builds every control once in initComponents, and each control's name is a dotted path under
 * entity.
 */
package com.ralvotra.gov.etracs.market.views;

import com.ralvotra.osiris2.themes.OKCancelPage;
import com.ralvotra.common.annotations.Template;

@Template(OKCancelPage.class)
public class MarketRentalRatePage extends javax.swing.JPanel {

    /**
     * Creates new form MarketRentalRatePage
     */
    public MarketRentalRatePage() {
        // Must run first, since every control field stays null until initComponents assigns it.
        initComponents();
    }

    
    
    private void initComponents() {

        formPanel = new com.ralvotra.rcp.control.XFormPanel();
        rateTypeComboBox = new com.ralvotra.rcp.control.XComboBox();
        rateField = new com.ralvotra.rcp.control.XDecimalField();
        effectiveDateField = new com.ralvotra.rcp.control.XDateField();
        reasonScrollPane = new javax.swing.JScrollPane();
        reasonTextArea = new com.ralvotra.rcp.control.XTextArea();

        // A 15-pixel empty margin on each side. Minimum and preferred size are both 517 by 238,
        // and the one-row grid lets the single form panel fill the space inside.
        setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 15, 15, 15));
        setMinimumSize(new java.awt.Dimension(517, 238));
        setPreferredSize(new java.awt.Dimension(517, 238));
        setLayout(new java.awt.GridLayout(1, 0));

        formPanel.setCaptionWidth(120);
        formPanel.setCellspacing(4);
        formPanel.setPadding(new java.awt.Insets(0, 0, 0, 0));

        rateTypeComboBox.setCaption("Rate Type");
        // The items are given by name, not as a list of values.
        rateTypeComboBox.setItems("rateTypes");
        rateTypeComboBox.setName("entity.ratetype"); // NOI18N
        rateTypeComboBox.setPreferredSize(new java.awt.Dimension(120, 22));
        rateTypeComboBox.setRequired(true);
        formPanel.add(rateTypeComboBox);

        rateField.setCaption("Rate");
        rateField.setName("entity.rate"); // NOI18N
        rateField.setPreferredSize(new java.awt.Dimension(120, 22));
        rateField.setRequired(true);
        formPanel.add(rateField);

        effectiveDateField.setCaption("Effective Date");
        // The date is disabled whenever mode is not 'create', so it can be set only while
        // creating.
        effectiveDateField.setDisableWhen("#{ mode != 'create' }");
        effectiveDateField.setName("entity.effectivedate"); // NOI18N
        effectiveDateField.setOutputFormat("");
        // Ten pixels of bottom padding separate the date row from the reason area.
        effectiveDateField.setCellPadding(new java.awt.Insets(0, 0, 10, 0));
        effectiveDateField.setPreferredSize(new java.awt.Dimension(120, 22));
        effectiveDateField.setRequired(true);
        formPanel.add(effectiveDateField);

        // The text area carries the caption and name, but the scroll pane is what goes into the
        // form. Its 60-pixel preferred height keeps the reason box short, and longer text scrolls.
        reasonScrollPane.setPreferredSize(new java.awt.Dimension(0, 60));

        reasonTextArea.setCaption("Reason");
        reasonTextArea.setName("entity.reason"); // NOI18N
        reasonTextArea.setRequired(true);
        reasonScrollPane.setViewportView(reasonTextArea);

        formPanel.add(reasonScrollPane);

        add(formPanel);
    }
    
    
    private javax.swing.JScrollPane reasonScrollPane;
    private com.ralvotra.rcp.control.XComboBox rateTypeComboBox;
    private com.ralvotra.rcp.control.XDateField effectiveDateField;
    private com.ralvotra.rcp.control.XDecimalField rateField;
    private com.ralvotra.rcp.control.XFormPanel formPanel;
    private com.ralvotra.rcp.control.XTextArea reasonTextArea;

}
