/*
 * A create/read/edit form, set in a CRUD page template, for defining an info variable: its name,
 * caption, description, data type, sort order and category. Fields that declare depends on
 * entity.datatype are re-evaluated when the data type changes. A lookup list appears for lookup, a
 * unit for decimal or integer, and an editable value list with a multiselect checkbox for array.
 * The mode property also controls the form: the name can be edited only in create mode, and the
 * list buttons are hidden in read mode.
 */
package com.ralvotra.app.common.views;

import com.ralvotra.rcp.constant.TextCase;
import com.ralvotra.rcp.control.XButton;
import com.ralvotra.rcp.control.XCheckBox;
import com.ralvotra.rcp.control.XComboBox;
import com.ralvotra.rcp.control.XIntegerField;
import com.ralvotra.rcp.control.XList;
import com.ralvotra.rcp.control.XPanel;
import com.ralvotra.rcp.control.XTextField;
import com.ralvotra.common.annotations.Template;
import com.ralvotra.rcp.util.FormPanel;
import com.ralvotra.seti2.views.CrudFormPage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

@Template(CrudFormPage.class)
public class InfoVariablePage extends javax.swing.JPanel {

    /**
     * Builds the controls and adds them to the form panel in display order.
     */
    private void initComponents() {
        formPanel1 = new FormPanel();
        xTextField1 = new XTextField();
        xTextField2 = new XTextField();
        xTextField3 = new XTextField();
        xComboBox2 = new XComboBox();
        xComboBox1 = new XComboBox();
        xTextField4 = new XTextField();
        xIntegerField1 = new XIntegerField();
        xTextField5 = new XTextField();
        xPanel1 = new XPanel();
        jScrollPane1 = new JScrollPane();
        xList1 = new XList();
        jPanel1 = new JPanel();
        xButton1 = new XButton();
        xButton2 = new XButton();
        xCheckBox1 = new XCheckBox();

        setPreferredSize(new Dimension(541, 417));
        setLayout(new BorderLayout());

        formPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        formPanel1.setCaptionWidth(150);
        formPanel1.setPadding(new Insets(5, 5, 5, 0));

        xTextField1.setCaption("Name");
        // The name is bound to entity.objid and is locked once the record is past create mode, so
        // an existing variable keeps its identifier.
        xTextField1.setDisableWhen("#{ mode != 'create' }");
        xTextField1.setName("entity.objid");
        xTextField1.setPreferredSize(new Dimension(0, 19));
        xTextField1.setRequired(true);
        xTextField1.setSpaceChar('_');
        formPanel1.add(xTextField1);

        xTextField2.setName("entity.caption");
        xTextField2.setPreferredSize(new Dimension(0, 19));
        xTextField2.setRequired(true);
        xTextField2.setTextCase(TextCase.NONE);
        formPanel1.add(xTextField2);

        xTextField3.setCaption("Description");
        xTextField3.setName("entity.description");
        xTextField3.setPreferredSize(new Dimension(0, 19));
        xTextField3.setTextCase(TextCase.NONE);
        formPanel1.add(xTextField3);

        xComboBox2.setCaption("Data Type");
        // The data-type choices come from the model's datatypes property. The value chosen here
        // drives the visibility of the type-specific fields below.
        xComboBox2.setItems("datatypes");
        xComboBox2.setName("entity.datatype");
        xComboBox2.setPreferredSize(new Dimension(170, 22));
        xComboBox2.setRequired(true);
        formPanel1.add(xComboBox2);

        xComboBox1.setCaption("Lookup List");
        xComboBox1.setDepends(new String[] {"entity.datatype"});
        xComboBox1.setItems("lookupList");
        xComboBox1.setName("entity.lookuplistname");
        // Shown only for the lookup type. Its items come from lookupList, and it is marked
        // dynamic.
        xComboBox1.setVisibleWhen("#{ entity.datatype == 'lookup' }");
        xComboBox1.setDynamic(true);
        xComboBox1.setPreferredSize(new Dimension(0, 22));
        xComboBox1.setRequired(true);
        formPanel1.add(xComboBox1);

        xTextField4.setCaption("Unit of Measure");
        xTextField4.setDepends(new String[] {"entity.datatype"});
        xTextField4.setName("entity.unit");
        // Shown for either numeric type. For example, datatype decimal shows the unit field and
        // hides both the lookup list and the array panel.
        xTextField4.setVisibleWhen("#{ entity.datatype == 'decimal' || entity.datatype == 'integer' }");
        xTextField4.setPreferredSize(new Dimension(80, 20));
        xTextField4.setRequired(true);
        xTextField4.setTextCase(TextCase.NONE);
        formPanel1.add(xTextField4);

        xIntegerField1.setCaption("Sort order");
        xIntegerField1.setName("entity.sortorder");
        xIntegerField1.setRequired(true);
        formPanel1.add(xIntegerField1);

        xTextField5.setCaption("Category");
        xTextField5.setName("entity.category");
        xTextField5.setPreferredSize(new Dimension(0, 20));
        xTextField5.setTextCase(TextCase.NONE);
        formPanel1.add(xTextField5);

        xPanel1.setCaption("List");
        xPanel1.setDepends(new String[] {"entity.datatype"});
        // The list editor appears only for the array type. It holds the scrolling list in the
        // centre and the Add and Remove buttons below.
        xPanel1.setVisibleWhen("#{ entity.datatype == 'array' }");
        xPanel1.setPreferredSize(new Dimension(0, 116));
        xPanel1.setLayout(new BorderLayout());

        jScrollPane1.setPreferredSize(new Dimension(0, 104));

        xList1.setCaption("List");
        // The list displays entity.arrayvalues and writes the clicked entry into selectedListItem,
        // not into the entity.
        xList1.setItems("entity.arrayvalues");
        xList1.setName("selectedListItem");
        xList1.setDynamic(true);
        xList1.setPreferredSize(new Dimension(0, 100));
        jScrollPane1.setViewportView(xList1);

        xPanel1.add(jScrollPane1, BorderLayout.CENTER);

        // A 2-pixel horizontal and 5-pixel vertical gap between the buttons.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 5));

        xButton1.setName("addListItem");
        // In read mode both list buttons disappear, so the values can only be viewed.
        xButton1.setVisibleWhen("#{ mode != 'read' }");
        xButton1.setImmediate(true);
        xButton1.setText("Add");
        jPanel1.add(xButton1);

        xButton2.setName("removeListItem");
        xButton2.setVisibleWhen("#{ mode != 'read' }");
        xButton2.setImmediate(true);
        xButton2.setText("Remove");
        jPanel1.add(xButton2);

        xPanel1.add(jPanel1, BorderLayout.SOUTH);

        formPanel1.add(xPanel1);

        xCheckBox1.setCaption("");
        // Stores 1 or 0 in entity.multiselect instead of a boolean. It is shown only for the array
        // type, next to the value list.
        xCheckBox1.setCheckValue(1);
        xCheckBox1.setDepends(new String[] {"entity.datatype"});
        xCheckBox1.setName("entity.multiselect");
        xCheckBox1.setUncheckValue(0);
        xCheckBox1.setVisibleWhen("#{ entity.datatype == 'array' }");
        xCheckBox1.setText("Multiselect");
        formPanel1.add(xCheckBox1);

        add(formPanel1, BorderLayout.CENTER);
    }

    private FormPanel formPanel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private XButton xButton1;
    private XButton xButton2;
    private XCheckBox xCheckBox1;
    private XComboBox xComboBox1;
    private XComboBox xComboBox2;
    private XIntegerField xIntegerField1;
    private XList xList1;
    private XPanel xPanel1;
    private XTextField xTextField1;
    private XTextField xTextField2;
    private XTextField xTextField3;
    private XTextField xTextField4;
    private XTextField xTextField5;

    /**
     * All layout work happens in initComponents.
     */
    public InfoVariablePage() {
        initComponents();
    }
}
