/*
 * Builds a two-tab Swing form for a batch of market rental rates, and the class is annotated with
 * CrudFormPage as its template. The General Info tab stacks four titled sections (General, Rate,
 * Frequency, Select Applicable Rental Units), and every input binds through its name to an entity
 * property. Radio buttons that share a property name form one choice. Their 0 or 1 option value is
 * what the visibleWhen expressions test, which shows one set of fields and hides the other. The
 * Affected Units tab lists rows from vw_market_rental_rate filtered to the batch. All wiring
 * happens once, in initComponents, which the constructor calls.
 */
package com.ralvotra.gov.etracs.market.views;

import com.ralvotra.rcp.common.Column;
import com.ralvotra.rcp.common.DecimalColumnHandler;
import com.ralvotra.rcp.common.TextColumnHandler;
import com.ralvotra.rcp.constant.TextCase;
import com.ralvotra.common.annotations.Template;

@Template(com.ralvotra.seti2.views.CrudFormPage.class)
public class MarketBatchRentalRatePage extends javax.swing.JPanel {

    /** Creates new form MarketBatchRentalRatePage */
    public MarketBatchRentalRatePage() {
        // Every control exists and is laid out before the constructor returns, so the template
        // receives a fully built panel.
        initComponents();
    }

    /**
     * Builds the component tree top-down: controls are created first, each section is then
     * configured and added to its parent, and the two tabs go into xTabbedPane1 last, which fills
     * the panel's BorderLayout centre.
     */
    private void initComponents() {

        xTabbedPane1 = new com.ralvotra.rcp.control.XTabbedPane();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        xFormPanel2 = new com.ralvotra.rcp.control.XFormPanel();
        xLabel6 = new com.ralvotra.rcp.control.XLabel();
        xTextField4 = new com.ralvotra.rcp.control.XTextField();
        jPanel7 = new javax.swing.JPanel();
        xFormPanel6 = new com.ralvotra.rcp.control.XFormPanel();
        xRadio9 = new com.ralvotra.rcp.control.XRadio();
        xDecimalField3 = new com.ralvotra.rcp.control.XDecimalField();
        xComboBox3 = new com.ralvotra.rcp.control.XComboBox();
        xRadio10 = new com.ralvotra.rcp.control.XRadio();
        xDecimalField4 = new com.ralvotra.rcp.control.XDecimalField();
        jPanel5 = new javax.swing.JPanel();
        xFormPanel3 = new com.ralvotra.rcp.control.XFormPanel();
        xRadio7 = new com.ralvotra.rcp.control.XRadio();
        xPanel7 = new com.ralvotra.rcp.control.XPanel();
        xRadio8 = new com.ralvotra.rcp.control.XRadio();
        xIntegerField2 = new com.ralvotra.rcp.control.XIntegerField();
        xLabel3 = new com.ralvotra.rcp.control.XLabel();
        xFormPanel5 = new com.ralvotra.rcp.control.XFormPanel();
        xDateField4 = new com.ralvotra.rcp.control.XDateField();
        xDateField5 = new com.ralvotra.rcp.control.XDateField();
        jPanel6 = new javax.swing.JPanel();
        xFormPanel4 = new com.ralvotra.rcp.control.XFormPanel();
        xLookupField2 = new com.ralvotra.rcp.control.XLookupField();
        xRadio4 = new com.ralvotra.rcp.control.XRadio();
        xPanel6 = new com.ralvotra.rcp.control.XPanel();
        xTextField5 = new com.ralvotra.rcp.control.XTextField();
        xButton5 = new com.ralvotra.rcp.control.XButton();
        xPanel8 = new com.ralvotra.rcp.control.XPanel();
        xTextField7 = new com.ralvotra.rcp.control.XTextField();
        xButton7 = new com.ralvotra.rcp.control.XButton();
        xRadio6 = new com.ralvotra.rcp.control.XRadio();
        xPanel9 = new com.ralvotra.rcp.control.XPanel();
        xTextField8 = new com.ralvotra.rcp.control.XTextField();
        xButton8 = new com.ralvotra.rcp.control.XButton();
        xPanel5 = new com.ralvotra.rcp.control.XPanel();
        schemaList1 = new com.ralvotra.seti2.components.SchemaList();

        setPreferredSize(new java.awt.Dimension(758, 610));
        setLayout(new java.awt.BorderLayout());

        xTabbedPane1.setName("sections"); // NOI18N
        xTabbedPane1.setDynamic(true);

        // YLayout stacks the four titled section panels vertically, in the order they are added
        // below.
        jPanel3.setLayout(new com.ralvotra.rcp.control.layout.YLayout());

        com.ralvotra.rcp.control.border.XTitledBorder xTitledBorder1 = new com.ralvotra.rcp.control.border.XTitledBorder();
        xTitledBorder1.setTitle("General");
        jPanel4.setBorder(xTitledBorder1);
        jPanel4.setPreferredSize(new java.awt.Dimension(0, 90));
        jPanel4.setLayout(new java.awt.BorderLayout());

        xFormPanel2.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        xFormPanel2.setCaptionWidth(150);

        xLabel6.setCaption("Batch No");
        // The label only displays entity.objid through an expression and has no name, so the batch
        // number is shown but never edited here.
        xLabel6.setExpression("#{entity.objid} ");
        xLabel6.setPreferredSize(new java.awt.Dimension(0, 20));
        xFormPanel2.add(xLabel6);

        xTextField4.setCaption("Particulars");
        xTextField4.setName("entity.particulars"); // NOI18N
        xTextField4.setPreferredSize(new java.awt.Dimension(0, 20));
        xTextField4.setRequired(true);
        xFormPanel2.add(xTextField4);

        jPanel4.add(xFormPanel2, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel4);

        com.ralvotra.rcp.control.border.XTitledBorder xTitledBorder2 = new com.ralvotra.rcp.control.border.XTitledBorder();
        xTitledBorder2.setTitle("Rate");
        jPanel7.setBorder(xTitledBorder2);
        jPanel7.setPreferredSize(new java.awt.Dimension(10, 140));
        jPanel7.setLayout(new java.awt.BorderLayout());

        xFormPanel6.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // This radio and xRadio10 share the name entity.fixed, so choosing one writes its option
        // value into that property: 1 here for a fixed rate, 0 for a percentage.
        xRadio9.setName("entity.fixed"); // NOI18N
        xRadio9.setOptionValue(1);
        xRadio9.setShowCaption(false);
        xRadio9.setText("Fixed Rate");
        xRadio9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xRadio9ActionPerformed(evt);
            }
        });
        xFormPanel6.add(xRadio9);

        // The fixed amount and the percent increase below both bind to entity.rate, so one stored
        // number is read either way. When entity.fixed is 1 only this field and the rate-type
        // combo show, and when it is 0 only the % Increase field shows. While entity.fixed is null
        // neither rate field is visible.
        xDecimalField3.setCaption("Fixed Rate");
        // Listing entity.fixed as a dependency ties this field's visibleWhen check to changes of
        // that property, so switching the radio shows or hides it.
        xDecimalField3.setDepends(new String[] {"entity.fixed"});
        xDecimalField3.setName("entity.rate"); // NOI18N
        xDecimalField3.setVisibleWhen("#{ entity.fixed == 1}");
        xDecimalField3.setCaptionWidth(150);
        xDecimalField3.setCellPadding(new java.awt.Insets(0, 30, 0, 0));
        xDecimalField3.setRequired(true);
        xFormPanel6.add(xDecimalField3);

        xComboBox3.setCaption("Rate Type Per");
        xComboBox3.setDepends(new String[] {"entity.fixed"});
        // The combo's choices are taken from a list named rateTypes rather than a fixed array, and
        // the selection is stored in entity.ratetype.
        xComboBox3.setItems("rateTypes");
        xComboBox3.setName("entity.ratetype"); // NOI18N
        xComboBox3.setVisibleWhen("#{ entity.fixed == 1}");
        xComboBox3.setCaptionWidth(150);
        xComboBox3.setCellPadding(new java.awt.Insets(0, 30, 0, 0));
        xComboBox3.setRequired(true);
        xFormPanel6.add(xComboBox3);

        xRadio10.setName("entity.fixed"); // NOI18N
        xRadio10.setOptionValue(0);
        xRadio10.setShowCaption(false);
        xRadio10.setText("Percentage");
        xRadio10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xRadio10ActionPerformed(evt);
            }
        });
        xFormPanel6.add(xRadio10);

        // Shares entity.rate with xDecimalField3. Because of that, whatever was typed as a fixed
        // amount stays in the field when the user switches to Percentage, and the reverse also
        // holds.
        xDecimalField4.setCaption("% Increase");
        xDecimalField4.setDepends(new String[] {"entity.fixed"});
        xDecimalField4.setName("entity.rate"); // NOI18N
        xDecimalField4.setVisibleWhen("#{ entity.fixed == 0 }");
        xDecimalField4.setCaptionWidth(150);
        xDecimalField4.setCellPadding(new java.awt.Insets(0, 30, 0, 0));
        xDecimalField4.setRequired(true);
        xFormPanel6.add(xDecimalField4);

        jPanel7.add(xFormPanel6, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel7);

        com.ralvotra.rcp.control.border.XTitledBorder xTitledBorder3 = new com.ralvotra.rcp.control.border.XTitledBorder();
        xTitledBorder3.setTitle("Frequency");
        jPanel5.setBorder(xTitledBorder3);
        jPanel5.setPreferredSize(new java.awt.Dimension(0, 100));
        jPanel5.setLayout(new java.awt.BorderLayout());

        xFormPanel3.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        xFormPanel3.setCaptionWidth(150);
        xFormPanel3.setPreferredSize(new java.awt.Dimension(350, 68));

        // This radio and xRadio8 share entity.frequency: 0 means run once and 1 means repeat. The
        // interval, the months label and the end date are tested for 1, so they appear only when
        // repeating.
        xRadio7.setName("entity.frequency"); // NOI18N
        xRadio7.setOptionValue(0);
        xRadio7.setShowCaption(false);
        xRadio7.setText("Run Once ");
        xRadio7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xRadio7ActionPerformed(evt);
            }
        });
        xFormPanel3.add(xRadio7);

        xPanel7.setOpaque(false);
        xPanel7.setShowCaption(false);
        // A left-aligned FlowLayout with zero gaps, aligned on the baseline, keeps the radio, the
        // interval field and the months label on one line, so it reads as "Repeat every [n]
        // months".
        java.awt.FlowLayout flowLayout3 = new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0);
        flowLayout3.setAlignOnBaseline(true);
        xPanel7.setLayout(flowLayout3);

        xRadio8.setName("entity.frequency"); // NOI18N
        xRadio8.setOptionValue(1);
        xRadio8.setCellPadding(new java.awt.Insets(0, 20, 0, 0));
        xRadio8.setShowCaption(false);
        xRadio8.setText("Repeat every");
        xRadio8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xRadio8ActionPerformed(evt);
            }
        });
        xPanel7.add(xRadio8);

        xIntegerField2.setCaption("Interval");
        xIntegerField2.setDepends(new String[] {"entity.frequency"});
        xIntegerField2.setName("entity.interval"); // NOI18N
        // The interval is counted in months, as the trailing label states, and it is stored in
        // entity.interval.
        xIntegerField2.setVisibleWhen("#{ entity.frequency == 1 }");
        xIntegerField2.setRequired(true);
        xPanel7.add(xIntegerField2);

        xLabel3.setDepends(new String[] {"entity.frequency"});
        xLabel3.setVisibleWhen("#{ entity.frequency == 1 }");
        xLabel3.setText(" months ");
        xPanel7.add(xLabel3);

        xFormPanel3.add(xPanel7);

        // The frequency choices sit on the left (WEST) and the date fields fill the rest (CENTER),
        // so the dates appear beside the radios.
        jPanel5.add(xFormPanel3, java.awt.BorderLayout.WEST);

        xFormPanel5.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        xFormPanel5.setCaptionWidth(150);

        // The start date is required and always visible, whatever the frequency. The end date
        // below appears only for a repeating schedule and is not marked required.
        xDateField4.setCaption("Start Date");
        xDateField4.setName("entity.startdate"); // NOI18N
        xDateField4.setRequired(true);
        xFormPanel5.add(xDateField4);

        xDateField5.setCaption("End Date");
        xDateField5.setDepends(new String[] {"entity.frequency"});
        xDateField5.setName("entity.enddate"); // NOI18N
        xDateField5.setVisibleWhen("#{ entity.frequency == 1 }");
        xFormPanel5.add(xDateField5);

        jPanel5.add(xFormPanel5, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel5);

        com.ralvotra.rcp.control.border.XTitledBorder xTitledBorder4 = new com.ralvotra.rcp.control.border.XTitledBorder();
        xTitledBorder4.setTitle("Select Applicable Rental Units");
        jPanel6.setBorder(xTitledBorder4);
        jPanel6.setMinimumSize(new java.awt.Dimension(259, 202));
        jPanel6.setPreferredSize(new java.awt.Dimension(0, 220));
        jPanel6.setLayout(new java.awt.BorderLayout());

        xFormPanel4.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        xFormPanel4.setCaptionWidth(150);

        xLookupField2.setCaption("Market Center");
        // The lookup stores the chosen record in entity.center but displays only its name through
        // the expression. The market_center:lookup handler supplies the choices.
        xLookupField2.setExpression("#{ entity.center.name }");
        xLookupField2.setHandler("market_center:lookup");
        xLookupField2.setName("entity.center"); // NOI18N
        xLookupField2.setPreferredSize(new java.awt.Dimension(0, 20));
        xLookupField2.setRequired(true);
        xFormPanel4.add(xLookupField2);

        // This radio and xRadio6 share entity.includeunits. Value 0 selects units by org unit with
        // exclusions, and value 1 selects an explicit list of units. Each following row tests that
        // value to decide whether it shows.
        xRadio4.setName("entity.includeunits"); // NOI18N
        xRadio4.setOptionValue(0);
        xRadio4.setCellPadding(new java.awt.Insets(10, 0, 0, 0));
        xRadio4.setShowCaption(false);
        xRadio4.setText("Include units within the org unit");
        xRadio4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xRadio4ActionPerformed(evt);
            }
        });
        xFormPanel4.add(xRadio4);

        xPanel6.setCaption("Org Unit");
        xPanel6.setDepends(new String[] {"entity.includeunits"});
        xPanel6.setVisibleWhen("#{ entity.includeunits == 0 }");
        xPanel6.setCaptionWidth(120);
        xPanel6.setCellPadding(new java.awt.Insets(0, 30, 0, 0));
        xPanel6.setOpaque(false);
        xPanel6.setPreferredSize(new java.awt.Dimension(0, 29));
        xPanel6.setLayout(new java.awt.BorderLayout());

        xTextField5.setCaption("Org Unit");
        // The disable expression is the constant true, so entity.orgunit is shown but can never be
        // typed into. The Add button beside it is the only control in this row that acts.
        xTextField5.setDisableWhen("#{ true }");
        xTextField5.setName("entity.orgunit"); // NOI18N
        xTextField5.setPreferredSize(new java.awt.Dimension(0, 20));
        xPanel6.add(xTextField5, java.awt.BorderLayout.CENTER);

        xButton5.setName("addOrgunit"); // NOI18N
        xButton5.setImmediate(true);
        xButton5.setText("Add");
        xPanel6.add(xButton5, java.awt.BorderLayout.EAST);

        xFormPanel4.add(xPanel6);

        xPanel8.setCaption("Exclude Units");
        xPanel8.setDepends(new String[] {"entity.includeunits"});
        xPanel8.setVisibleWhen("#{ entity.includeunits == 0 }");
        xPanel8.setCaptionWidth(120);
        xPanel8.setCellPadding(new java.awt.Insets(0, 30, 0, 0));
        xPanel8.setOpaque(false);
        xPanel8.setPreferredSize(new java.awt.Dimension(0, 25));
        xPanel8.setLayout(new java.awt.BorderLayout());

        // Both this field and xTextField8 bind to entity.units, so the same property holds the
        // excluded units when includeunits is 0 and the included units when it is 1.
        xTextField7.setCaption("Exclude Units");
        xTextField7.setDepends(new String[] {"entity.includeunits"});
        xTextField7.setDisableWhen("");
        xTextField7.setName("entity.units"); // NOI18N
        // This field's own condition is only that includeunits is not null, but its parent xPanel8
        // shows only when includeunits is 0. In practice it is therefore seen only in that case.
        xTextField7.setVisibleWhen("#{ entity.includeunits !=null }");
        xTextField7.setPreferredSize(new java.awt.Dimension(0, 20));
        xPanel8.add(xTextField7, java.awt.BorderLayout.CENTER);

        // Both Add buttons for units carry the name addUnits, so either one triggers the same
        // named action, whichever mode is selected.
        xButton7.setDepends(new String[] {"entity.includeunits"});
        xButton7.setName("addUnits"); // NOI18N
        xButton7.setVisibleWhen("#{ entity.includeunits !=null }");
        xButton7.setImmediate(true);
        xButton7.setText("Add");
        xPanel8.add(xButton7, java.awt.BorderLayout.EAST);

        xFormPanel4.add(xPanel8);

        xRadio6.setName("entity.includeunits"); // NOI18N
        xRadio6.setOptionValue(1);
        xRadio6.setShowCaption(false);
        xRadio6.setText("Include the following units");
        xFormPanel4.add(xRadio6);

        xPanel9.setCaption("Units");
        xPanel9.setDepends(new String[] {"entity.includeunits"});
        // This row is the counterpart of the exclude row: it appears only for value 1, and it
        // edits the same entity.units property.
        xPanel9.setVisibleWhen("#{ entity.includeunits == 1 }");
        xPanel9.setCaptionWidth(120);
        xPanel9.setCellPadding(new java.awt.Insets(0, 30, 0, 0));
        xPanel9.setOpaque(false);
        xPanel9.setPreferredSize(new java.awt.Dimension(0, 25));
        xPanel9.setLayout(new java.awt.BorderLayout());

        xTextField8.setCaption("Include Units");
        xTextField8.setDisableWhen("");
        xTextField8.setName("entity.units"); // NOI18N
        xTextField8.setPreferredSize(new java.awt.Dimension(0, 20));
        xPanel9.add(xTextField8, java.awt.BorderLayout.CENTER);

        xButton8.setName("addUnits"); // NOI18N
        xButton8.setImmediate(true);
        xButton8.setText("Add");
        xPanel9.add(xButton8, java.awt.BorderLayout.EAST);

        xFormPanel4.add(xPanel9);

        jPanel6.add(xFormPanel4, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel6);

        xTabbedPane1.addTab("General Info", jPanel3);

        xPanel5.setLayout(new java.awt.BorderLayout());

        // Four read-only columns show unit number, rate, rate type and org unit path. The org unit
        // column uses the dotted name orgunit.fullpath to read a nested value from each row.
        schemaList1.setColumns(new Column[] {
            new com.ralvotra.rcp.common.Column(new Object[][] {
                    {"name", "unitno"},
                    {"caption", "Unit No"},
                    {"width", 100},
                    {"minWidth", 0},
                    {"maxWidth", 0},
                    {"required", false},
                    {"resizable", true},
                    {"nullWhenEmpty", true},
                    {"editable", false},
                    {"visible", true},
                    {"visibleWhen", null},
                    {"textCase", TextCase.NONE},
                    {"typeHandler", new TextColumnHandler()}
                }
            ),
            new com.ralvotra.rcp.common.Column(new Object[][] {
                    {"name", "rate"},
                    {"caption", "Rate"},
                    {"width", 100},
                    {"minWidth", 0},
                    {"maxWidth", 0},
                    {"required", false},
                    {"resizable", true},
                    {"nullWhenEmpty", true},
                    {"editable", false},
                    {"visible", true},
                    {"visibleWhen", null},
                    {"textCase", TextCase.NONE},
                    {"typeHandler", new DecimalColumnHandler("#,##0.00", -1.0, -1.0, false, 2)}
                }
            ),
            new com.ralvotra.rcp.common.Column(new Object[][] {
                    {"name", "ratetype"},
                    {"caption", "Rate Type"},
                    {"width", 100},
                    {"minWidth", 0},
                    {"maxWidth", 0},
                    {"required", false},
                    {"resizable", true},
                    {"nullWhenEmpty", true},
                    {"editable", false},
                    {"visible", true},
                    {"visibleWhen", null},
                    {"textCase", TextCase.NONE},
                    {"typeHandler", new TextColumnHandler()}
                }
            ),
            new com.ralvotra.rcp.common.Column(new Object[][] {
                    {"name", "orgunit.fullpath"},
                    {"caption", "Org Unit"},
                    {"width", 100},
                    {"minWidth", 0},
                    {"maxWidth", 0},
                    {"required", false},
                    {"resizable", true},
                    {"nullWhenEmpty", true},
                    {"editable", false},
                    {"visible", true},
                    {"visibleWhen", null},
                    {"textCase", TextCase.NONE},
                    {"typeHandler", new TextColumnHandler()}
                }
            )
        });
        // Rows are matched on batchid against the :objid parameter. The query name is entity, the
        // same root whose objid the Batch No label shows, so this tab lists the rate rows of the
        // batch being edited.
        schemaList1.setCustomFilter("batchid = :objid");
        schemaList1.setEntityName("");
        schemaList1.setQueryName("entity");
        schemaList1.setSchemaName("vw_market_rental_rate");
        xPanel5.add(schemaList1, java.awt.BorderLayout.CENTER);

        // The list panel is the second tab, after General Info. Because addTab appends, the order
        // of these two calls fixes the tab order.
        xTabbedPane1.addTab("Affected Units", xPanel5);

        add(xTabbedPane1, java.awt.BorderLayout.CENTER);
    }

    /**
     * Invoked by the action listeners attached to the frequency, rate and unit-selection radios.
     * Showing and hiding of the dependent fields is driven by the depends and visibleWhen
     * settings, not by code in these methods.
     */
    private void xRadio7ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void xRadio8ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void xRadio9ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void xRadio10ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void xRadio4ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private com.ralvotra.seti2.components.SchemaList schemaList1;
    private com.ralvotra.rcp.control.XButton xButton5;
    private com.ralvotra.rcp.control.XButton xButton7;
    private com.ralvotra.rcp.control.XButton xButton8;
    private com.ralvotra.rcp.control.XComboBox xComboBox3;
    private com.ralvotra.rcp.control.XDateField xDateField4;
    private com.ralvotra.rcp.control.XDateField xDateField5;
    private com.ralvotra.rcp.control.XDecimalField xDecimalField3;
    private com.ralvotra.rcp.control.XDecimalField xDecimalField4;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel2;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel3;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel4;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel5;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel6;
    private com.ralvotra.rcp.control.XIntegerField xIntegerField2;
    private com.ralvotra.rcp.control.XLabel xLabel3;
    private com.ralvotra.rcp.control.XLabel xLabel6;
    private com.ralvotra.rcp.control.XLookupField xLookupField2;
    private com.ralvotra.rcp.control.XPanel xPanel5;
    private com.ralvotra.rcp.control.XPanel xPanel6;
    private com.ralvotra.rcp.control.XPanel xPanel7;
    private com.ralvotra.rcp.control.XPanel xPanel8;
    private com.ralvotra.rcp.control.XPanel xPanel9;
    private com.ralvotra.rcp.control.XRadio xRadio10;
    private com.ralvotra.rcp.control.XRadio xRadio4;
    private com.ralvotra.rcp.control.XRadio xRadio6;
    private com.ralvotra.rcp.control.XRadio xRadio7;
    private com.ralvotra.rcp.control.XRadio xRadio8;
    private com.ralvotra.rcp.control.XRadio xRadio9;
    private com.ralvotra.rcp.control.XTabbedPane xTabbedPane1;
    private com.ralvotra.rcp.control.XTextField xTextField4;
    private com.ralvotra.rcp.control.XTextField xTextField5;
    private com.ralvotra.rcp.control.XTextField xTextField7;
    private com.ralvotra.rcp.control.XTextField xTextField8;

}
