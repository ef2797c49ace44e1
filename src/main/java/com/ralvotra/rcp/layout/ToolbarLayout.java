package com.ralvotra.rcp.layout;

import java.awt.FlowLayout;

/**
 * Lays toolbar buttons out left to right at their preferred sizes, with no gaps.
 */
public class ToolbarLayout extends FlowLayout {

    public ToolbarLayout() {
        super(FlowLayout.LEFT, 0, 0);
    }
}
