/*
 * Extends UIInput so an implementation also supplies a Swing JComponent editor.
 */
package com.ralvotra.rcp.ui;

import com.ralvotra.rcp.framework.UIInput;

import javax.swing.JComponent;

public interface UIInputWrapper extends UIInput {
    
    public JComponent getEditorComponent();
    
}
