package com.ralvotra.rcp.component.grid;

import com.ralvotra.rcp.common.AbstractListModel;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

/**
 * The vertical scroll bar beside a grid or list panel, which pages its list model: the thumb is
 * the page, an arrow moves the list by a record and the track, or a drag, by a page.
 */
public class ListScrollBar extends JScrollBar implements AdjustmentListener {

    private AbstractListModel listModel;
    private boolean adjusting;

    public ListScrollBar() {
        super(JScrollBar.VERTICAL);
        addAdjustmentListener(this);
    }

    public void setListModel(AbstractListModel listModel) {
        this.listModel = listModel;
    }

    /**
     * Puts the thumb at the model's page, with a page of room below it when more rows follow.
     */
    public void adjustValues() {
        int rows = listModel.getRows();
        int top = listModel.getTop();
        adjusting = true;
        setValues(top, rows, 0, top + rows + (listModel.hasMore() ? rows : 0));
        setBlockIncrement(rows);
        adjusting = false;
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
        if (adjusting || listModel == null || getValueIsAdjusting()) return;

        int move = getValue() - listModel.getTop();
        if (move == 1) listModel.moveNextRecord();
        else if (move == -1) listModel.moveBackRecord();
        else if (move > 1) listModel.moveNextPage();
        else if (move < -1) listModel.moveBackPage();
        adjustValues();
    }
}
