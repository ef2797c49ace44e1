/*
 * Text input that fills a bean property by picking an item from a lookup list. load turns the
 * handler into a LookupModel, either directly or through an Opener's controller, and installs an
 * input verifier. Leaving the field with changed, non-empty text, or firing the field's action,
 * opens the lookup in a popup dialog with this control as the selector. select writes the picked
 * item to the bean and announces the change, while cancelSelection restores the text. Whenever the
 * control sets its own text, that text comes from evaluating expression against the bean, and
 * lookupShowing keeps a second lookup from opening while one is pending.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.LookupModel;
import com.ralvotra.rcp.common.LookupSelector;
import com.ralvotra.rcp.common.MsgBox;
import com.ralvotra.rcp.common.Opener;
import com.ralvotra.rcp.common.UIController;
import com.ralvotra.rcp.common.ValueChangeEvent;
import com.ralvotra.rcp.component.ActionTextField;
import com.ralvotra.rcp.constant.TextCase;
import com.ralvotra.rcp.constant.TrimSpaceOption;
import com.ralvotra.rcp.framework.AbstractUIInput;
import com.ralvotra.rcp.framework.ClientContext;
import com.ralvotra.rcp.framework.ControlSupport;
import com.ralvotra.rcp.framework.PopupDialog;
import com.ralvotra.rcp.support.BasicLookupController;
import com.ralvotra.rcp.support.ReadOnlyTextLabel;
import com.ralvotra.rcp.support.TextDocument;
import com.ralvotra.rcp.support.TextEditorSupport;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

public class XLookupField extends AbstractUIInput 
       implements ActionListener, LookupSelector {
    
    private ActionTextField field;
    private String expression;
    private String handler;
    private LookupModel lookupListModel;
    private UIController lookupController;
    private TextDocument document;
    private ReadOnlyTextLabel readLabel;
    /**
     * True only while actionPerformed runs its lookup, so that verifyInput, if it runs in the
     * meantime, does not open a second lookup.
     */
    private boolean transferFocus;
    /**
     * Set when a lookup starts, and cleared by the dialog's closing listener, by select, by
     * cancelSelection, or by a failure inside fireLookup.
     */
    private boolean lookupShowing;
    
    public JComponent getComponent() {
        if( field == null ) {
            // Built only once, with no case change and no trimming until setTextCase changes the
            // document.
            document = new TextDocument();
            document.setTextCase(TextCase.NONE);
            document.setTrimSpaceOption(TrimSpaceOption.NONE);
            
            field = new ActionTextField(this);
            field.setDocument(document);
            readLabel = new ReadOnlyTextLabel(field);
        }
        return field;
    }
    
    /**
     * A LookupModel handler value is used directly. Otherwise an Opener (the bean, or one built
     * from the handler name) must yield a controller whose code bean is a LookupModel.
     */
    public void load() {
        super.load();
        Object o = getLookupHandler();
        if( o instanceof LookupModel ) {
            lookupListModel = (LookupModel)o;
        } else {
            Opener opener = null;
            if( o instanceof Opener ) {
                opener = (Opener)o;
            } else {
                opener = new Opener(handler);
            }
            
            if( opener == null ) 
                throw new IllegalStateException("Lookup Handler must reference an Opener object");

            // The binding's controller is set as caller before initOpener runs, and the controller
            // read back must exist and hold a LookupModel code bean.
            opener.setCaller( binding.getController() );
            opener = ControlSupport.initOpener(opener);
            lookupController = opener.getController();
            if( lookupController == null ) 
                throw new IllegalStateException("Lookup Controller must be valid");

            if( !(lookupController.getCodeBean() instanceof LookupModel) ) 
                throw new IllegalStateException("Lookup Handler code bean must be an instanceof LookupListModel");

            lookupListModel = (LookupModel)lookupController.getCodeBean();
        }        
        
        // load uses field here, so getComponent must already have built it; the verifier runs
        // verifyInput whenever focus tries to leave.
        field.setInputVerifier(new LookupInputVerifier() );
        
        TextEditorSupport tsupport = new TextEditorSupport();        
        binding.getFocusManager().addFocusListener(getName(), tsupport);
        binding.getKeyManager().addKeyHandler(getName(), tsupport);
    }
    
    /**
     * The handler's value on the bean. Throws if the handler is empty.
     */
    protected Object getLookupHandler() {
        if( isEmpty(handler) )
            throw new IllegalStateException("XLookupField error. Please specify a handler");
        return getBeanValue(handler);
    }

    private String getExpressionValue() {
        // A missing or blank expression, an evaluation failure, or a null result all give an empty
        // string, so this never returns null.
        if( expression == null || expression.trim().length() <= 0 ) return "";
        
        try {
            Object o = ClientContext.getCurrentContext().getExpressionResolver().
                    evaluate(getBinding().getBean(), expression);
            return (o == null? "": o.toString());
        }
        catch(Exception e) {
            return "";
        }
    }

    public void setValue(Object value) {
        // The argument is not displayed; the text is evaluated again from expression against the
        // bean, so it shows whatever the bean now holds.
        field.setText( getExpressionValue() );
    }
    
    public Object getValue() {
        return field.getText();
    }

    public String getExpression() { return expression; }
    public void setExpression(String expression) { this.expression = expression; }

    public String getHandler() { return handler; }
    public void setHandler(String handler) { this.handler = handler; }
 
    public void actionPerformed(ActionEvent actionEvent) {
        // The flag is held for the length of this lookup only, so a verifyInput triggered by a
        // focus change in between skips its own fireLookup.
        transferFocus = true;
        fireLookup();
        transferFocus = false;
    }
    
    private LookupCloser lookupCloser = new LookupCloser();
    
    private void fireLookup() {
        if( lookupShowing ) return;
        
        lookupShowing = true;
        try {
            lookupListModel.setSelector(this);
            // The model gets the current text and decides whether a dialog is needed; when it
            // returns false, no dialog opens here.
            boolean show = lookupListModel.show( (String) getValue());
            if( show ) {
                UIController c = lookupController;
                // When no Opener controller was loaded, a basic controller wraps the model for the
                // dialog.
                if( c == null )
                    c = new BasicLookupController(lookupListModel);
                
                PopupDialog d = new PopupDialog( c );
                d.setClosingListener( lookupCloser );
                d.show();
            }
        }
        catch(Exception e) {
            MsgBox.err(e, true);
            // On failure the error is shown and the flag is cleared, so the next attempt can open
            // a lookup again.
            lookupShowing = false;
        }
    } 
    
    private class LookupCloser implements PopupDialog.WindowClosingListener {
        
        public void close() {
            lookupShowing = false;
        }
    }
    
    public Object select( Object selectedItem ) {
        try {
            // The old and new bean values are read around the write, so that the change event and
            // the change log both get the pair.
            Object oldValue = getBeanValue();
            setBeanValue(getName(), selectedItem);
            setValue( getExpressionValue() );
            Object newValue = getBeanValue();            
            
            binding.getValueChangeManager().fireValueChange(getName(), new ValueChangeEvent(this,getName(), oldValue, newValue));
            binding.getChangeLog().addEntry(binding.getBean(), getName(), oldValue, newValue);
            binding.getActiveControlManager().notifyDependents(getName());
            binding.getActiveControlManager().applyStyle(this);

            // Focus moves on only after a successful selection; on an error the message is shown
            // and focus stays, though the flag clears in both cases.
            field.transferFocus();
        }
        catch(Exception ex) {
            MsgBox.err( ex, this ); 
        }
        lookupShowing = false;
        return null;
    }
    
    public void cancelSelection() {
        // setValue ignores its argument and evaluates expression again, so the typed text is
        // discarded and the bean's display form returns.
        setValue( getBeanValue() );
        field.requestFocus();
        lookupShowing = false;
    }
    
    public boolean isDataChanged() {
        Object newValue = getValue();
        // Compares the typed text with the bean's display form; for example, typed "ABC" against
        // an expression value of "ABC" counts as unchanged, and any other string counts as
        // changed.
        Object oldValue = getExpressionValue(); 
        
        if(oldValue == null && newValue == null) return false;
            
        return !(oldValue != null &&
                 newValue != null &&
                 oldValue.equals( newValue ));
    }
    
    public boolean verifyInput() {
        // A false result keeps focus in the field. Unchanged text passes, and cleared text empties
        // the model's selection and passes. Other edited text opens the lookup, unless
        // actionPerformed is already doing so, and holds focus until select or cancelSelection
        // rewrites the text.
        if( !isDataChanged() ) return true;
        
        if( isEmpty(getValue()) ) {
            lookupListModel.emptySelection(); 
            return true;
        }
        if( !transferFocus ) {
            fireLookup();
        }
        return false;
    } 
    
    private class LookupInputVerifier extends InputVerifier {
        
        public boolean verify(JComponent jComponent) {
            return verifyInput();
        }
    }

    public void setMnemonic(char mnemonic) {
        super.setMnemonic(mnemonic);
        // The focus accelerator lets Alt plus the mnemonic key put focus in the text field.
        field.setFocusAccelerator(mnemonic);
    }
    
    public TextCase getTextCase() {
        return document.getTextCase();
    }
    public void setTextCase(TextCase textcase) {
        document.setTextCase(textcase);
    }
    
    public Component getReadOnlyRenderer() {
        // The label is refreshed from the field before it is returned.
        readLabel.render();
        return readLabel;
    }
}
