package com.zennetix.sportsdk;

import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Delegate interface for handling WebView API message events
 */
public interface ApiMessageEventHandlerDelegate {

    /**
     * Called when an error message is received from the web content
     * @param message The error message from the web content
     */
    void apiMessageHandlerReceivedErrorMessage(@NotNull String message);

    /**
     * Called when API initialization state changes
     * @param loginState The current login state of the API
     */
    void apiMessageHandlerReceivedApiInitialized(@NotNull ApiLoginState loginState);

    /**
     * Called when a user successfully logs in
     * @param user The user identifier if available
     */
    void apiMessageHandlerReceivedLoggedIn(@Nullable String user);

    /**
     * Called when a user logs out
     * @param reason The reason for logout
     */
    void apiMessageHandlerReceivedLoggedOut(@NotNull ApiLogoutReason reason);

    /**
     * Called when a language setting is received from the web content
     * @param key The preference key for the language
     * @param languageCode The language code value
     */
    void apiMessageHandlerDidReceiveLanguage(
            @NotNull SharedPrefKeys key,
            @NotNull String languageCode
    );

    /**
     * Called when a mojito configuration is received
     * @param mojitoString The mojito configuration string
     */
    void apiMessageHandlerDidReceiveMojito(@NotNull String mojitoString);

    /**
     * Called when the wrapper version needs to be sent to the web content
     */
    void apiMessageHandlerSendWrapperVersion();
}
