/*
 * Lays out clickable tiles in a grid with caption rows, like IconPanel, but each tile is a plain
 * label whose caption MultiLineLabelUI draws under the icon, with no snapshot image. One
 * GridBagConstraints object is shared and overwritten on every add, so its fill and padding apply
 * to captions and tiles alike. The panel listens to every tile for hover borders and clicks, and a
 * click passes the tile's target to openItem.
 */
package com.ralvotra.rcp.component;

import com.ralvotra.rcp.support.MultiLineLabelUI;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class PlainIconPanel extends JPanel implements MouseListener {
    
    private GridBagConstraints constraint = new GridBagConstraints();
    
    private int columns = 5;
    
    private int _currentRow = -1;
    
    private int _currentCol = 0;
    
    public PlainIconPanel() {
        super();
        setLayout(new GridBagLayout());
        
        // Fill lets tiles stretch across their cell's width, and the internal padding adds 40
        // pixels to each component's width and height.
        constraint.fill = GridBagConstraints.HORIZONTAL;
        constraint.ipadx = 40;
        constraint.ipady = 40;

        constraint.weightx=0;
        constraint.weighty=0;
    }
    
    public void addGroup(String name, String caption, Image Icon) {
        _currentRow++;
        // Setting the column to columns makes the next addItem wrap to column 0 of a new row under
        // this caption.
        _currentCol = columns;
        
        constraint.gridx = 0;
        constraint.gridy = _currentRow;
        constraint.gridwidth = columns;
        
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
        
        // The label keeps its caption and shows it centered below the icon.
        IconItem label = new IconItem(caption, icon, target);
        add(label, constraint);
    }
    
    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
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
        // Clears the hover border; tiles here have no other border.
        lbl.setBorder(null);
    }
    
 
    private class IconItem extends JLabel {
        
        private Object target;
        
        public IconItem(String caption, Icon icon, Object src) {
            super(caption);
            
            if(icon != null) setIcon(icon);  
            setHorizontalTextPosition(SwingConstants.CENTER);
            setVerticalTextPosition(SwingConstants.BOTTOM);
            setHorizontalAlignment(SwingConstants.CENTER);
 
            addMouseListener(PlainIconPanel.this);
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
