package com.bralevo.system.common.types.galaxy;

/**
 * Marker for payloads that the server pushes without a request.
 */
public interface INotification {
}
