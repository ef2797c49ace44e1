/*
 * Lays out bound children as a form, pairing each child with a caption label the panel creates and
 * keeps in a map keyed by the child. addImpl and remove keep the children list, the caption map
 * and the container's real contents in step, and bind hands the page binding to every child.
 * refresh works out each caption's text, alignment, colour and border from the row's control, and
 * hides any caption a control would draw itself. The private FormLayout then measures and places
 * each caption and child pair, stacking rows or running cells along a line, using each child's
 * caption width, cell padding and stretch width.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.framework.AbstractLabelUIControl;
import com.ralvotra.rcp.framework.AbstractUIControl;
import com.ralvotra.rcp.framework.Binding;
import com.ralvotra.rcp.framework.ControlSupport;
import com.ralvotra.rcp.framework.LayoutControl;
import com.ralvotra.rcp.framework.UIViewPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * Bound container that lays its children out one to a row (or in a line when the orientation is
 * horizontal), each with its caption on the left. Its children bind to the page's bean. With
 * showCaption off it shows none of their captions.
 */
public class XFormPanel extends AbstractUIControl {

    /**
     * Children in the order they were added; layout and refresh walk this list rather than
     * getComponents, which also holds the caption labels.
     */
    private List<Component> children = new ArrayList();
    /**
     * One caption label per child; remove drops it together with its child.
     */
    private Map<Component, JLabel> captions = new HashMap();
    /**
     * Default caption width in pixels, used when a child's control property gives 0 or less.
     */
    private int captionWidth = 100;
    /**
     * TOP, CENTER or BOTTOM, matched ignoring case; any other value counts as TOP.
     */
    private String captionVAlignment = "TOP";
    private Insets captionPadding = new Insets(0, 0, 0, 0);
    private Color captionForeground;
    private Border captionBorder;
    /**
     * Added after every visible row or cell, the last included, so the measured size carries one
     * trailing gap.
     */
    private int cellspacing = 2;
    private Insets padding = new Insets(0, 0, 0, 0);
    /**
     * HORIZONTAL, ignoring case, runs children in a line; any other value stacks them.
     */
    private String orientation = "VERTICAL";

    public XFormPanel() {
        super.setLayout(new FormLayout());
    }

    /**
     * Each child gets a caption label of its own; the form draws the caption, so a child's own
     * caption label is hidden.
     */
    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
        // The requested index is not used: the label and then the child are always appended, so
        // form order is the order of addition.
        JLabel label = new JLabel();
        captions.put(comp, label);
        children.add(comp);
        super.addImpl(label, null, -1);
        super.addImpl(comp, constraints, -1);
    }

    @Override
    public void remove(Component comp) {
        // For a component that never went through addImpl, such as a caption label itself, there
        // is no entry and only the plain removal runs.
        JLabel label = captions.remove(comp);
        if (label != null) super.remove(label);
        children.remove(comp);
        super.remove(comp);
    }

    @Override
    public void bind(Binding binding) {
        super.bind(binding);
        // Children share the panel's binding, so their values go straight to the page bean.
        for (Component c : children) UIViewPanel.bindControls(c, binding);
    }

    public void load() {
    }

    /**
     * Renews each caption, so a required mark follows the child.
     */
    public void refresh(String name) {
        for (Component c : children) {
            JLabel label = captions.get(c);
            // For a child held in a scroll pane, the caption comes from the pane's view.
            Component row = rowControl(c);
            label.setText(captionOf(row));
            label.setVerticalAlignment("CENTER".equalsIgnoreCase(captionVAlignment) ? JLabel.CENTER
                    : "BOTTOM".equalsIgnoreCase(captionVAlignment) ? JLabel.BOTTOM : JLabel.TOP);
            // A null captionForeground keeps the label's current colour, while the border is
            // always set, so a null captionBorder clears it.
            if (captionForeground != null) label.setForeground(captionForeground);
            label.setBorder(captionBorder);
            // Done on every refresh, so captions stay hidden even after a control turns its own
            // back on.
            if (row instanceof AbstractLabelUIControl) hideOwnCaption((Container) row);
            else if (row instanceof Container) hideNestedCaptions((Container) row);
        }
        // Changed caption text can change row heights, so the layout is redone.
        revalidate();
        repaint();
    }

    public void setStyle(Map props) {
        ControlSupport.setStyles(props, this);
    }

    private String captionOf(Component c) {
        if (!(c instanceof LayoutControl) || !((LayoutControl) c).isShowCaption()) return "";
        String caption = ((LayoutControl) c).getCaption();
        if (caption == null || caption.trim().length() == 0) return "";
        // Labelled controls supply their own caption text; any other control gets its caption
        // followed by " :", so "Name" becomes "Name :".
        if (c instanceof AbstractLabelUIControl) return ((AbstractLabelUIControl) c).getLabelCaption();
        return caption + " :";
    }

    private boolean showsCaption(Component c) {
        // Both the panel and the child must show captions; a child that is not a LayoutControl
        // depends on the panel's setting alone.
        return isShowCaption() && (!(c instanceof LayoutControl) || ((LayoutControl) c).isShowCaption());
    }

    /**
     * The control a row holds: a scroll pane's view, else the child itself.
     */
    private static Component rowControl(Component c) {
        // A scroll pane without a view yields the pane itself.
        Component view = (c instanceof JScrollPane ? ((JScrollPane) c).getViewport().getView() : null);
        return view != null ? view : c;
    }

    private int captionWidthOf(Component c) {
        if (!showsCaption(c)) return 0;
        // With child width 0, captionWidth 100 and caption padding 4 left and 4 right, the result
        // is 108; a hidden caption takes no width, so the child starts at the cell's left edge.
        int w = (c instanceof LayoutControl ? ((LayoutControl) c).getControlProperty().getCaptionWidth() : 0);
        return (w > 0 ? w : captionWidth) + captionPadding.left + captionPadding.right;
    }

    private static Insets cellPaddingOf(Component c) {
        Insets p = (c instanceof LayoutControl ? ((LayoutControl) c).getCellPadding() : null);
        // A fresh Insets each time, so no caller shares or changes another's padding.
        return p == null ? new Insets(0, 0, 0, 0) : p;
    }

    /**
     * Hides the caption label an AbstractLabelUIControl draws at its west side.
     */
    private static void hideOwnCaption(Container c) {
        // Only controls laid out with BorderLayout are touched, and the component in their west
        // slot is the one hidden.
        if (!(c.getLayout() instanceof BorderLayout)) return;
        Component west = ((BorderLayout) c.getLayout()).getLayoutComponent(BorderLayout.WEST);
        if (west != null) west.setVisible(false);
    }

    /**
     * A labelled control held deeper in a row, such as in a panel beside others, draws no caption:
     * the row's caption is its holder's. A form panel below draws its own.
     */
    private static void hideNestedCaptions(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractLabelUIControl) {
                ((AbstractLabelUIControl) k).setShowCaption(false);
                hideOwnCaption((Container) k);
            } else if (k instanceof Container && !(k instanceof XFormPanel)) {
                // The walk stops at a nested XFormPanel, which keeps drawing its own captions.
                hideNestedCaptions((Container) k);
            }
        }
    }

    /**
     * Rows top to bottom, or cells left to right: caption, then the child at its preferred size,
     * its stretch width, or the rest of the row when it asks for no width.
     */
    private class FormLayout implements LayoutManager {

        public void addLayoutComponent(String name, Component comp) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        public Dimension preferredLayoutSize(Container parent) {
            // Preferred and minimum sizes are both measured by the same pass, without placing
            // anything.
            return layout(parent, false);
        }

        public Dimension minimumLayoutSize(Container parent) {
            return layout(parent, false);
        }

        public void layoutContainer(Container parent) {
            layout(parent, true);
        }

        /**
         * One pass serves both jobs: with place false it only measures; with place true it also
         * sets bounds.
         */
        private Dimension layout(Container parent, boolean place) {
            Insets in = parent.getInsets();
            boolean horizontal = "HORIZONTAL".equalsIgnoreCase(orientation);
            // The origin includes the container insets and padding; right is the usable right edge
            // that bounds stacked widths.
            int left = in.left + padding.left, top = in.top + padding.top;
            int right = parent.getWidth() - in.right - padding.right;
            int x = left, y = top, width = 0, height = 0;
            for (Component c : children) {
                JLabel label = captions.get(c);
                // Set in every pass, measuring included, so a hidden child hides its caption and
                // takes no space or spacing.
                label.setVisible(c.isVisible() && showsCaption(c));
                if (!c.isVisible()) continue;

                Insets cp = cellPaddingOf(c);
                int cw = captionWidthOf(c);
                Dimension ps = c.getPreferredSize();
                int stretch = (c instanceof LayoutControl ? ((LayoutControl) c).getStretchWidth() : 0);
                int avail = right - x - cp.left - cp.right - cw;
                // With right 500, x 10, no cell padding and cw 100, avail is 390: stretch 50 gives
                // 195, preferred width 0 gives 390, and preferred 250 gives 250. A horizontal
                // layout, or avail of 0 or less, uses the preferred width.
                int w = horizontal || avail <= 0 ? Math.max(ps.width, 0)
                        : stretch > 0 ? avail * stretch / 100 : ps.width <= 0 ? avail : Math.min(ps.width, avail);
                // The row is as tall as the child or, when a caption shows, its label, whichever
                // is taller.
                int h = Math.max(ps.height, cw > 0 ? label.getPreferredSize().height : 0);
                int cx = x + cp.left, cy = y + cp.top;
                if (place) {
                    // The label sits inside the caption padding, and the child starts right after
                    // the caption column.
                    label.setBounds(cx + captionPadding.left, cy + captionPadding.top,
                            cw - captionPadding.left - captionPadding.right, h);
                    c.setBounds(cx + cw, cy, w, h);
                }
                // The measured width uses the preferred width, not the placed one, so the
                // preferred size does not depend on the panel's current width.
                int rowWidth = cp.left + cw + Math.max(ps.width, 0) + cp.right;
                int rowHeight = cp.top + h + cp.bottom;
                if (horizontal) {
                    // Cells advance to the right, and the line is as tall as its tallest cell.
                    x += rowWidth + cellspacing;
                    width += rowWidth + cellspacing;
                    height = Math.max(height, rowHeight);
                } else {
                    y += rowHeight + cellspacing;
                    height += rowHeight + cellspacing;
                    width = Math.max(width, rowWidth);
                }
            }
            // Insets and padding are added back around the measured content.
            return new Dimension(width + in.left + in.right + padding.left + padding.right,
                    height + in.top + in.bottom + padding.top + padding.bottom);
        }
    }

    @Override
    public int getCaptionWidth() {
        return captionWidth;
    }

    /**
     * The caption width of every child that sets none of its own.
     */
    @Override
    public void setCaptionWidth(int captionWidth) {
        this.captionWidth = captionWidth;
    }

    public String getCaptionVAlignment() {
        return captionVAlignment;
    }

    public void setCaptionVAlignment(String captionVAlignment) {
        this.captionVAlignment = captionVAlignment;
    }

    public Insets getCaptionPadding() {
        return captionPadding;
    }

    public void setCaptionPadding(Insets captionPadding) {
        this.captionPadding = captionPadding;
    }

    public Color getCaptionForeground() {
        return captionForeground;
    }

    public void setCaptionForeground(Color captionForeground) {
        this.captionForeground = captionForeground;
    }

    public Border getCaptionBorder() {
        return captionBorder;
    }

    public void setCaptionBorder(Border captionBorder) {
        this.captionBorder = captionBorder;
    }

    public int getCellspacing() {
        return cellspacing;
    }

    public void setCellspacing(int cellspacing) {
        this.cellspacing = cellspacing;
    }

    public Insets getPadding() {
        return padding;
    }

    public void setPadding(Insets padding) {
        this.padding = padding;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }
}
