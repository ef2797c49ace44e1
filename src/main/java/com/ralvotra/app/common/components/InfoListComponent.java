/*
 * A Swing panel that shows a row of action buttons above a two-column table and hands its settings
 * to a backing component bean, whose class is named in the annotation. When the framework calls
 * initComponentBean, the panel resolves the configured handler name to an object, copies that
 * object and the four allow flags onto the bean, and then calls the bean's init method by
 * reflection. The button bar and each button carry visibility expressions over those same bean
 * properties. The table reads its rows through the bean's listHandler.
 */
package com.ralvotra.app.common.components;

import com.ralvotra.common.MethodResolver;
import com.ralvotra.rcp.common.Column;
import com.ralvotra.rcp.common.LabelColumnHandler;
import com.ralvotra.rcp.common.MsgBox;
import com.ralvotra.rcp.constant.TextCase;
import com.ralvotra.rcp.control.XButton;
import com.ralvotra.rcp.control.XComponentPanel;
import com.ralvotra.rcp.control.XDataTable;
import com.ralvotra.rcp.control.XPanel;
import com.ralvotra.rcp.ui.annotations.ComponentBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

@ComponentBean("com.ralvotra.app.common.components.InfoListComponentModel")
public class InfoListComponent extends XComponentPanel {
    
    /**
     * Each flag starts true and is copied onto the bean under the same name. The visibility
     * expression of the matching button reads it there.
     */
    private boolean allowRules = true;
    private boolean allowAdd = true;
    private boolean allowEdit = true;
    private boolean allowRemove = true;
    /**
     * Holds the name of a property, not the handler itself. initComponentBean looks that name up
     * with getProperty to get the handler object.
     */
    private String handler;  
    
    /** Creates new form InfoListComponent */
    public InfoListComponent() {
        initComponents();
    }

    /**
     * Runs with the bean that the framework created. All properties are set first so that init
     * already sees them, and init is invoked last.
     */
    protected void initComponentBean(com.ralvotra.rcp.common.ComponentBean bean) {        
        if(getHandler() !=null) {
            Object handler  =  getProperty(getHandler());
            // A handler of the wrong type only prints a warning. It is still stored on the bean,
            // and so is a null result from the lookup.
            if(!(handler instanceof AppComponentHandler))
                System.out.println("Warning: AppComponentHandler error. handler must be instanceof AppComponentHandler");
            bean.setProperty("handler", handler);
        }
        // The flags are copied even when no handler name is set. In that case the bean gets no
        // handler property at all.
        bean.setProperty("allowRules", isAllowRules());
        bean.setProperty("allowAdd", isAllowAdd());
        bean.setProperty("allowRemove", isAllowRemove());
        bean.setProperty("allowEdit", isAllowEdit());
        try {
            // An exception thrown by init is shown to the user; the component still shows, with
            // whatever state the bean reached.
            MethodResolver.getInstance().invoke(bean,"init",new Object[]{});
        } catch(Exception e) {
            MsgBox.err(e);
        }
    }    

    private void initComponents() {
        xPanel1 = new XPanel();
        xButton1 = new XButton();
        xButton2 = new XButton();
        xButton3 = new XButton();
        xButton4 = new XButton();
        xButton5 = new XButton();
        xDataTable1 = new XDataTable();

        setLayout(new BorderLayout());

        xPanel1.setVisibleWhen("#{ handler != null }");
        xPanel1.setPreferredSize(new Dimension(496, 30));
        // Zero horizontal and vertical gaps.
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 0, 0);
        flowLayout1.setAlignOnBaseline(true);
        xPanel1.setLayout(flowLayout1);

        xButton1.setName("execRules");
        xButton1.setVisibleWhen("#{ allowRules }");
        xButton1.setText("Execute Rules");
        xPanel1.add(xButton1);

        xButton2.setName("addInfos");
        xButton2.setVisibleWhen("#{ allowAdd }");
        xButton2.setText("Add Infos");
        xPanel1.add(xButton2);

        xButton3.setName("editInfos");
        xButton3.setVisibleWhen("#{ allowEdit }");
        xButton3.setText("Edit");
        xPanel1.add(xButton3);

        xButton4.setName("removeInfos");
        xButton4.setVisibleWhen("#{ allowRemove }");
        xButton4.setText("Remove");
        xPanel1.add(xButton4);

        xButton5.setName("clearInfos");
        // Clear shares the allowRemove flag with Remove, so turning off removal also hides Clear.
        xButton5.setVisibleWhen("#{ allowRemove }");
        xButton5.setText("Clear");
        xPanel1.add(xButton5);

        add(xPanel1, BorderLayout.NORTH);

        xDataTable1.setHandler("listHandler");
        xDataTable1.setItems("");
        xDataTable1.setName("");
        // Both columns use label handlers and are not editable, so the table only displays each
        // row's particulars and value entries. The value column is held between 150 and 200 pixels
        // wide.
        xDataTable1.setColumns(new Column[] {new Column(new Object[][] {{"name", "particulars"}, {"caption", "Particulars"}, {"width", 100}, {"minWidth", 0}, {"maxWidth", 0}, {"required", false}, {"resizable", true}, {"nullWhenEmpty", true}, {"editable", false}, {"visible", true}, {"visibleWhen", null}, {"textCase", TextCase.NONE}, {"typeHandler", new LabelColumnHandler()}}), new Column(new Object[][] {{"name", "value"}, {"caption", "Value"}, {"width", 100}, {"minWidth", 150}, {"maxWidth", 200}, {"required", false}, {"resizable", true}, {"nullWhenEmpty", true}, {"editable", false}, {"visible", true}, {"visibleWhen", null}, {"textCase", TextCase.NONE}, {"typeHandler", new LabelColumnHandler()}})});
        xDataTable1.setDynamic(true);
        add(xDataTable1, BorderLayout.CENTER);
    }    
    
    
    // <editor-fold defaultstate="collapsed" desc=" Generated Fields ">
    private XButton xButton1;
    private XButton xButton2;
    private XButton xButton3;
    private XButton xButton4;
    private XButton xButton5;
    private XDataTable xDataTable1;
    private XPanel xPanel1;
    // End of variables declaration
    
    // </editor-fold>

    public boolean isAllowRules() {
        return allowRules;
    }

    public void setAllowRules(boolean allowRules) {
        // This flag and the ones below are read only in initComponentBean within this class, so
        // changes made after that call do not reach the bean from here.
        this.allowRules = allowRules;
    }

    public boolean isAllowAdd() {
        return allowAdd;
    }

    public void setAllowAdd(boolean allowAdd) {
        this.allowAdd = allowAdd;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    public boolean isAllowRemove() {
        return allowRemove;
    }

    public void setAllowRemove(boolean allowRemove) {
        this.allowRemove = allowRemove;
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        // Takes effect only if set before initComponentBean runs, since the name is resolved
        // there.
        this.handler = handler;
    }

   

  
}
