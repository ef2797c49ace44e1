/*
 * A formula editor: a text pane for the formula, with a list of variables and a list of functions
 * beside it that insert references on double click. load reads a FormulaModel from the bean
 * property named by handler, fills both lists from it, and puts the bean value at the control's
 * name into the editor. The edited text goes back to the bean only through the input verifier,
 * when focus leaves the editor. The layout is a horizontal split. Its left side holds the editor
 * above a plain text area, and its right side holds the variable list above the function list.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.FormulaFunction;
import com.ralvotra.rcp.common.FormulaModel;
import com.ralvotra.rcp.common.FormulaVariable;
import com.ralvotra.rcp.framework.AbstractUIControl;
import com.ralvotra.rcp.support.FormulaEditorDocument;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

public class XFormulaEditor extends AbstractUIControl {

    private FormulaModel formulaModel;
    private String handler;
    private JList varList = new JList();
    private JList functionList = new JList();
    private JTextPane editorPane = new JTextPane();
    
    public XFormulaEditor() {
        initComponents();
    }
    
    private void initComponents() {
        setLayout(new BorderLayout());
        setBorder( BorderFactory.createEmptyBorder() );
        JSplitPane mainPane = new JSplitPane();
        JSplitPane leftPane = new JSplitPane();
        JSplitPane rightPane = new JSplitPane();
        
        mainPane.setOrientation( JSplitPane.HORIZONTAL_SPLIT );
        mainPane.setDividerSize(5);
        // The main divider starts 250 pixels from the left. Both vertical splits start their
        // divider 150 pixels from the top.
        mainPane.setDividerLocation(250);
        
        leftPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        leftPane.setDividerSize(5);
        leftPane.setBorder( BorderFactory.createEmptyBorder() );
        leftPane.setDividerLocation(150);
        editorPane.setDocument(new FormulaEditorDocument(editorPane));
        leftPane.setTopComponent(new JScrollPane(editorPane));
        leftPane.setBottomComponent(new JTextArea());
        mainPane.setLeftComponent(leftPane);

        rightPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        rightPane.setDividerSize(5);
        rightPane.setTopComponent(varList);
        rightPane.setBottomComponent(functionList);
        mainPane.setRightComponent(rightPane);
        rightPane.setDividerLocation(150);
        
        super.add(mainPane);
        
        varList.addMouseListener(new MouseKey("var"));
        functionList.addMouseListener(new MouseKey("func"));
        editorPane.setInputVerifier(new EditorInputVerifier());
        editorPane.setBorder( BorderFactory.createEmptyBorder() );
    }
    
    /**
     * Inserts the double-clicked entry into the formula. The key tells which kind of entry the
     * list holds, var or func.
     */
    private class MouseKey extends MouseAdapter {
        
        private String key;
        
        public MouseKey(String k) {
            key = k;
        }
        
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                JList l = (JList) e.getSource();
                String str = editorPane.getText();
                // A variable named rate appends $P{rate}, and a function named SUM appends @SUM.
                // The text always goes at the end of the formula, not at the caret. Entries are
                // turned into text through their toString.
                if( key.equals("var") )
                    str = str + "$P{" + l.getSelectedValue() + "}";
                else if( key.equals("func") )
                    str = str + "@" + l.getSelectedValue();
                
                editorPane.setText(str);
            }
        }
    }
    
    private class EditorInputVerifier extends InputVerifier {

        /**
         * Always returns true, so the focus is never held in the editor. The write to the bean
         * happens only when the control has a name.
         */
        public boolean verify(JComponent input) {
            JTextPane t = (JTextPane)input;
            
            if(getName()!=null) {
                setBeanValue(getName(), t.getText());
                return true;
            }
            return true;
        }
    }
    
    public void refresh(String callerFieldName) {
    }

    public void setStyle(Map styles) {
    }

    public void load() {
        System.out.println("loaded XFormula");
        // handler names the bean property that holds the FormulaModel, not the formula text.
        if (handler == null)
            throw new IllegalStateException("Formula Handler must be specified");
        
        formulaModel = (FormulaModel) super.getBeanValue(handler);
        if (formulaModel == null)
            throw new IllegalStateException("Formula Model must not be null");
        
        
        FormulaVariable[] vars = formulaModel.getVariables();
        // A null array leaves the list's previous model in place.
        if (vars != null) {
            // All items go into the list before setModel, because adding through getList fires no
            // list events.
            SimpleListModel l = new SimpleListModel();
            for (FormulaVariable v: vars) {
                l.getList().add(v);
            }
            varList.setModel(l);
        }
        
        FormulaFunction[] functions = formulaModel.getFunctions();
        if (functions != null) {
            SimpleListModel l = new SimpleListModel();
            for (FormulaFunction f: functions) {
                l.getList().add(f);
            }
            functionList.setModel(l);
        }
        
        Object value = getBeanValue(getName());
        // A null value leaves whatever text the editor already shows.
        if (value != null) {
            editorPane.setText(value + "");
        }
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }
    
    
    /**
     * A list model over a plain ArrayList. getList hands out the live list, and changes made
     * through it do not notify an attached JList.
     */
    private class SimpleListModel extends AbstractListModel {

        private List list = new ArrayList();
        
        public int getSize() {
            return list.size();
        }

        public Object getElementAt(int index) {
            return list.get(index);
        }
        
        public List getList() {
            return this.list;
        }
    }
}
