/*
 * Builds a Swing form that records who approved an item and when: a required approver lookup and a
 * required date held inside that approver, both in one titled panel. @Template pairs it with
 * OKCancelPage, and the constructor creates and lays out every widget once.
 */
package com.ralvotra.gov.etracs.rpt.workflow;

import com.ralvotra.osiris2.themes.OKCancelPage;
import com.ralvotra.rcp.control.XDateField;
import com.ralvotra.rcp.control.XFormPanel;
import com.ralvotra.rcp.control.XLookupField;
import com.ralvotra.rcp.control.border.XTitledBorder;
import com.ralvotra.rcp.ui.annotations.StyleSheet;
import com.ralvotra.common.annotations.Template;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

@Template(OKCancelPage.class)
@StyleSheet
public class RPTManualApprovalPage extends JPanel {
    
    public RPTManualApprovalPage() {
        initComponents();
    }

    private void initComponents() {
        xFormPanel2 = new XFormPanel();
        xLookupField2 = new XLookupField();
        xDateField1 = new XDateField();

        // The 25-pixel top inset leaves room for the border title above the first field; the other
        // sides get 10 pixels.
        XTitledBorder xTitledBorder1 = new XTitledBorder();
        xTitledBorder1.setPadding(new Insets(25,10,10,10));
        xTitledBorder1.setTitle("Approval Information");
        xFormPanel2.setBorder(xTitledBorder1);

        xFormPanel2.setCaptionWidth(100);

        xLookupField2.setCaption("Approved By");
        xLookupField2.setCellPadding(new Insets(5, 0, 0, 0));
        // The field is bound under "approver", shows the chosen object's name through the
        // expression, and is tied to the handler named "lookupApprover".
        xLookupField2.setExpression("#{approver.name}");
        xLookupField2.setHandler("lookupApprover");
        xLookupField2.setName("approver");
        xLookupField2.setPreferredSize(new Dimension(0, 20));
        xLookupField2.setRequired(true);
        xFormPanel2.add(xLookupField2);

        xDateField1.setCaption("Date Appoved");
        // The dotted name stores the date as dtsigned inside the approver value, which is why it
        // depends on the "approver" field.
        xDateField1.setName("approver.dtsigned");
        xDateField1.setDepends(new String[] {"approver"});
        xDateField1.setRequired(true);
        xFormPanel2.add(xDateField1);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The form panel is held at its 383 by 168 pixel size; the trailing container gaps take
        // any extra space.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(xFormPanel2, GroupLayout.PREFERRED_SIZE, 383, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(xFormPanel2, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    private XDateField xDateField1;
    private XFormPanel xFormPanel2;
    private XLookupField xLookupField2;
 
}
