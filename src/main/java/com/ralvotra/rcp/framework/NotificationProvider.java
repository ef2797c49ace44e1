/*
 * Contract for registering and removing handlers, publishing messages, marking messages read, and
 * closing the provider.
 */
package com.ralvotra.rcp.framework;

public interface NotificationProvider {
    public void add(NotificationHandler handler);
    public boolean remove(NotificationHandler handler);
    public void publish(Object message);
    public void markAsRead(Object message);
    public void close();
}
