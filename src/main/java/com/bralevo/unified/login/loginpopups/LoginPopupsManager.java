/*
 * Describes the login popup handler, registered as a lifecycle observer so it can follow its
 * host's lifecycle. Its biometrics helper is injected after creation. It emits string pairs for
 * game launches as a flow, saves state into a Bundle, and receives popup button presses and login
 * events.
 */
package com.bralevo.unified.login.loginpopups;

import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;

import com.bralevo.middle.userservice.LoginEvent;
import com.bralevo.unified.login.biometrics.BiometricsHelper;

import kotlin.Pair;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoginPopupsManager extends LifecycleObserver {
    void injectBiometricsHelper(@NotNull BiometricsHelper biometricsHelper);
    @NotNull Flow<Pair<String, String>> launchGameListener();
    void onSaveInstanceState(@NotNull Bundle outState);
    void onLoginPopupButtonPressed(int id, int action, @Nullable Bundle data);
    void processLogin(@NotNull LoginEvent event);
    void setShowLoginAfterLogout(boolean showLoginAfterLogout);
    boolean getShowLoginAfterLogout();
}
