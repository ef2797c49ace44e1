/*
 * Lays out a caption label on the west and an editor supplied by the subclass in the centre of a
 * BorderLayout panel. Name, enabled state, font and style maps are applied to both the panel and
 * the editor. Caption text, width, visibility and mnemonic are stored by the setters but only
 * drawn by renderComponent. The setters call renderComponent at once only at design time;
 * otherwise the control stays unrendered until a subclass calls renderComponent, as
 * AbstractUIInput.load does.
 */
package com.ralvotra.rcp.framework;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.Beans;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;

public abstract class AbstractLabelUIControl extends AbstractUIControl {

    protected JComponent component;
    private JLabel label;
    private String caption = "Caption";
    private char mnemonic;
    private int captionWidth = 100;
    private boolean showCaption = true;

    public AbstractLabelUIControl() {
        setFocusable(false);
        label = new JLabel();
        label.setVerticalAlignment(JLabel.TOP);
        label.setFocusable(false);
        label.setOpaque(false);
        // getComponent is abstract and runs here during construction, before the subclass's own
        // fields are initialised, so an implementation must not depend on them.
        component = getComponent();
        super.setLayout(new BorderLayout());
        add(label, BorderLayout.WEST);
        add(component, BorderLayout.CENTER);
        if (Beans.isDesignTime()) {
            renderComponent();
        }
    }

    public void setStyle(Map props) {
        // One style map is applied to both the panel and the editor.
        ControlSupport.setStyles(props, this);
        ControlSupport.setStyles(props, component);
    }

    /**
     * Enables or disables the editor with the panel.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        component.setEnabled(enabled);
    }

    /**
     * Sets the editor's font with the panel's.
     */
    @Override
    public void setFont(Font font) {
        super.setFont(font);
        // Swing may call setFont while the panel is still being constructed, before component is
        // assigned, so the null check keeps that early call from failing.
        if (component != null) component.setFont(font);
    }

    /**
     * A size the page sets stands. Without one a control takes 200 x 20 for its caption and editor;
     * one that draws no caption takes the editor's part of that, or the editor's own width where
     * wider, such as a radio's whole text.
     */
    @Override
    public Dimension getPreferredSize() {
        if (isPreferredSizeSet()) return super.getPreferredSize();
        if (showCaption) return new Dimension(200, 20);
        return new Dimension(Math.max(super.getPreferredSize().width, 200 - captionWidth), 20);
    }

    @Override
    public void requestFocus() {
        // The panel and the label are unfocusable, so focus requests go straight to the editor.
        component.requestFocus();
    }

    public abstract JComponent getComponent();

    public String getLabelCaption() {
        // For example, a caption "Name" gives the label text "Name :".
        return caption + " :";
    }

    protected void renderComponent() {
        label.setVisible(showCaption);
        // The label is captionWidth wide and as tall as the panel's preferred height, which is 20
        // unless a size has been set.
        int height = getPreferredSize().height;
        label.setPreferredSize(new Dimension(captionWidth, height));
        if (showCaption) {
            // A null or blank caption gives an empty label, but a shown label still keeps its
            // width, so editors stay aligned.
            if (caption != null && caption.trim().length() > 0) {
                label.setText(getLabelCaption());
            } else {
                label.setText("");
            }
            // A mnemonic of 0 means none; otherwise the label shows it and is linked to the
            // editor, so the key moves focus to the editor.
            if (mnemonic != 0) {
                label.setDisplayedMnemonic(mnemonic);
                label.setLabelFor(getComponent());
            }
        }
    }

    @Override
    public void setName(String name) {
        super.setName(name);
        // The editor gets the same name, so listeners keyed by the control's name also match
        // events from the editor.
        component.setName(name);
    }

    public char getMnemonic() {
        return mnemonic;
    }

    public void setMnemonic(char mnemonic) {
        this.mnemonic = mnemonic;
        if (Beans.isDesignTime()) {
            renderComponent();
        }
    }

    public boolean isShowCaption() {
        return showCaption;
    }

    public void setShowCaption(boolean showCaption) {
        this.showCaption = showCaption;
        if (Beans.isDesignTime()) {
            renderComponent();
        }
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
        if (Beans.isDesignTime()) {
            renderComponent();
        }
    }

    public final int getCaptionWidth() {
        return captionWidth;
    }

    public final void setCaptionWidth(int captionWidth) {
        this.captionWidth = captionWidth;
        // The width is also recorded in the shared ControlProperty, as well as in this control's
        // own field.
        getControlProperty().captionWidth = captionWidth;
        if (Beans.isDesignTime()) {
            renderComponent();
        }
    }

    public Font getCaptionFont() {
        return label.getFont();
    }

    public void setCaptionFont(Font font) {
        label.setFont(font);
    }

    public Color getCaptionColor() {
        return label.getForeground();
    }

    public void setCaptionColor(Color c) {
        label.setForeground(c);
    }
}
