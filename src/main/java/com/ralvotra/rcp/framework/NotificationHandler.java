package com.ralvotra.rcp.framework;

/**
 * Receiver of the messages a NotificationProvider publishes.
 */
public interface NotificationHandler {
}
