/*
 * Callback interface with untyped event and message hooks plus teardown notifications.
 */
package com.ralvotra.rcp.framework;

public interface  EventListener {
    void onEvent(Object event);
    void onMessage(Object value);
    void onDestroy();
    void onUnregister();
}
