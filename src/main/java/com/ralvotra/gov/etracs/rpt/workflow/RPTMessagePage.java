/*
 * Builds a Swing panel for a workflow step that collects a required assignee, a free-text message
 * and, in sign mode, a signature image, with Sign and Paste buttons below. @Template pairs it with
 * OKCancelPage. Widgets are linked to data and actions only through their name properties
 * ("assignee", "message", "signature.image", "paste", "showSignViewer"), so this class itself
 * holds no values or listeners. The constructor runs initComponents once to create, configure and
 * lay out every component.
 */
package com.ralvotra.gov.etracs.rpt.workflow;

import com.ralvotra.osiris2.themes.OKCancelPage;
import com.ralvotra.rcp.control.XButton;
import com.ralvotra.rcp.control.XComboBox;
import com.ralvotra.rcp.control.XFormPanel;
import com.ralvotra.rcp.control.XImageCanvas;
import com.ralvotra.rcp.control.XTextArea;
import com.ralvotra.rcp.control.border.XTitledBorder;
import com.ralvotra.rcp.ui.annotations.StyleSheet;
import com.ralvotra.common.annotations.Template;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

@Template(OKCancelPage.class)
@StyleSheet
public class RPTMessagePage extends JPanel {
    
    public RPTMessagePage() {
        initComponents();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        xImageCanvas2 = new XImageCanvas();
        xFormPanel1 = new XFormPanel();
        xComboBox1 = new XComboBox();
        jScrollPane1 = new JScrollPane();
        xTextArea1 = new XTextArea();
        xButton1 = new XButton();
        xButton2 = new XButton();

        jLabel1.setText("Please enter a message ");

        // The canvas shows the value at signature.image and is visible only when mode equals
        // 'sign'; with no image it paints a white background.
        xImageCanvas2.setName("signature.image");
        xImageCanvas2.setVisibleWhen("#{mode=='sign'}");

        XTitledBorder xTitledBorder1 = new XTitledBorder();
        xTitledBorder1.setTitle("Signature");
        xImageCanvas2.setBorder(xTitledBorder1);
        xImageCanvas2.setNoImageBackground(new Color(255, 255, 255));
        xImageCanvas2.setText("xImageCanvas1");

        xComboBox1.setCaption("Assign To");
        // Each entry in "assignees" shows its name, followed by its title in parentheses when a
        // title is set: name N with title T shows "N (T)", and with no title just "N".
        xComboBox1.setExpression("#{item.name}#{item.title? ' ('+item.title +')': '' }");
        xComboBox1.setItems("assignees");
        xComboBox1.setName("assignee");
        xComboBox1.setCellPadding(new Insets(0, 0, 5, 0));
        xComboBox1.setPreferredSize(new Dimension(0, 22));
        xComboBox1.setRequired(true);
        xFormPanel1.add(xComboBox1);

        // The scroll pane and its text area both carry the name "message". The pane, not the area,
        // goes into the form panel. Line wrapping keeps text within the pane's width, and hiding
        // the area's caption leaves the unlabelled message box.
        jScrollPane1.setName("message");
        jScrollPane1.setPreferredSize(new Dimension(0, 120));

        xTextArea1.setLineWrap(true);
        xTextArea1.setName("message");
        xTextArea1.setPreferredSize(new Dimension(0, 50));
        xTextArea1.setShowCaption(false);
        jScrollPane1.setViewportView(xTextArea1);

        xFormPanel1.add(jScrollPane1);

        // No listeners are attached to either button here; each has only a name and a label, plus
        // the mnemonic 's' on Sign.
        xButton1.setName("paste");
        xButton1.setText("Paste");

        xButton2.setMnemonic('s');
        xButton2.setName("showSignViewer");
        xButton2.setText("Sign");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally the canvas and form panel stretch across the full width, with the form
        // panel preferring 342 pixels. The label (243 pixels) and the Sign-then-Paste row stay
        // left, and a flexible gap takes the remaining width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(xImageCanvas2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(xFormPanel1, GroupLayout.DEFAULT_SIZE, 342, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 243, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(xButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(xButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically the order is label, form panel, the 136-pixel signature canvas, then the
        // baseline-aligned buttons. The bottom gap is at least 17 pixels and takes any extra
        // height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(xFormPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(xImageCanvas2, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(xButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(xButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(17, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents


    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private XButton xButton1;
    private XButton xButton2;
    private XComboBox xComboBox1;
    private XFormPanel xFormPanel1;
    private XImageCanvas xImageCanvas2;
    private XTextArea xTextArea1;
 
}
