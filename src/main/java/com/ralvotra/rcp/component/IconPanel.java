/*
 * Lays out clickable tiles in a grid with a set number of columns per row, with caption rows that
 * span the full width between them. One GridBagConstraints object is shared and overwritten before
 * each add. Each tile is a label whose image is a snapshot made by IconPanelRenderer from the
 * caption and icon, and the panel is the mouse listener of every tile. Hovering draws a raised
 * border, and a click passes the tile's target to openItem. _currentRow and _currentCol track the
 * last cell used.
 */
package com.ralvotra.rcp.component;

import com.ralvotra.rcp.support.MultiLineLabelUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class IconPanel extends JPanel implements MouseListener {
    
    private IconPanelRenderer renderer = new IconPanelRenderer();
    
    private GridBagConstraints constraint = new GridBagConstraints();
    
    private int columns = 5;
    
    /**
     * -1 means no row exists yet; the first addGroup or addItem moves to row 0.
     */
    private int _currentRow = -1;
    
    private int _currentCol = 0;
    
    public IconPanel() {
        super();
        setBorder(BorderFactory.createLineBorder(Color.BLUE));
        setLayout(new GridBagLayout());
        
        constraint.ipadx = 0;
        constraint.ipady = 0;

        constraint.weightx=0;
        constraint.weighty=0;
    }
    
    public void addGroup(String name, String caption, Image icon) {
        _currentRow++;
        // Setting the column to columns makes the next addItem wrap: with 5 columns it goes to 6,
        // which is >= 5, so that item lands in column 0 of the row after the caption.
        _currentCol = columns;
        
        constraint.gridx = 0;
        constraint.gridy = _currentRow;
        constraint.gridwidth = columns;
        constraint.anchor = GridBagConstraints.FIRST_LINE_START;
        
        JLabel label = new JLabel(caption);
        add(label, constraint);
    }
    
    public void addItem(String caption, Icon icon, Object target) {
        _currentCol++;
        // Items added before any group start the first row too.
        if(_currentCol >= columns || _currentRow < 0) {
            _currentCol = 0;
            _currentRow++;
        }
        
        constraint.gridx = _currentCol;
        constraint.gridy = _currentRow;
        constraint.gridwidth = 1;
        constraint.anchor = GridBagConstraints.PAGE_START;
        
        // The caption is passed as null because it is already drawn into the snapshot icon.
        JLabel label = new IconItem(null, createIcon(caption, icon), target);
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5)); 
        add(label, constraint);
    }
    
    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        // Only rows and wraps made after this call use the new count.
        this.columns = columns;
    }
    
    public void mouseClicked(MouseEvent e) {
        // The cast holds because this listener is only registered on IconItem tiles.
        Object target = ((IconItem) e.getComponent()).getTarget();
        if(target != null) openItem(target);
    }
    
    public void mousePressed(MouseEvent e) {}
    public void mouseReleased(MouseEvent e) {}
    
    public void mouseEntered(MouseEvent e) {
        JLabel lbl = (JLabel) e.getComponent();
        lbl.setBorder(BorderFactory.createRaisedBevelBorder());
    }
    
    public void mouseExited(MouseEvent e) {
        JLabel lbl = (JLabel) e.getComponent();
        // Setting null also removes the 5-pixel empty border given in addItem.
        lbl.setBorder(null);
    }
    
    // renders caption and icon together into a single image icon
    private Icon createIcon(String caption, Icon icon) {
        // The renderer is shared, so each call overwrites its text and icon before taking the
        // snapshot, and snapshots must be made one at a time.
        renderer.setText(caption);
        renderer.setIcon(icon);
        return new ImageIcon(renderer.createSnapshot());
    }     
    
    private class IconItem extends JLabel {
        
        private Object target;
        
        public IconItem(String caption, Icon icon, Object src) {
            super(caption);
            if(icon != null) setIcon(icon);
            setHorizontalTextPosition(SwingConstants.CENTER);
            setVerticalTextPosition(SwingConstants.BOTTOM);
            setHorizontalAlignment(SwingConstants.CENTER);
 
            addMouseListener(IconPanel.this);
            setUI(new MultiLineLabelUI());
        
            target = src;
        }
    
        public Object getTarget() {
            return target;
        }
        
    }
    
    /**
     * Does nothing here; a subclass can override it to act on a clicked tile's target.
     */
    public void openItem(Object o) {}
    
    
}
