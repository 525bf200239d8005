/*
 * Defines a biometric login helper that is handed a navigator, started, then fed login credentials
 * and setup or offer dialog results. Its state sits in a Parcelable Model holding two dialog and
 * loading flags plus login and password. Setup events are published on a mutable shared flow of
 * Booleans. The navigator receives login events and can close the login screen.
 */
package com.bralevo.unified.login.biometrics;

import android.os.Parcelable;

import com.bralevo.middle.userservice.LoginEvent;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BiometricsHelper {

    void injectNavigator(@NotNull BiometricsHelper.Navigator navigator);

    void onStart();

    @NotNull
    Model getModel();

    @NotNull
    MutableSharedFlow<Boolean> getBiometricsSetupSubject();

    boolean processLogin(@NotNull String loginStr, @Nullable String passwordStr);

    void onSetupDialogContinueClick();

    void onOfferBiometricsResult(@NotNull OfferBiometricsResult result);

    interface Navigator {

        void onLoginProcessed(@NotNull LoginEvent event);

        void closeLogin();
    }

    /**
     * Being Parcelable, the flags and credentials can be written to a Parcel or Bundle and
     * restored later.
     */
    interface Model extends Parcelable {
        boolean getShowEnabledDialog();

        void setShowEnabledDialog(boolean value);

        boolean getShowLoadingView();

        void setShowLoadingView(boolean value);

        @NotNull
        String getLogin();

        void setLogin(@NotNull String value);

        @NotNull
        String getPassword();

        void setPassword(@NotNull String value);
    }
}
