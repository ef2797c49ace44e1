package com.ralvotra.rcp.framework;

import com.ralvotra.rcp.common.UIController;
import com.ralvotra.rcp.interfaces.MainWindow;

/**
 * The running client's resolvers, main window and providers, reached from anywhere through the
 * current context.
 */
public abstract class ClientContext {

    private static ClientContext currentContext;

    private ClassLoader classLoader;
    private UIControllerProvider controllerProvider;

    public static ClientContext getCurrentContext() {
        return currentContext;
    }

    public static void setCurrentContext(ClientContext context) {
        currentContext = context;
    }

    public abstract ExpressionResolver getExpressionResolver();

    public abstract ValueResolver getValueResolver();

    public abstract MethodResolver getMethodResolver();

    public abstract MainWindow getMainWindow();

    public abstract ResourceProvider getResourceProvider();

    public abstract ClientSecurityProvider getSecurityProvider();

    public ClassLoader getClassLoader() {
        return classLoader;
    }

    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public UIControllerProvider getControllerProvider() {
        return controllerProvider;
    }

    public void setControllerProvider(UIControllerProvider controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    /**
     * Opens the controller at the outcome's page in a new window of the main window, named by the
     * target.
     */
    public void showWindow(UIController controller, String target, String outcome) {
        UIRootControllerPanel panel = new UIRootControllerPanel(controller, outcome);
        getMainWindow().addWindow(target, panel, null);
    }
}
