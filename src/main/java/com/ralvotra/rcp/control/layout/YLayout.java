package com.ralvotra.rcp.control.layout;

/**
 * Stacks the visible children top to bottom, each at its preferred height and the container's
 * full inner width.
 */
public class YLayout extends XLayout {

    public YLayout() {
        super(true);
    }
}
