package com.ralvotra.rcp.custom;

import com.ralvotra.rcp.framework.ClientContext;
import com.ralvotra.rcp.framework.ResourceProvider;

import java.net.URL;

/**
 * Finds resources through the client's class loader; a leading "/" is optional.
 */
public class DefaultResourceProvider implements ResourceProvider {

    public URL getResource(String name) {
        ClassLoader loader = ClientContext.getCurrentContext().getClassLoader();
        if (loader == null) loader = getClass().getClassLoader();

        return loader.getResource(name.startsWith("/") ? name.substring(1) : name);
    }
}
