package com.ralvotra.rcp.framework;

import java.net.URL;

/**
 * Finds the client's resources, such as icons, by name.
 */
public interface ResourceProvider {
    URL getResource(String name);
}
