/*
 * Builds a Swing form that shows a FAAS record next to the ledger it is mapped to. The constructor
 * calls initComponents, which creates every control, fills two titled form panels, and stacks them
 * above a row holding two buttons and a message label. The read-only labels take their text from
 * expressions over entity (the FAAS side) and ledger (the mapped ledger). The decimal fields are
 * named by dotted paths into the same two objects. A hasledger flag switches between an editing
 * set (the ledger lookup plus the Update and Cancel buttons) and a display set (the ledger TD No.
 * label and the info message).
 */
package com.ralvotra.gov.etracs.rptis.views;

import com.ralvotra.osiris2.themes.FormPage;
import com.ralvotra.rcp.control.XButton;
import com.ralvotra.rcp.control.XDecimalField;
import com.ralvotra.rcp.control.XFormPanel;
import com.ralvotra.rcp.control.XLabel;
import com.ralvotra.rcp.control.XLookupField;
import com.ralvotra.rcp.control.border.XTitledBorder;
import com.ralvotra.common.annotations.Template;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Annotated with FormPage as its template; the panel itself holds only controls and layout, with
 * no event handling of its own.
 */
@Template(FormPage.class)
public class FAASLedgerMappingPage extends JPanel {

    /**
     * Both buttons are shown only while hasledger is false; see their visibleWhen expressions in
     * initComponents.
     */
    private XButton cancelButton;
    private XButton updateButton;
    /**
     * All four decimal fields are display-only: each is disabled in initComponents and drawn with
     * black text.
     */
    private XDecimalField assessedValueField;
    private XDecimalField ledgerAssessedValueField;
    private XDecimalField ledgerMarketValueField;
    private XDecimalField marketValueField;
    /**
     * faasFormPanel holds the current record's values and ledgerFormPanel the chosen ledger's;
     * both use a 110-pixel caption width so their rows line up.
     */
    private XFormPanel faasFormPanel;
    private XFormPanel ledgerFormPanel;
    private XLabel addressLabel;
    private XLabel declaredOwnerLabel;
    private XLabel infoLabel;
    private XLabel ledgerDeclaredOwnerLabel;
    private XLabel ledgerPinLabel;
    private XLabel ledgerPropertyOwnerLabel;
    private XLabel ledgerTdNoLabel;
    private XLabel pinLabel;
    private XLabel propertyOwnerLabel;
    private XLabel tdNoLabel;
    /**
     * The lookup is the only control that is not disabled or a label; its name, ledger, is the
     * same name the ledger-side controls list in their depends arrays.
     */
    private XLookupField ledgerLookupField;

    /**
     * All setup happens in initComponents, so a new instance is complete when the constructor
     * returns.
     */
    public FAASLedgerMappingPage() {
        initComponents();
    }

    /**
     * Every control is created first and then configured panel by panel, because the layout at the
     * end refers to the panels, the buttons and infoLabel, so they must all exist before it runs.
     */
    private void initComponents() {
        faasFormPanel = new XFormPanel();
        tdNoLabel = new XLabel();
        pinLabel = new XLabel();
        propertyOwnerLabel = new XLabel();
        declaredOwnerLabel = new XLabel();
        addressLabel = new XLabel();
        marketValueField = new XDecimalField();
        assessedValueField = new XDecimalField();
        ledgerFormPanel = new XFormPanel();
        ledgerLookupField = new XLookupField();
        ledgerTdNoLabel = new XLabel();
        ledgerPinLabel = new XLabel();
        ledgerPropertyOwnerLabel = new XLabel();
        ledgerDeclaredOwnerLabel = new XLabel();
        ledgerMarketValueField = new XDecimalField();
        ledgerAssessedValueField = new XDecimalField();
        cancelButton = new XButton();
        updateButton = new XButton();
        infoLabel = new XLabel();

        XTitledBorder xTitledBorder1 = new XTitledBorder();
        // The 25-pixel top padding, against 10 on the other sides, leaves room for the title above
        // the first row.
        xTitledBorder1.setPadding(new Insets(25, 10, 10, 10));
        xTitledBorder1.setTitle("FAAS Information");
        faasFormPanel.setBorder(xTitledBorder1);
        faasFormPanel.setCaptionWidth(110);

        tdNoLabel.setCaption("TD No.");
        tdNoLabel.setExpression("#{entity.tdno}");
        tdNoLabel.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        // A preferred width of 0 with a height of 19 leaves the width to the form panel but fixes
        // a one-line height; every bordered label here uses the same size.
        tdNoLabel.setPreferredSize(new Dimension(0, 19));
        faasFormPanel.add(tdNoLabel);

        pinLabel.setCaption("PIN");
        pinLabel.setExpression("#{entity.fullpin}");
        pinLabel.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        pinLabel.setPreferredSize(new Dimension(0, 19));
        faasFormPanel.add(pinLabel);

        propertyOwnerLabel.setCaption("Property Owner");
        // Two placeholders in one expression are joined by the literal " - ", so entity number E1
        // and name N show as "E1 - N".
        propertyOwnerLabel.setExpression("#{entity.taxpayer.entityno} - #{entity.taxpayer.name}");
        propertyOwnerLabel.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        propertyOwnerLabel.setPreferredSize(new Dimension(0, 19));
        faasFormPanel.add(propertyOwnerLabel);

        declaredOwnerLabel.setCaption("Declared Owner");
        declaredOwnerLabel.setExpression("#{entity.owner.name}");
        declaredOwnerLabel.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        declaredOwnerLabel.setPreferredSize(new Dimension(0, 19));
        faasFormPanel.add(declaredOwnerLabel);

        addressLabel.setCaption("Address");
        addressLabel.setExpression("#{entity.owner.address}");
        addressLabel.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        addressLabel.setPreferredSize(new Dimension(0, 19));
        faasFormPanel.add(addressLabel);

        marketValueField.setCaption("Market Value");
        // Unlike the labels, the decimal fields get a dotted path as their name instead of an
        // expression; here it is the total market value under entity.rpu.
        marketValueField.setName("entity.rpu.totalmv");
        marketValueField.setDisabledTextColor(new Color(0, 0, 0));
        // Disabling the field makes it read-only, and the black disabled-text colour set just
        // before keeps the value as readable as it would be in an enabled field.
        marketValueField.setEnabled(false);
        faasFormPanel.add(marketValueField);

        assessedValueField.setCaption("Assessed Value");
        assessedValueField.setName("entity.rpu.totalav");
        assessedValueField.setDisabledTextColor(new Color(0, 0, 0));
        assessedValueField.setEnabled(false);
        faasFormPanel.add(assessedValueField);

        XTitledBorder xTitledBorder2 = new XTitledBorder();
        xTitledBorder2.setPadding(new Insets(25, 10, 10, 10));
        xTitledBorder2.setTitle("Ledger Mapping");
        ledgerFormPanel.setBorder(xTitledBorder2);
        ledgerFormPanel.setCaptionWidth(110);

        // The lookup and ledgerTdNoLabel share the caption TD No. and the expression ledger.tdno,
        // and their visibleWhen conditions are opposites, so this row shows either the lookup or
        // the plain label, never both.
        ledgerLookupField.setCaption("TD No.");
        ledgerLookupField.setExpression("#{ledger.tdno}");
        ledgerLookupField.setHandler("rptledger:lookup");
        ledgerLookupField.setName("ledger");
        ledgerLookupField.setVisibleWhen("#{ ! hasledger}");
        ledgerLookupField.setPreferredSize(new Dimension(0, 20));
        // Marked required; it is the one input the editing set offers.
        ledgerLookupField.setRequired(true);
        ledgerFormPanel.add(ledgerLookupField);

        ledgerTdNoLabel.setCaption("TD No.");
        // The dependency on ledger ties this label to the ledger value picked in the lookup; every
        // other ledger-side control lists the same dependency.
        ledgerTdNoLabel.setDepends(new String[] {"ledger"});
        ledgerTdNoLabel.setExpression("#{ledger.tdno}");
        // Among the ledger labels, only this one has a visibleWhen, so PIN, owners and values stay
        // visible in both modes.
        ledgerTdNoLabel.setVisibleWhen("#{hasledger}");
        ledgerTdNoLabel.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        ledgerTdNoLabel.setPreferredSize(new Dimension(0, 19));
        ledgerFormPanel.add(ledgerTdNoLabel);

        ledgerPinLabel.setCaption("PIN");
        ledgerPinLabel.setDepends(new String[] {"ledger"});
        ledgerPinLabel.setExpression("#{ledger.fullpin}");
        ledgerPinLabel.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        ledgerPinLabel.setPreferredSize(new Dimension(0, 19));
        ledgerFormPanel.add(ledgerPinLabel);

        ledgerPropertyOwnerLabel.setCaption("Property Owner");
        ledgerPropertyOwnerLabel.setDepends(new String[] {"ledger"});
        ledgerPropertyOwnerLabel.setExpression("#{ledger.taxpayer.entityno} - #{ledger.taxpayer.name}");
        ledgerPropertyOwnerLabel.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        ledgerPropertyOwnerLabel.setPreferredSize(new Dimension(0, 19));
        ledgerFormPanel.add(ledgerPropertyOwnerLabel);

        ledgerDeclaredOwnerLabel.setCaption("Declared Owner");
        ledgerDeclaredOwnerLabel.setDepends(new String[] {"ledger"});
        ledgerDeclaredOwnerLabel.setExpression("#{ledger.owner.name}");
        ledgerDeclaredOwnerLabel.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        ledgerDeclaredOwnerLabel.setPreferredSize(new Dimension(0, 19));
        ledgerFormPanel.add(ledgerDeclaredOwnerLabel);

        ledgerMarketValueField.setCaption("Market Value");
        ledgerMarketValueField.setDepends(new String[] {"ledger"});
        // The ledger totals are read as totalmv and totalav directly on ledger, while the FAAS
        // side reads its totals under entity.rpu, so the two panels read matching totals from
        // differently shaped objects.
        ledgerMarketValueField.setName("ledger.totalmv");
        ledgerMarketValueField.setDisabledTextColor(new Color(0, 0, 0));
        ledgerMarketValueField.setEnabled(false);
        ledgerFormPanel.add(ledgerMarketValueField);

        ledgerAssessedValueField.setCaption("Assessed Value");
        ledgerAssessedValueField.setDepends(new String[] {"ledger"});
        ledgerAssessedValueField.setName("ledger.totalav");
        ledgerAssessedValueField.setDisabledTextColor(new Color(0, 0, 0));
        ledgerAssessedValueField.setEnabled(false);
        ledgerFormPanel.add(ledgerAssessedValueField);

        // The mnemonics c and u give keyboard shortcuts to Cancel and Update.
        cancelButton.setMnemonic('c');
        cancelButton.setName("_close");
        // Cancel and Update use the same "! hasledger" condition as the lookup, so the whole
        // editing set appears or disappears together.
        cancelButton.setVisibleWhen("#{ ! hasledger}");
        cancelButton.setImmediate(true);
        cancelButton.setText("Cancel");

        updateButton.setMnemonic('u');
        updateButton.setName("updateMapping");
        updateButton.setVisibleWhen("#{ ! hasledger}");
        updateButton.setText("Update");

        // The info message shows only when hasledger is true, in the row the hidden buttons leave
        // free, set in bold red 11-point Tahoma.
        infoLabel.setDepends(new String[] {"ledger"});
        infoLabel.setExpression("#{info}");
        infoLabel.setVisibleWhen("#{ hasledger}");
        infoLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
        infoLabel.setForeground(new Color(204, 0, 0));

        // Horizontally, the two panels and the bottom row share one column between container gaps;
        // vertically, the FAAS panel stays at its preferred height and the ledger panel takes up
        // any extra height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The FAAS panel's preferred width of 443 sets the column's preferred width, and its
        // maximum of Short.MAX_VALUE lets the column stretch with the window; infoLabel grows to
        // fill the row while both buttons stay at their preferred width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(faasFormPanel, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
                    .addComponent(ledgerFormPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(infoLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(updateButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // In the bottom row, the two buttons and infoLabel line up on their text baseline and keep
        // their preferred heights.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(faasFormPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ledgerFormPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(updateButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(infoLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }
}
