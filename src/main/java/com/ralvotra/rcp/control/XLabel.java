/*
 * A read-only label control that extends JLabel and takes part in a Binding directly. bind
 * registers it with the binding. Each refresh computes its text from the bound bean, either the
 * value at its name or an evaluated expression, then applies an optional date or number format and
 * optional html wrapping. Any setText call, including those JLabel itself makes, is turned into
 * setExpression, so refresh writes the shown text through super.setText. Controls are ordered by
 * index through compareTo.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.framework.Binding;
import com.ralvotra.rcp.framework.ClientContext;
import com.ralvotra.rcp.framework.ControlProperty;
import com.ralvotra.rcp.framework.ControlSupport;
import com.ralvotra.rcp.framework.ExpressionResolver;
import com.ralvotra.rcp.framework.LayoutControl;
import com.ralvotra.rcp.framework.UIActiveControl;

import java.awt.Font;
import java.awt.Insets;
import java.beans.Beans;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class XLabel extends JLabel implements UIActiveControl, LayoutControl {
    
    private Binding binding;
    private String[] depends;
    private String expression;
    private int index;
    private ControlProperty controlProperty = new ControlProperty();
    private String dateFormat;
    private String numberFormat;
    /**
     * On by default, so text is shown as html unless this is turned off.
     */
    private boolean useHtml = true;
    
    public XLabel () {;}
    
    public void bind(Binding binding) {
        this.binding = binding;
        this.binding.register(this);
    }
    
    public void refresh(String callerFieldName) {
        ExpressionResolver er = ClientContext.getCurrentContext().getExpressionResolver();
        // Without an expression the label shows the bean value at its name. A null result shows
        // empty text; with useHtml the result is wrapped in html so JLabel renders any markup.
        Object t;
        if( isEmpty(expression) ) t = getName() == null || getName().length() == 0 ? null
                : ClientContext.getCurrentContext().getValueResolver().getValue(binding.getBean(), getName());
        else t = er.evaluate(binding.getBean(), isEmpty(dateFormat) && isEmpty(numberFormat) ? expression : expression.trim());
        if( t == null ) super.setText("");
        else if( useHtml ) super.setText("<html>" + format(t) + "</html>");
        else super.setText(format(t) + "");
    }

    /**
     * Applies the date or number format, when set, to a value of that kind.
     */
    private Object format(Object t) {
        // A new formatter is built on each call. With numberFormat #,##0.00, the value 1234.5 or
        // the string "1234.5" becomes 1,234.50.
        if( !isEmpty(dateFormat) && t instanceof Date ) return new SimpleDateFormat(dateFormat).format(t);
        // Strings made of digits, dots and an optional leading minus count as numbers too. The
        // value is formatted from a BigDecimal built from its text, not from a double.
        if( !isEmpty(numberFormat) && (t instanceof Number || (t + "").trim().matches("-?[0-9.]+")) )
            return new DecimalFormat(numberFormat).format(new java.math.BigDecimal((t + "").trim()));
        return t;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public ControlProperty getControlProperty() {
        return controlProperty;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getNumberFormat() {
        return numberFormat;
    }

    public void setNumberFormat(String numberFormat) {
        this.numberFormat = numberFormat;
    }

    public boolean isUseHtml() {
        return useHtml;
    }

    public void setUseHtml(boolean useHtml) {
        this.useHtml = useHtml;
    }

    /**
     * Empty room around the text.
     */
    public void setPadding(Insets padding) {
        // The current border stays on the outside. Each call wraps one more empty border around
        // what is already there.
        setBorder(BorderFactory.createCompoundBorder(getBorder(),
                BorderFactory.createEmptyBorder(padding.top, padding.left, padding.bottom, padding.right)));
    }

    /**
     * CSS-like text: font-weight (bold, normal), font-style (italic, normal) and font-size (in
     * points, "12" or "12px").
     */
    public void setFontStyle(String style) {
        // Styling starts from the current font. For example, font-weight: bold; font-size: 14px
        // gives a bold 14-point font. Entries without a colon and unknown keys are skipped. A size
        // that is not a number throws NumberFormatException.
        Font f = getFont();
        for( String rule : style.split(";") ) {
            String[] kv = rule.split(":");
            if( kv.length < 2 ) continue;
            String key = kv[0].trim().toLowerCase(), value = kv[1].trim().toLowerCase();
            // Bold and italic are set or cleared with bit masks, so changing one leaves the other
            // as it was.
            if( key.equals("font-weight") ) f = f.deriveFont(value.equals("bold") ? f.getStyle() | Font.BOLD : f.getStyle() & ~Font.BOLD);
            else if( key.equals("font-style") ) f = f.deriveFont(value.equals("italic") ? f.getStyle() | Font.ITALIC : f.getStyle() & ~Font.ITALIC);
            else if( key.equals("font-size") ) f = f.deriveFont(Float.parseFloat(value.replace("px", "").replace("pt", "")));
        }
        setFont(f);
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
     * Orders controls by ascending index. Equal indexes compare as 0.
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
        // At design time the raw expression is shown as the text.
        if(Beans.isDesignTime()) {
            super.setText(expression);
        }
    }
    
    /**
     * Text set on the label becomes its expression. refresh then decides what is actually shown.
     */
    public void setText(String t) {
        setExpression(t);
    }
}
