/*
 * Builds a fixed Swing form for appraising machines. A header holds a disabled building-PIN lookup
 * and a one-row strip with an actual-use combo and Add, Open and Edit buttons. A machine table
 * fills the centre, and a three-column details strip along the bottom shows fields of the selected
 * row. Controls are tied together only by string names: the combo is named actualuse and the table
 * selectedMachine. The buttons, the table and every detail control list those names in their
 * depends arrays, and the detail controls read paths under selectedMachine. The constructor's
 * single call to initComponents builds everything, and the class holds no state beyond the
 * controls it creates.
 */
package com.ralvotra.gov.etracs.rptis.views;

import com.ralvotra.rcp.ui.annotations.StyleSheet;

import java.awt.Color;

@StyleSheet
public class RPUMachInfoAppraisalPage extends javax.swing.JPanel {

    /**
     * Construction does all the work, so each new instance gets its own complete, independent set
     * of controls.
     */
    public RPUMachInfoAppraisalPage() {
        initComponents();
    }
    
    /**
     * Every control is instantiated first, and only then configured and nested, so no setter or
     * add call meets a null field; the finished tree is jPanel1 in this panel's centre and jPanel4
     * along its bottom.
     */
    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        xFormPanel2 = new com.ralvotra.rcp.control.XFormPanel();
        xLookupField1 = new com.ralvotra.rcp.control.XLookupField();
        xFormPanel1 = new com.ralvotra.rcp.control.XFormPanel();
        xComboBox1 = new com.ralvotra.rcp.control.XComboBox();
        xButton4 = new com.ralvotra.rcp.control.XButton();
        xButton5 = new com.ralvotra.rcp.control.XButton();
        xButton6 = new com.ralvotra.rcp.control.XButton();
        xDataTable2 = new com.ralvotra.rcp.control.XDataTable();
        jPanel4 = new javax.swing.JPanel();
        formPanel3 = new com.ralvotra.rcp.util.FormPanel();
        xLabel2 = new com.ralvotra.rcp.control.XLabel();
        xLabel3 = new com.ralvotra.rcp.control.XLabel();
        xLabel7 = new com.ralvotra.rcp.control.XLabel();
        xLabel8 = new com.ralvotra.rcp.control.XLabel();
        xLabel9 = new com.ralvotra.rcp.control.XLabel();
        formPanel4 = new com.ralvotra.rcp.util.FormPanel();
        xNumberField1 = new com.ralvotra.rcp.control.XNumberField();
        xNumberField8 = new com.ralvotra.rcp.control.XNumberField();
        xNumberField9 = new com.ralvotra.rcp.control.XNumberField();
        xNumberField10 = new com.ralvotra.rcp.control.XNumberField();
        xNumberField17 = new com.ralvotra.rcp.control.XNumberField();
        formPanel5 = new com.ralvotra.rcp.util.FormPanel();
        xDecimalField1 = new com.ralvotra.rcp.control.XDecimalField();
        xNumberField12 = new com.ralvotra.rcp.control.XNumberField();
        xNumberField13 = new com.ralvotra.rcp.control.XNumberField();
        xNumberField14 = new com.ralvotra.rcp.control.XNumberField();
        xNumberField15 = new com.ralvotra.rcp.control.XNumberField();

        // With BorderLayout the CENTER child (the list area) absorbs any extra window size, while
        // the SOUTH child keeps its own preferred height.
        setLayout(new java.awt.BorderLayout());

        jPanel1.setLayout(new java.awt.BorderLayout());

        // The field shows text from entity.rpu.bldgmaster.fullpin but is bound under the shorter
        // name entity.rpu.bldgmaster; being disabled, it accepts no user input and so cannot run
        // its lookupFaas handler while it stays disabled.
        xLookupField1.setCaption("Building PIN");
        xLookupField1.setCaptionWidth(80);
        xLookupField1.setCellPadding(new java.awt.Insets(5, 0, 0, 0));
        xLookupField1.setEnabled(false);
        xLookupField1.setExpression("#{entity.rpu.bldgmaster.fullpin}");
        xLookupField1.setHandler("lookupFaas");
        xLookupField1.setName("entity.rpu.bldgmaster"); // NOI18N
        xLookupField1.setPreferredSize(new java.awt.Dimension(305, 20));
        xFormPanel2.add(xLookupField1);

        // A caption-less horizontal panel nested inside xFormPanel2 puts the combo and the three
        // buttons on one row beneath the PIN lookup; the Insets order is top, left, bottom, right,
        // so only the right side gets 5 pixels.
        xFormPanel1.setCaptionBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        xFormPanel1.setOrientation("HORIZONTAL");
        xFormPanel1.setPadding(new java.awt.Insets(0, 0, 0, 5));
        xFormPanel1.setPreferredSize(new java.awt.Dimension(600, 25));
        xFormPanel1.setShowCaption(false);

        // Each item is rendered by this expression, joining its use name to a tax label chosen by
        // item.taxable; an item with actualuse.name "X" and taxable false would read "X - EXEMPT".
        xComboBox1.setCaption("Actual Use");
        xComboBox1.setDepends(new String[] {"updateactualuse"});
        xComboBox1.setExpression("#{item.actualuse.name} - #{item.taxable ? 'TAXABLE' : 'EXEMPT'}");
        xComboBox1.setItems("machuses");
        // This name is the key that the three buttons and the machine table list in their depends
        // arrays.
        xComboBox1.setName("actualuse"); // NOI18N
        xComboBox1.setAllowNull(false);
        xComboBox1.setDynamic(true);
        xComboBox1.setPreferredSize(new java.awt.Dimension(200, 22));
        xComboBox1.setRequired(true);
        xFormPanel1.add(xComboBox1);

        // The three buttons share the depends list {actualuse, selectedMachine}, the names of the
        // combo and the table. They differ in name, text and mnemonic, and Add alone is marked
        // immediate; each mnemonic letter is the first letter of its button text.
        xButton4.setDepends(new String[] {"actualuse","selectedMachine"});
        xButton4.setMnemonic('a');
        xButton4.setName("addMachine"); // NOI18N
        xButton4.setImmediate(true);
        xButton4.setShowCaption(false);
        xButton4.setText("Add");
        xFormPanel1.add(xButton4);

        xButton5.setMnemonic('o');
        xButton5.setDepends(new String[] {"actualuse","selectedMachine"});
        xButton5.setName("openMachine"); // NOI18N
        xButton5.setShowCaption(false);
        xButton5.setText("Open");
        xFormPanel1.add(xButton5);

        xButton6.setMnemonic('e');
        xButton6.setDepends(new String[] {"actualuse","selectedMachine"});
        xButton6.setName("editMachine"); // NOI18N
        xButton6.setShowCaption(false);
        xButton6.setText("Edit");
        xFormPanel1.add(xButton6);

        xFormPanel2.add(xFormPanel1);

        jPanel1.add(xFormPanel2, java.awt.BorderLayout.PAGE_START);

        // The table is named selectedMachine, which is the name the buttons and every detail
        // control depend on, and it depends on actualuse in turn. A chain thus runs from the combo
        // through the table to the details.
        xDataTable2.setDepends(new String[] {"actualuse"});
        xDataTable2.setHandler("machineListHandler");
        xDataTable2.setName("selectedMachine"); // NOI18N
        // The outer empty border adds 2 pixels above and below, and the inner border draws a
        // 1-pixel line in the same gray (153,153,153) used on the detail labels.
        xDataTable2.setBorder(javax.swing.BorderFactory.createCompoundBorder(
            javax.swing.BorderFactory.createEmptyBorder(2, 0, 2, 0),
            javax.swing.BorderFactory.createLineBorder(new Color(153,153,153))));
        // All seven columns are read-only and visible. Each name is a path on the row:
        // machine.name is nested, while the rest are flat properties. The last five use the
        // DecimalFormat-style pattern #,##0.00, so 1234567.5 shows as 1,234,567.50, and Operation
        // Year uses the pattern 0000.
        xDataTable2.setColumns(new com.ralvotra.rcp.common.Column[] {
            new com.ralvotra.rcp.common.Column(new Object[][] {
                {"name","machine.name"},
                {"caption","Machine"},
                {"width",250},
                {"minWidth",0},
                {"maxWidth",0},
                {"required",false},
                {"resizable", true},
                {"nullWhenEmpty",true},
                {"editable", false},
                {"visible", true},
                {"visibleWhen", null},
                {"textCase", com.ralvotra.rcp.constant.TextCase.UPPER},
                {"typeHandler", new com.ralvotra.rcp.common.TextColumnHandler()}
            }),
            new com.ralvotra.rcp.common.Column(new Object[][] {
                {"name","operationyear"},
                {"caption","Operation Year"},
                {"width",100},
                {"minWidth",0},
                {"maxWidth",0},
                {"required",false},
                {"resizable", true},
                {"nullWhenEmpty",true},
                {"editable", false},
                {"visible", true},
                {"visibleWhen", null},
                {"textCase", com.ralvotra.rcp.constant.TextCase.UPPER},
                {"typeHandler", new com.ralvotra.rcp.common.IntegerColumnHandler("0000", -1, -1)}
            }),
            new com.ralvotra.rcp.common.Column(new Object[][] {
                {"name","replacementcost"},
                {"caption","Replacement Cost"},
                {"width",120},
                {"minWidth",0},
                {"maxWidth",0},
                {"required",false},
                {"resizable", true},
                {"nullWhenEmpty",true},
                {"editable", false},
                {"visible", true},
                {"visibleWhen", null},
                {"textCase", com.ralvotra.rcp.constant.TextCase.UPPER},
                {"typeHandler", new com.ralvotra.rcp.common.DecimalColumnHandler("#,##0.00", -1d, -1d, false, 0)}
            }),
            new com.ralvotra.rcp.common.Column(new Object[][] {
                {"name","depreciationvalue"},
                {"caption","Depreciation"},
                {"width",100},
                {"minWidth",0},
                {"maxWidth",0},
                {"required",false},
                {"resizable", true},
                {"nullWhenEmpty",true},
                {"editable", false},
                {"visible", true},
                {"visibleWhen", null},
                {"textCase", com.ralvotra.rcp.constant.TextCase.UPPER},
                {"typeHandler", new com.ralvotra.rcp.common.DecimalColumnHandler("#,##0.00", -1d, -1d, false, 0)}
            }),
            new com.ralvotra.rcp.common.Column(new Object[][] {
                {"name","marketvalue"},
                {"caption","Market Value"},
                {"width",100},
                {"minWidth",0},
                {"maxWidth",0},
                {"required",false},
                {"resizable", true},
                {"nullWhenEmpty",true},
                {"editable", false},
                {"visible", true},
                {"visibleWhen", null},
                {"textCase", com.ralvotra.rcp.constant.TextCase.UPPER},
                {"typeHandler", new com.ralvotra.rcp.common.DecimalColumnHandler("#,##0.00", -1d, -1d, false, 0)}
            }),
            new com.ralvotra.rcp.common.Column(new Object[][] {
                {"name","assesslevel"},
                {"caption","Assess Level"},
                {"width",90},
                {"minWidth",0},
                {"maxWidth",0},
                {"required",false},
                {"resizable", true},
                {"nullWhenEmpty",true},
                {"editable", false},
                {"visible", true},
                {"visibleWhen", null},
                {"textCase", com.ralvotra.rcp.constant.TextCase.UPPER},
                {"typeHandler", new com.ralvotra.rcp.common.DecimalColumnHandler("#,##0.00", -1d, -1d, false, 0)}
            }),
            new com.ralvotra.rcp.common.Column(new Object[][] {
                {"name","assessedvalue"},
                {"caption","Assessed Value"},
                {"width",100},
                {"minWidth",0},
                {"maxWidth",0},
                {"required",false},
                {"resizable", true},
                {"nullWhenEmpty",true},
                {"editable", false},
                {"visible", true},
                {"visibleWhen", null},
                {"textCase", com.ralvotra.rcp.constant.TextCase.UPPER},
                {"typeHandler", new com.ralvotra.rcp.common.DecimalColumnHandler("#,##0.00", -1d, -1d, false, 0)}
            })
        });
        xDataTable2.setDynamic(true);
        xDataTable2.setImmediate(true);
        // Placed in CENTER, the table takes all the space left under the header strip, so it grows
        // and shrinks with the window.
        jPanel1.add(xDataTable2, java.awt.BorderLayout.CENTER);

        add(jPanel1, java.awt.BorderLayout.CENTER);

        // SOUTH honours only the 135-pixel height. Inside, WEST and EAST get their preferred
        // widths of 250 and 350, and CENTER gets the remainder: at 900 pixels wide, formPanel4
        // would get 900 - 250 - 350 = 300, so its own preferred width of 110 does not set its
        // size.
        jPanel4.setPreferredSize(new java.awt.Dimension(584, 135));
        jPanel4.setLayout(new java.awt.BorderLayout());

        formPanel3.setCaptionWidth(90);
        formPanel3.setPadding(new java.awt.Insets(2, 5, 5, 5));
        // As the WEST child, this panel is stretched to the full height of jPanel4, so the 110 in
        // its preferred size does not limit its height.
        formPanel3.setPreferredSize(new java.awt.Dimension(250, 110));

        // Brand and model read plain paths under selectedMachine and are display labels, not input
        // fields; their values change with the selected row, not by typing.
        xLabel2.setBorder(javax.swing.BorderFactory.createLineBorder(new Color(153,153,153)));
        xLabel2.setCaption("Brand");
        xLabel2.setDepends(new String[] {"selectedMachine"});
        xLabel2.setName("selectedMachine.brand"); // NOI18N
        xLabel2.setPreferredSize(new java.awt.Dimension(0, 19));
        formPanel3.add(xLabel2);

        xLabel3.setBorder(javax.swing.BorderFactory.createLineBorder(new Color(153,153,153)));
        xLabel3.setCaption("Model");
        xLabel3.setDepends(new String[] {"selectedMachine"});
        xLabel3.setName("selectedMachine.model"); // NOI18N
        xLabel3.setPreferredSize(new java.awt.Dimension(0, 19));
        formPanel3.add(xLabel3);

        // The three year labels line up on the right like numbers. Brand and model keep the
        // default alignment.
        xLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Like the other two year labels, this one reads a year property of the selected row, and
        // operationyear is the same property the table's Operation Year column shows.
        xLabel7.setBorder(javax.swing.BorderFactory.createLineBorder(new Color(153,153,153)));
        xLabel7.setCaption("Year Acquired");
        xLabel7.setDepends(new String[] {"selectedMachine"});
        xLabel7.setName("selectedMachine.yearacquired"); // NOI18N
        xLabel7.setPreferredSize(new java.awt.Dimension(0, 19));
        formPanel3.add(xLabel7);

        xLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        xLabel8.setBorder(javax.swing.BorderFactory.createLineBorder(new Color(153,153,153)));
        xLabel8.setCaption("Year Installed");
        xLabel8.setDepends(new String[] {"selectedMachine"});
        xLabel8.setName("selectedMachine.yearinstalled"); // NOI18N
        xLabel8.setPreferredSize(new java.awt.Dimension(0, 19));
        formPanel3.add(xLabel8);

        xLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        xLabel9.setBorder(javax.swing.BorderFactory.createLineBorder(new Color(153,153,153)));
        xLabel9.setCaption("Operation Year");
        xLabel9.setDepends(new String[] {"selectedMachine"});
        xLabel9.setName("selectedMachine.operationyear"); // NOI18N
        xLabel9.setPreferredSize(new java.awt.Dimension(0, 19));
        formPanel3.add(xLabel9);

        jPanel4.add(formPanel3, java.awt.BorderLayout.WEST);

        formPanel4.setCaptionWidth(100);
        formPanel4.setPadding(new java.awt.Insets(2, 5, 5, 5));
        formPanel4.setPreferredSize(new java.awt.Dimension(110, 0));

        // The nine number fields in the two right-hand columns are set up the same way: BigDecimal
        // values, the #,##0.00 pattern, not editable, disabled and readonly. The details strip
        // therefore only displays values and never writes back to the selected machine.
        xNumberField1.setEditable(false);
        xNumberField1.setCaption("Original Cost");
        xNumberField1.setDepends(new String[] {"selectedMachine"});
        xNumberField1.setEnabled(false);
        xNumberField1.setFieldType(java.math.BigDecimal.class);
        xNumberField1.setName("selectedMachine.originalcost"); // NOI18N
        xNumberField1.setPattern("#,##0.00");
        xNumberField1.setPreferredSize(new java.awt.Dimension(0, 18));
        xNumberField1.setReadonly(true);
        formPanel4.add(xNumberField1);

        xNumberField8.setEditable(false);
        xNumberField8.setCaption("FERAC");
        xNumberField8.setDepends(new String[] {"selectedMachine"});
        xNumberField8.setEnabled(false);
        xNumberField8.setFieldType(java.math.BigDecimal.class);
        xNumberField8.setName("selectedMachine.ferac"); // NOI18N
        xNumberField8.setPattern("#,##0.00");
        xNumberField8.setPreferredSize(new java.awt.Dimension(0, 18));
        xNumberField8.setReadonly(true);
        formPanel4.add(xNumberField8);

        xNumberField9.setEditable(false);
        xNumberField9.setCaption("Current Forex");
        xNumberField9.setDepends(new String[] {"selectedMachine"});
        xNumberField9.setEnabled(false);
        xNumberField9.setFieldType(java.math.BigDecimal.class);
        // The binding path here is forex, while the caption says Current Forex; search for the
        // path, not the caption, when tracing this value.
        xNumberField9.setName("selectedMachine.forex"); // NOI18N
        xNumberField9.setPattern("#,##0.00");
        xNumberField9.setPreferredSize(new java.awt.Dimension(0, 18));
        xNumberField9.setReadonly(true);
        formPanel4.add(xNumberField9);

        xNumberField10.setEditable(false);
        xNumberField10.setCaption("Acquisition Cost");
        xNumberField10.setDepends(new String[] {"selectedMachine"});
        xNumberField10.setEnabled(false);
        xNumberField10.setFieldType(java.math.BigDecimal.class);
        xNumberField10.setName("selectedMachine.acquisitioncost"); // NOI18N
        xNumberField10.setPattern("#,##0.00");
        xNumberField10.setPreferredSize(new java.awt.Dimension(0, 18));
        xNumberField10.setReadonly(true);
        formPanel4.add(xNumberField10);

        xNumberField17.setEditable(false);
        xNumberField17.setCaption("Replacement Cost");
        xNumberField17.setDepends(new String[] {"selectedMachine"});
        xNumberField17.setEnabled(false);
        xNumberField17.setFieldType(java.math.BigDecimal.class);
        xNumberField17.setName("selectedMachine.replacementcost"); // NOI18N
        xNumberField17.setPattern("#,##0.00");
        // This field alone asks for a 160-pixel preferred width, while each of its siblings in
        // this column asks for 0.
        xNumberField17.setPreferredSize(new java.awt.Dimension(160, 18));
        xNumberField17.setReadonly(true);
        formPanel4.add(xNumberField17);

        jPanel4.add(formPanel4, java.awt.BorderLayout.CENTER);

        formPanel5.setCaptionWidth(105);
        // In AWT this flag turns off focus-traversal keys for the panel component itself, so Tab
        // and Shift+Tab are delivered to it as key events rather than moving focus; no other
        // container here sets it.
        formPanel5.setFocusTraversalKeysEnabled(false);
        formPanel5.setPadding(new java.awt.Insets(2, 5, 5, 5));
        formPanel5.setPreferredSize(new java.awt.Dimension(350, 0));

        // Unlike the number fields, this control sets no pattern, field type or readonly flag;
        // only setEnabled(false) keeps the user from changing the conversion factor.
        xDecimalField1.setCaption("Conversion Factor");
        xDecimalField1.setDepends(new String[] {"selectedMachine"});
        xDecimalField1.setEnabled(false);
        xDecimalField1.setName("selectedMachine.conversionfactor"); // NOI18N
        xDecimalField1.setPreferredSize(new java.awt.Dimension(0, 20));
        formPanel5.add(xDecimalField1);

        // The path depreciation feeds this percentage field, while depreciationvalue feeds both
        // the table's Depreciation column and the Depreciated Value field below. Despite the
        // similar captions, the two are separate properties.
        xNumberField12.setEditable(false);
        xNumberField12.setCaption("Depreciation ( % )");
        xNumberField12.setDepends(new String[] {"selectedMachine"});
        xNumberField12.setEnabled(false);
        xNumberField12.setFieldType(java.math.BigDecimal.class);
        xNumberField12.setName("selectedMachine.depreciation"); // NOI18N
        xNumberField12.setPattern("#,##0.00");
        xNumberField12.setPreferredSize(new java.awt.Dimension(0, 18));
        xNumberField12.setReadonly(true);
        formPanel5.add(xNumberField12);

        xNumberField13.setEditable(false);
        xNumberField13.setCaption("Base Market Value");
        xNumberField13.setDepends(new String[] {"selectedMachine"});
        xNumberField13.setEnabled(false);
        xNumberField13.setFieldType(java.math.BigDecimal.class);
        xNumberField13.setName("selectedMachine.basemarketvalue"); // NOI18N
        xNumberField13.setPattern("#,##0.00");
        xNumberField13.setPreferredSize(new java.awt.Dimension(0, 18));
        xNumberField13.setReadonly(true);
        formPanel5.add(xNumberField13);

        xNumberField14.setEditable(false);
        xNumberField14.setCaption("Depreciated Value");
        xNumberField14.setDepends(new String[] {"selectedMachine"});
        xNumberField14.setEnabled(false);
        xNumberField14.setFieldType(java.math.BigDecimal.class);
        xNumberField14.setName("selectedMachine.depreciationvalue"); // NOI18N
        xNumberField14.setPattern("#,##0.00");
        xNumberField14.setPreferredSize(new java.awt.Dimension(0, 18));
        xNumberField14.setReadonly(true);
        formPanel5.add(xNumberField14);

        xNumberField15.setEditable(false);
        xNumberField15.setCaption("Market Value");
        xNumberField15.setDepends(new String[] {"selectedMachine"});
        xNumberField15.setEnabled(false);
        xNumberField15.setFieldType(java.math.BigDecimal.class);
        // Market value is shown twice, here and in the table's marketvalue column, both read from
        // the selected row rather than computed in this panel.
        xNumberField15.setName("selectedMachine.marketvalue"); // NOI18N
        xNumberField15.setPattern("#,##0.00");
        xNumberField15.setPreferredSize(new java.awt.Dimension(0, 18));
        xNumberField15.setReadonly(true);
        formPanel5.add(xNumberField15);

        jPanel4.add(formPanel5, java.awt.BorderLayout.EAST);

        // Adding jPanel4 with SOUTH fixes its place below the table no matter when it is added,
        // since BorderLayout places children by their constraint, not by the order of the add
        // calls.
        add(jPanel4, java.awt.BorderLayout.SOUTH);
    }

    /**
     * Each control is kept in a private field, but after initComponents nothing in this class
     * reads them again; all later wiring goes through the names and depends lists set above.
     */
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel4;
    private com.ralvotra.rcp.util.FormPanel formPanel3;
    private com.ralvotra.rcp.util.FormPanel formPanel4;
    private com.ralvotra.rcp.util.FormPanel formPanel5;
    private com.ralvotra.rcp.control.XButton xButton4;
    private com.ralvotra.rcp.control.XButton xButton5;
    private com.ralvotra.rcp.control.XButton xButton6;
    private com.ralvotra.rcp.control.XComboBox xComboBox1;
    private com.ralvotra.rcp.control.XDataTable xDataTable2;
    private com.ralvotra.rcp.control.XDecimalField xDecimalField1;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel1;
    private com.ralvotra.rcp.control.XFormPanel xFormPanel2;
    private com.ralvotra.rcp.control.XLabel xLabel2;
    private com.ralvotra.rcp.control.XLabel xLabel3;
    private com.ralvotra.rcp.control.XLabel xLabel7;
    private com.ralvotra.rcp.control.XLabel xLabel8;
    private com.ralvotra.rcp.control.XLabel xLabel9;
    private com.ralvotra.rcp.control.XLookupField xLookupField1;
    private com.ralvotra.rcp.control.XNumberField xNumberField1;
    private com.ralvotra.rcp.control.XNumberField xNumberField10;
    private com.ralvotra.rcp.control.XNumberField xNumberField12;
    private com.ralvotra.rcp.control.XNumberField xNumberField13;
    private com.ralvotra.rcp.control.XNumberField xNumberField14;
    private com.ralvotra.rcp.control.XNumberField xNumberField15;
    private com.ralvotra.rcp.control.XNumberField xNumberField17;
    private com.ralvotra.rcp.control.XNumberField xNumberField8;
    private com.ralvotra.rcp.control.XNumberField xNumberField9;
    // End of variables declaration
}
