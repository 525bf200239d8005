/*
 * Contract for push messaging. init and registerPushApplication take the MiddleLayer, and
 * subscribe takes the UserService. Incoming Firebase RemoteMessages, configuration changes and new
 * intents are routed to the implementation.
 */
package com.bralevo.middle.push;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.bralevo.middle.MiddleLayer;
import com.bralevo.middle.userservice.UserService;

import org.jetbrains.annotations.NotNull;

public interface Push {

    /**
     * Interface constants are implicitly public static final, and the Companion holds the same
     * action string.
     */
    @NotNull String PUSH_OPEN_ACTION = "com.bralevo.unified.PUSH_OPEN";

    /**
     * Refers to the Companion's single shared instance.
     */
    @NotNull
    Push.Companion Companion_2 = Push.Companion.$$INSTANCE;

    void init(@NotNull MiddleLayer middleLayer);

    void registerPushApplication(@NotNull MiddleLayer middleLayer);

    void subscribe(@NotNull UserService userService);

    void handleRemoteMessage(@NotNull RemoteMessage message);

    void onConfigurationChanged(@NotNull Configuration newConfig, @NotNull FragmentActivity activity);

    void onNewIntent(@NotNull Intent intent, @NotNull Context context);

    final class Companion {
        @NotNull
        public static final String PUSH_OPEN_ACTION = "com.bralevo.unified.PUSH_OPEN";

        public static final Companion $$INSTANCE = new Companion();
    }
}
