/*
 * Holds the client-wide services that controls reach through the current ClientContext: a value
 * resolver for bean properties, an expression resolver, a method resolver, a resource provider,
 * the main window and a security provider. The three resolvers are created with the object and
 * have no setters. The resource provider starts as a default and can be replaced. The main window
 * and the security provider stay null until their setters are called.
 */
package com.ralvotra.rcp.custom;

import com.ralvotra.rcp.framework.ClientContext;
import com.ralvotra.rcp.framework.ClientSecurityProvider;
import com.ralvotra.rcp.framework.ExpressionResolver;
import com.ralvotra.rcp.framework.MethodResolver;
import com.ralvotra.rcp.framework.ResourceProvider;
import com.ralvotra.rcp.framework.ValueResolver;
import com.ralvotra.rcp.interfaces.MainWindow;

public class DefaultClientContext extends ClientContext {
    
    /**
     * Created once per context and never replaced, so every control using this context shares
     * these resolver instances.
     */
    private ExpressionResolver expressionResolver = new DefaultExpressionResolver();
    private ValueResolver valueResolver = new DefaultValueResolver();
    private MethodResolver methodResolver = new DefaultMethodResolver();
    
    /**
     * Null until setMainWindow is called, so callers must not assume a window exists.
     */
    private MainWindow mainWindow;
    private ResourceProvider resourceProvider = new DefaultResourceProvider();
    /**
     * Unlike the resource provider this has no default, so getSecurityProvider returns null until
     * a provider is set.
     */
    private ClientSecurityProvider securityProvider;
    
    public DefaultClientContext() {
    }
    
    public ValueResolver getValueResolver() {
        return valueResolver;
    }
    
    public MethodResolver getMethodResolver() {
        return methodResolver;
    }
    
    public ExpressionResolver getExpressionResolver() {
        return expressionResolver;
    }
    
    public MainWindow getMainWindow() {
        return mainWindow;
    }
    
    public void setMainWindow(MainWindow mainWindow) {
        this.mainWindow = mainWindow;
    }
    
    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }
    
    public void setResourceProvider(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }
    
    public ClientSecurityProvider getSecurityProvider() {
        return securityProvider;
    }
    
    public void setSecurityProvider(ClientSecurityProvider securityProvider) {
        this.securityProvider = securityProvider;
    }
    
}
