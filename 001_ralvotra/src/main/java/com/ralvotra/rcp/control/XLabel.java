package com.ralvotra.rcp.control;

import com.ralvotra.rcp.framework.Binding;
import com.ralvotra.rcp.framework.ClientContext;
import com.ralvotra.rcp.framework.ControlSupport;
import com.ralvotra.rcp.framework.ExpressionResolver;
import com.ralvotra.rcp.framework.UIActiveControl;

import java.beans.Beans;
import java.util.Map;

import javax.swing.JLabel;

/**
 * Label whose text is an expression, evaluated against the binding's bean on each refresh.
 */
public class XLabel extends JLabel implements UIActiveControl {
    
    private Binding binding;
    private String[] depends;
    private String expression;
    private int index;
    
    public XLabel () {;}
    
    public void bind(Binding binding) {
        this.binding = binding;
        // Registering with the binding is what makes refresh get called.
        this.binding.register(this);
    }
    
    public void refresh(String callerFieldName) {
        ExpressionResolver er = ClientContext.getCurrentContext().getExpressionResolver();
        // The result is wrapped in html so JLabel renders any markup. A null result shows empty
        // text.
        Object t = er.evaluate(binding.getBean(), expression);
        if( t == null ) super.setText("");
        else super.setText("<html>" + t + "</html>");
    }
    
  
    public String[] getDepends() {
        return depends;
    }
    
    public void setStyle(Map props) {
        ControlSupport.setStyles(props, this);
    }

    public void setIndex(int idx) { 
        index = idx; 
    }
    
    public int getIndex() {
        return index;
    }
    
    public void load() {
        ;
    }
    
    public void unbind() {
        ;
    }
    
    public Binding getBinding() {
        return binding;
    }
    /**
     * Orders controls by ascending index, so index 1 sorts before 3. Equal indices compare as 0.
     */
    public int compareTo(Object other) {
        UIActiveControl otherControl = (UIActiveControl) other;
        if( getIndex() > otherControl.getIndex())
            return 1;
        else if( getIndex() < otherControl.getIndex()) return -1;
        return 0;
    }
    public void setDepends(String[] depends) {
        this.depends = depends;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
        if(Beans.isDesignTime()) {
            super.setText(expression);
        }
    }
    
    /**
     * setText stores the expression, not display text. The shown text is set through super.setText
     * in refresh, or is the raw expression at design time.
     */
    public void setText(String t) {
        setExpression(t);
    }
}
