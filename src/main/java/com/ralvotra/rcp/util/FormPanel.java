package com.ralvotra.rcp.util;

import com.ralvotra.rcp.control.XFormPanel;

/**
 * The older name of XFormPanel.
 */
public class FormPanel extends XFormPanel {
}
