/*
 * Declares a certificate source that loads a certificate map for an application and turns a
 * certificate id into a CertificatesUi result.
 */
package com.bralevo.unified.splashscreen.certification_screen.certificates;

import android.app.Application;

import com.bralevo.unified.splashscreen.configschooser.CertificatesUi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CertificatesManager {

    /**
     * Java form of a Kotlin suspend function: the result is either the value or a suspension
     * marker.
     */
    @Nullable
    Object fetchCertificateMap(@NotNull Application application, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    public CertificatesUi verifyCertificateId(@NotNull String certificateId);

}
