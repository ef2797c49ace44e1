/*
 * A bill-item entry form placed inside an OK/Cancel page template. Each field binds to a path
 * under entity: the account item, year, month, amount, due date and remarks. The year, month and
 * due date fields show or hide according to the showYear, showMonth and showDuedate flags, so one
 * page can serve bills that need different periods. Account, year, month and amount are required,
 * while due date and remarks are optional.
 */
package com.ralvotra.app.common.views;

import com.ralvotra.enterprise.components.MonthList;
import com.ralvotra.osiris2.themes.OKCancelPage;
import com.ralvotra.rcp.control.XDateField;
import com.ralvotra.rcp.control.XDecimalField;
import com.ralvotra.rcp.control.XFormPanel;
import com.ralvotra.rcp.control.XIntegerField;
import com.ralvotra.rcp.control.XLookupField;
import com.ralvotra.rcp.control.XTextArea;
import com.ralvotra.common.annotations.Template;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

@Template(OKCancelPage.class)
public class AddBillitemPage extends JPanel {
    

    /**
     * Builds the controls and adds them to the form panel in top-to-bottom display order. The form
     * panel fills the page centre.
     */
    private void initComponents() {
        xFormPanel1 = new XFormPanel();
        xLookupField1 = new XLookupField();
        xIntegerField1 = new XIntegerField();
        monthList1 = new MonthList();
        xDecimalField1 = new XDecimalField();
        xDateField1 = new XDateField();
        jScrollPane1 = new JScrollPane();
        xTextArea1 = new XTextArea();

        setPreferredSize(new Dimension(513, 310));
        setLayout(new BorderLayout());

        xFormPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        xLookupField1.setCaption("Account");
        // The field displays the title of the selected item it binds to entity.item.
        xLookupField1.setExpression("#{ entity.item.title }");
        // The list of accounts to choose from comes from the model's lookupAccount handler.
        xLookupField1.setHandler("lookupAccount");
        xLookupField1.setName("entity.item");
        xLookupField1.setPreferredSize(new Dimension(0, 20));
        xLookupField1.setRequired(true);
        xFormPanel1.add(xLookupField1);

        xIntegerField1.setCaption("Year");
        xIntegerField1.setName("entity.year");
        // Compares against true, so the year field appears only when the model's showYear is true.
        // The month and due date fields follow the same pattern with their own flags.
        xIntegerField1.setVisibleWhen("#{ showYear == true }");
        // The 20-pixel top padding separates the period fields from the account field above them.
        xIntegerField1.setCellPadding(new Insets(20, 0, 0, 0));
        xIntegerField1.setPreferredSize(new Dimension(80, 20));
        xIntegerField1.setRequired(true);
        xFormPanel1.add(xIntegerField1);

        monthList1.setCaption("Month");
        monthList1.setName("entity.month");
        monthList1.setRequired(true);
        monthList1.setVisibleWhen("#{ showMonth == true }");
        xFormPanel1.add(monthList1);

        xDecimalField1.setCaption("Amount");
        xDecimalField1.setName("entity.amount");
        xDecimalField1.setRequired(true);
        // Amount is always shown and always required, whichever period fields are visible.
        xFormPanel1.add(xDecimalField1);

        xDateField1.setCaption("Due Date");
        xDateField1.setName("entity.duedate");
        xDateField1.setVisibleWhen("#{ showDuedate == true }");
        xFormPanel1.add(xDateField1);

        // The remarks text area sits inside a 60-pixel-high scroll pane, so long text scrolls
        // instead of growing the form.
        jScrollPane1.setName("entity.remarks");
        jScrollPane1.setPreferredSize(new Dimension(0, 60));

        xTextArea1.setCaption("Remarks");
        xTextArea1.setName("entity.remarks");
        xTextArea1.setCellPadding(new Insets(20, 0, 0, 0));
        jScrollPane1.setViewportView(xTextArea1);

        xFormPanel1.add(jScrollPane1);

        add(xFormPanel1, BorderLayout.CENTER);
    }   
    private JScrollPane jScrollPane1;
    private MonthList monthList1;
    private XDateField xDateField1;
    private XDecimalField xDecimalField1;
    private XFormPanel xFormPanel1;
    private XIntegerField xIntegerField1;
    private XLookupField xLookupField1;
    private XTextArea xTextArea1;
    
    /**
     * All layout work happens in initComponents.
     */
    public AddBillitemPage() {
        initComponents();
    }

}
