package com.ralvotra.rcp.constant;

/**
 * The UIConstants contains all the constants that are used by the series of RCP 
 * components.
 */
public interface UIConstants {
    
    /**
     * Position where the width and height of the component 
     * will be fully occupied.
     */
    static final String CENTER = "CENTER";

    /**
     * Flow layout orientation.
     */
    static final String FLOW = "FLOW";

    /**
     * Horizontal layout orientation.
     */
    static final String HORIZONTAL = "HORIZONTAL";

    /**
     * Name of the HTML view.
     */
    static final String HTML_VIEW = "html";

    /**
     * Name of the input view.
     */
    static final String INPUT_VIEW = "input";

    /**
     * Position where the popup is in the mouse position.
     */
    static final String MOUSE_POSITION = "MOUSE_POSITION";

    /**
     * Position of the top of the control.
     */
    static final String TOP = "TOP";
    
    /**
     * Position of the bottom of the control.
     */
    static final String BOTTOM = "BOTTOM";
    
    /**
     * Position of the left of the control.
     */
    static final String LEFT = "LEFT";

    /**
     * Position of the right of the control.
     */
    static final String RIGHT = "RIGHT";
    
    /**
     * Position where the popup is in the cursor position.
     */
    static final String CURSOR_POSITION = "CURSOR_POSITION";    

    /**
     * Position where the popup is in the control position.
     */
    static final String CONTROL_POSITION = "CONTROL_POSITION";    

    /**
     * Vertical layout orientation.
     */
    static final String VERTICAL = "VERTICAL";

}
