/*
 * Builds a padded Swing panel for barcode entry: a caption-less "Enter Barcode" label above a
 * large caption-less text field named "barcode", both placed in one form panel pinned to the top.
 */
package com.ralvotra.enterprise.treasury.views;

import com.ralvotra.osiris2.themes.OKCancelPage;
import com.ralvotra.rcp.constant.TextCase;
import com.ralvotra.rcp.control.XFormPanel;
import com.ralvotra.rcp.control.XLabel;
import com.ralvotra.rcp.control.XTextField;
import com.ralvotra.common.annotations.Template;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

@Template(OKCancelPage.class)
public class CashReceiptBarcodePage extends JPanel {

    private XFormPanel xFormPanel1;
    private XLabel xLabel1;
    private XTextField xTextField1;

    /**
     * All child components are created and added here, so the page is complete as soon as it is
     * constructed.
     */
    public CashReceiptBarcodePage() {
        initComponents();
    }

    private void initComponents() {

        xFormPanel1 = new XFormPanel();
        xLabel1 = new XLabel();
        xTextField1 = new XTextField();

        setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        setPreferredSize(new Dimension(451, 122));
        setLayout(new BorderLayout());

        xFormPanel1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        xLabel1.setExpression("Enter Barcode");
        xLabel1.setShowCaption(false);
        xFormPanel1.add(xLabel1);

        xTextField1.setName("barcode");
        xTextField1.setFont(new Font("Arial", Font.PLAIN, 24)); // NOI18N
        // Zero width with 40-pixel height gives the field room for its 24-point font.
        xTextField1.setPreferredSize(new Dimension(0, 40));
        xTextField1.setShowCaption(false);
        xTextField1.setTextCase(TextCase.NONE);
        xFormPanel1.add(xTextField1);

        // In the NORTH region the form keeps its preferred height instead of stretching to fill
        // the panel.
        add(xFormPanel1, BorderLayout.NORTH);
    }

}
