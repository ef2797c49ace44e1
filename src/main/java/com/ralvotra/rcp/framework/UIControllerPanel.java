/*
 * Swing panel that shows one page of the current controller context and moves between pages and
 * controllers. currentContext is the active one, and stack holds contexts to resume: they are
 * pushed when an Opener starts another controller or preloaded by addStackEntry, then popped by
 * "_close" or when display or initStack finds no current context. getPage builds each page panel
 * on first use and caches it in the context, while display swaps the shown panel. navigate turns a
 * controller outcome into a refresh, a new context, another window, a close or a page change. The
 * owning window sets topWindow so exit and close outcomes can shut it.
 */
package com.ralvotra.rcp.framework;

import com.ralvotra.common.annotations.Template;
import com.ralvotra.rcp.common.Opener;
import com.ralvotra.rcp.common.UIController;
import com.ralvotra.rcp.interfaces.SubWindow;
import com.ralvotra.rcp.interfaces.ViewContext;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Stack;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public class UIControllerPanel extends javax.swing.JPanel implements NavigationHandler, ViewContext {
    
    /**
     * Set by the owning window; "_exit" and a "_close" on an empty stack call its closeWindow.
     */
    private com.ralvotra.rcp.interfaces.SubWindow topWindow;
    private UIControllerContext currentContext;
    UIViewPanel currentView;
    
    private Stack<UIControllerContext> stack = new Stack();
    
    /**
     * Written by getPage and read by display: true when a cached page is reused, so its controls
     * must be updated, and false for a freshly built one.
     */
    private boolean needsRefresh;

    /** Creates a new instance of UIControllerPanel */
    public UIControllerPanel() {
        initComponents();
    }
    
    public UIControllerPanel(UIController ui) {
        this(ui, "default");
    }
    
    public UIControllerPanel(UIController ui, String page) {
        initComponents();
        buildCurrentContext(ui, page);
    }
    
    private void initComponents() {
        setLayout(new BorderLayout());
        setOpaque(false);
        setFocusable(false);
    }
    
    private void buildCurrentContext(UIController ui, String page) {
        currentContext = new UIControllerContext();
        currentContext.build(ui, page);
    }
    
    public void setController(UIController ui) {
        buildCurrentContext(ui, "default");
    }
    
    public void setController(UIController ui, String page) {
        buildCurrentContext(ui, page);
    }
    
    public void addStackEntry(UIController u) {
        UIControllerContext ctx = new UIControllerContext();
        ctx.build(u, null);
        stack.push(ctx);
    }

    /**
     * The stored action is the default used when this context is resumed by a "_close" with no
     * ":action" part.
     */
    public void addStackEntry(UIController u, String action) {
        UIControllerContext ctx = new UIControllerContext();
        ctx.setAction(action);
        ctx.build(u, null);
        stack.push(ctx);
    }
    
    /**
     * Both the page class and any master class need a public no-argument constructor, and neither
     * may be a UIViewPanel; the wrapping UIViewPanel is created here.
     */
    private UIViewPanel createPage(Class pgClass) throws Exception {
        JPanel master = null;
        // With a Template annotation, the first class it lists is instantiated as a master panel
        // and the page component is placed inside it.
        if (pgClass.isAnnotationPresent(Template.class)) {
            Template t = (Template)pgClass.getAnnotation(Template.class);
            Class masterClass = t.value()[0];
            master = (JPanel)masterClass.newInstance();
            if (master instanceof UIViewPanel) {
                throw new Exception("Master template " + masterClass.getName()+" must not extend a UIViewPanel");
            }
        }
        
        Component cpg = (Component) pgClass.newInstance();
        if (cpg instanceof UIViewPanel) {
            throw new Exception("UIView " + pgClass.getName()+" must not extend a UIViewPanel");
        }
        
        UIViewPanel view = new UIViewPanel();
        view.setOpaque(false);
        view.setLayout(new BorderLayout());
        if (master != null) {
            master.add( cpg );
            view.add( master );
        }
        else {
            view.add( cpg );
        }
        return view;
    }
    
    private UIViewPanel getPage(String name) {
        // Only the first request for a name builds the page, and any failure, including an unknown
        // page name, is rethrown as IllegalStateException.
        if (!currentContext.getPages().containsKey(name)) {
            try {
                Class pgClass = currentContext.getPageClasses().get(name);
                if (pgClass == null)  {
                    throw new Exception("There is no page class "+name+" defined");
                }
                UIViewPanel pg = createPage(pgClass);
                // Wires the page's binding to this context's controller and makes this panel its
                // navigation handler, so outcomes from the page come back to navigate.
                Binding bb = pg.getBinding();
                bb.setController(currentContext.getController());
                bb.setNavigationHandler(this);
                
                currentContext.getPages().put(name, pg);
                needsRefresh = false;
            } catch(Exception e) {
                throw new IllegalStateException(e);
            }
        } else {
            needsRefresh = true;
        }
        return currentContext.getPages().get(name);
    }

    //default initialization
    public void display() {
        // With no current context the top of the stack becomes current; an empty stack is an
        // error.
        if (currentContext == null) {
            if (stack.empty()) {
                throw new IllegalStateException("There is no current controller context specified!");
            }
            currentContext = stack.pop();
        }
        // Clears the previously shown page before the new one is added.
        removeAll();
        SwingUtilities.updateComponentTreeUI(this);
        currentView = getPage(currentContext.getCurrentPage());
        Binding cb = currentView.getBinding();
        if (needsRefresh) {
            cb.updateControls();    
        }
        add(currentView);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                revalidate();
                repaint();
            }
        });
        
        // Moves focus to the page's first focusable component.
        cb.getFocusManager().focusFirstComponent();
        
        //this will be the key manager
        if (super.getRootPane() != null) {
            JRootPane rootPane = super.getRootPane();
            ActiveComponent.init(rootPane);
            if (cb.getDefaultComponent() instanceof JButton) {
                JButton b = (JButton) cb.getDefaultComponent();
                rootPane.setDefaultButton(b);
            }
        }
    }
    
    /**
     * Starts a preloaded stack: it takes the top context if none is current, calls its
     * controller's init with the stored action and hands the result to navigate.
     */
    public void initStack() {
        if (currentContext == null) {
            if (stack.empty()) {
                throw new IllegalStateException("There is no current controller context specified!");
            }
            currentContext = stack.pop();
        }
        String action = currentContext.getAction();
        Object o = getCurrentController().init(null, action);
        navigate(null, o);        
    }
    
    /**
     * A null outcome refreshes the page, building it first if nothing is shown yet.
     */
    public void navigate(Component comp, Object outcome) {
        ClientContext ctx = ClientContext.getCurrentContext();
        if (outcome == null) {
            if (currentView == null) {
                display();
            } else {
                getCurrentBinding().updateControls();
                SwingUtilities.updateComponentTreeUI(this);
            }
        } else if (outcome instanceof Opener) {
            Opener o = (Opener) outcome;
            o.setCaller(currentContext.getController());
            o = ControlSupport.initOpener(o);
            String out = o.getOutcome();
            UIController ui = o.getController();
            if (o.getTarget() == null) {
                stack.push(currentContext);
                buildCurrentContext(ui, out);
                display();
            } else {
                ctx.showWindow(ui, o.getTarget(), out);
            }
        } else {
            // Any other outcome is handled by its string form. "_break" must match exactly, while
            // "_exit" and "_close" match as prefixes.
            String _outcome = outcome + "";
            if (_outcome.equals("_break")) {
                return;
            } else if (_outcome.startsWith("_exit")) {
                // Drops every suspended context before closing the window.
                stack.clear();
                if (topWindow != null) topWindow.closeWindow();
            } else if (_outcome.startsWith("_close")) {
                String _action = null;
                // "_close:save" gives the action "save"; plain "_close" falls back to the resumed
                // context's stored action.
                if (_outcome.contains(":")) {
                    _action = _outcome.substring(_outcome.indexOf(":") + 1);
                }
                if (!stack.empty()) {
                    currentContext = stack.pop();
                    //get the default outcome
                    if (_action == null) _action = currentContext.getAction();
                    // An action starting with "_" is itself an outcome and is navigated again; any
                    // other action is passed to the resumed controller's init, whose result must
                    // be a String or null.
                    if (_action != null && _action.startsWith("_")) {
                        navigate(comp, _action);
                    } else {
                        String out = (String) currentContext.getController().init(null, _action);
                        // A null result redisplays the resumed context's current page, while a
                        // non-null one is navigated as a further outcome.
                        if (out == null) {
                            display();
                        } else {
                            navigate(comp, out);
                        }
                    }
                } else {
                    // Closing with nothing to resume closes the whole window.
                    if (topWindow != null) topWindow.closeWindow();
                }
            } else {
                // A plain page name, with one leading underscore removed, so "_edit" shows page
                // "edit".
                if (_outcome.startsWith("_")) _outcome = _outcome.substring(1);
                String target = null;
                if (comp instanceof UICommand) {
                    target = ((UICommand) comp).getTarget();
                }
                // A command with a non-blank target opens the page in that window with the same
                // controller instead of changing this panel.
                if (target != null && target.trim().length() > 0) {
                    ctx.showWindow(currentContext.getController(), target, _outcome);
                } else {
                    currentContext.setCurrentPage(_outcome);
                    display();    
                }
            }
        }
    }
    
    public SubWindow getWindow() {
        return topWindow;
    }

    public void setWindow(SubWindow topWindow) {
        this.topWindow = topWindow;
    }
    
    public Binding getCurrentBinding() {
        if (currentView != null) return currentView.getBinding();
        return null;
    }
    
    public UIController getCurrentController() {
        if (currentContext != null) return currentContext.getController();
        return null;
    }
    
    public UIViewPanel getCurrentView() {
        return currentView;
    }

    @Override
    public void requestFocus() {
        // Focus goes to the page's first component rather than to the panel itself.
        Binding b =  getCurrentBinding();
        b.getFocusManager().focusFirstComponent();
    }
    
    public boolean close() {
        boolean canClose = getCurrentView().getBinding().close();
        if (canClose) {
            // Registrations tied to this root pane are cleared only once the page's binding agrees
            // to close.
            ActiveComponent.clear(getRootPane());
        }
        return canClose;
    }
    
    public JButton getDefaultButton() {
        Component c = getCurrentBinding().getDefaultComponent();
        // Null when the page's default component is missing or not a JButton.
        return (c instanceof JButton ? (JButton) c : null);
    }

    /**
     * Replaces the whole stack, including any entries already pushed.
     */
    public void setStack(Stack<UIControllerContext> stack) {
        this.stack = stack;
    }
}
