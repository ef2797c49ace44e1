/*
 * Active input control with a value, immediate, readonly and required flags, undo and validation
 * into ActionMessages. It also reports data change, holds an action name for value changes and
 * verifies its input.
 */
package com.ralvotra.rcp.framework;

public interface UIInput extends UIActiveControl {
    
    public void setImmediate(boolean immediate);
    public boolean isImmediate();
    
    public void setReadonly(boolean readonly);
    public boolean isReadonly();
    public void setRequired(boolean required);
    public boolean isRequired();
    
    public void setValue(Object value);
    public Object getValue();
    
    public void undo();
    public void validate(ActionMessages messages);
    public boolean isDataChanged();    
    
    public String getValueChangeAction();
    public void setValueChangeAction(String valueChangeAction);
    
    public boolean verifyInput();
    
    
}
