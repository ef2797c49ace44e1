package com.ralvotra.rcp.framework;

/**
 * Tells whether the user holds a permission, such as "controller.action".
 */
public interface ClientSecurityProvider {
    boolean checkPermission(String permission);
}
