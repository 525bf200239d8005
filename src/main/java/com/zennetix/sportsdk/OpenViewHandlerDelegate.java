package com.zennetix.sportsdk;

import com.zennetix.sportsdk.utils.DataMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for handling view-related operations within the WebView content.
 * Provides callbacks for various UI operations like opening views, receiving data, and handling alerts.
 */
public interface OpenViewHandlerDelegate {
    /**
     * Called to open the settings view
     *
     * @param animated Whether to animate the view transition
     */
    void apiMessageHandlerReceivedOpenSettings(boolean animated);

    /**
     * Called to open the login view
     *
     * @param animated Whether to animate the view transition
     */
    void apiMessageHandlerReceivedOpenLogin(boolean animated);

    /**
     * Called to open a custom view with optional data
     *
     * @param data The data message containing configuration for the custom view
     */

    void apiMessageHandlerReceivedOpenCustom(@Nullable DataMessage data);

    /**
     * Called when a data message is received from the web content
     *
     * @param dataMessage The data message received
     */
    void apiMessageHandlerDidReceive(@Nullable DataMessage dataMessage);

    /**
     * Called when setting the remember me state
     *
     * @param val The remember me state
     */
    default void apiMessageHandlerDidReceiveRememberMe(boolean val) {
        // Default empty implementation
    }

    /**
     * Called when widget login is initiated
     */
    default void apiMessageHandlerDidReceiveWidgetLogin() {
        // Default empty implementation
    }

    /**
     * Called when an alert message needs to be displayed
     *
     * @param msg The message to display in the alert
     */
    void apiMessageHandlerDidReceiveAlertMessage(@NotNull String msg);

    /**
     * Static forms of the default implementations, for implementers that delegate explicitly
     */
    final class DefaultImpls {
        /**
         * Static form of the default apiMessageHandlerDidReceiveRememberMe. It ignores both
         * delegate and val, so forwarding here gives the same no-op as not overriding the method.
         */
        public static void apiMessageHandlerDidReceiveRememberMe(@NotNull OpenViewHandlerDelegate delegate, boolean val) {}

        /**
         * Static form of the default apiMessageHandlerDidReceiveWidgetLogin. Delegate is accepted
         * but never read, so calling it has no effect.
         */
        public static void apiMessageHandlerDidReceiveWidgetLogin(@NotNull OpenViewHandlerDelegate delegate) {}
    }

}
