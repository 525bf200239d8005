/*
 * Defines the splash screen's contract as three nested interfaces: View shows loading, error,
 * permission, consent and removal prompts, Presenter takes lifecycle callbacks and user choices,
 * and Navigator moves to other screens or closes the app. The interfaces share no state and fix no
 * call order themselves, so the order in which a retry, a settings click or a resolved location
 * leads to navigation is decided by the classes that implement them.
 */
package com.bralevo.unified.splashscreen;

import android.content.Intent;
import android.location.Location;

import com.bralevo.middle.location.strategy.LocationNotEnabledException;
import com.bralevo.middle.model.config.lobby.style.Style;
import com.bralevo.middle.permissions.PermissionNamePair;
import com.bralevo.singleapp.Region;
import com.bralevo.unified.commons.model.LobbyGameInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds no members of its own and serves only to group the three interfaces under one name.
 */
public final class SplashScreenContract {

    public interface View {

        void closeApp();

        /**
         * Takes the path of an updated package; what the boolean result signals is up to the
         * implementation.
         */
        boolean startApp(@NotNull String updatedApkPath);

        void removeApp();

        void updateLogo(@Nullable Style style);

        void showCannotConnectToServerError();

        void showNoInternetError();

        void showCannotDetectLocation();

        void showPermissionsDenied(@NotNull PermissionNamePair[] namedPermissions);

        /**
         * The error text may be null, so a retry prompt must also work with no message.
         */
        void showRetry(@Nullable String error);

        void showLoadingScreen(boolean shown);

        void showLocationNotEnabled(@NotNull LocationNotEnabledException locationNotEnabledException);

        void showNativeMaintenance();

        void showNotificationPermissionDialog();

        void showNearbyDevicesPermissionDialog();

        void showUnknownCountry();

        void showBlockedCountry();

        void showRootedDevice();

        void showTrackingActivityConsentDialog();

        void showAutoRemovalDialog(@NotNull List<LobbyGameInfo> deprecatedGames);
    }

    public interface Presenter {

        void onEnableServicesClicked();

        void updateLoadingView();

        void onResume();

        void onPause();

        void onLocationResolved(boolean isBayadCountry);

        void onBackPressed();

        void onNewIntent(@NotNull Intent intent);

        void navigateToNextScreen();

        void retryClicked();

        void goToSettingsClicked();

        void navigateToSingleAppSelector();

        void saveTrackingActivityConsent(boolean isAllowed);

        void pushesAllowed();

        void onBackFromUpdateScreen(boolean isUpdateRequired);

        void removeGames(@NotNull List<LobbyGameInfo> games);
    }

    public interface Navigator {

        void navigateToMainScreen(@NotNull Intent launchIntent, boolean needsToStartLauncher);

        /**
         * The location may be null, so the chooser must cope without a GPS fix.
         */
        void navigateToSingleAppChooser(@Nullable Location gpsLocation);

        void navigateToSingleAppRegion(@NotNull Region region);

        void navigateToUpdateScreen(boolean isForce, boolean isFromSettings);

        void navigateToMaintenancePage(@NotNull String url);

        void closeApplication();

        void closeCurrentScreen();

        void navigateToSettings();

        void navigateToLanguageSelector();

        void navigateToApplicationInfo();
    }
}
