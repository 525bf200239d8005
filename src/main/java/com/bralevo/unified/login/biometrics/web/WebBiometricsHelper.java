/*
 * Extends the biometric helper for web login: it also listens to the web login dialog, handles
 * authentication commands, and exposes a hook for URLs the web login loads.
 */
package com.bralevo.unified.login.biometrics.web;

import com.bralevo.unified.commons.webkit.Htcmd;
import com.bralevo.unified.dialogs.biometrics.login.web.WebBiometricsLoginDialog;
import com.bralevo.unified.login.biometrics.BiometricsHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WebBiometricsHelper extends BiometricsHelper, WebBiometricsLoginDialog.Listener {

    /**
     * This is a Kotlin suspend function seen from Java: the caller passes a Continuation and may
     * get COROUTINE_SUSPENDED back instead of a value.
     */
    @Nullable
    Object onWebLoginLoadUrl(@NotNull String url, @NotNull Continuation<? super Unit> continuation);

    void onAuthenticationCommand(@NotNull Htcmd cmd);
}
