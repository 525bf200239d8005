package com.bralevo.unified.splashscreen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.configmanager.ImsConnectionException
import com.bralevo.middle.deeplink.DeepLinkNavigator
import com.bralevo.middle.location.strategy.LocationNotEnabledException
import com.bralevo.middle.location.strategy.NoLocationException
import com.bralevo.middle.maintenance.Maintenance
import com.bralevo.middle.network.Network
import com.bralevo.middle.regulation.LobbyRegulationManager
import com.bralevo.middle.update.UpdateManager
import com.bralevo.middle.validateLocationAndCountry
import com.bralevo.singleapp.SingleAppUtils
import com.bralevo.singleapp.SingleAppUtils.getSingleAppConfigUrl
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.model.TrackUserActivityType
import com.bralevo.unified.main.gamelist.GameListInteractor
import com.bralevo.unified.utils.Logger
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the start sequence of the app: the configuration through the middle layer, the location,
 * country and device gates, then the one-time questions, and finally the way on to the lobby.
 * Every gate that fails stops the sequence on its own screen; retry starts it again.
 */
class SplashScreenPresenter(
    private val view: SplashScreenContract.View,
    private val navigator: SplashScreenContract.Navigator,
    private val middle: MiddleLayer,
    private val context: Context,
    private var launchIntent: Intent,
    private val uiScope: CoroutineScope,
) : SplashScreenContract.Presenter {

    private var loadingJob: Job? = null
    private var isLoading = false
    private var isLoaded = false
    private var isResumed = false
    private var isForceUpdate = false
    private var autoRemovalAsked = false
    private var nearbyDevicesAsked = false
    // The settings write on their IO scope, so the stored answer may not be readable yet when the next question is picked.
    private var trackingConsentAsked = false
    private var notificationsAsked = false

    override fun onResume() {
        isResumed = true
        // The sequence runs once per screen; a retry or a new intent starts it again.
        if (loadingJob == null && !isLoaded) {
            startLoading(checkUpdate = true)
        }
    }

    override fun onPause() {
        isResumed = false
    }

    override fun onNewIntent(intent: Intent) {
        // A deep link that arrives while the configuration loads goes on to the lobby with it.
        launchIntent = intent
    }

    override fun updateLoadingView() {
        view.showLoadingScreen(isLoading)
    }

    override fun retryClicked() {
        loadingJob?.cancel()
        loadingJob = null
        isLoaded = false
        startLoading(checkUpdate = true)
    }

    override fun onBackPressed() {
        loadingJob?.cancel()
        navigator.closeApplication()
    }

    override fun onEnableServicesClicked() {
        uiScope.launch {
            // Permissions the user turned down for good can only be granted in the app's settings.
            if (middle.permissionManager.werePermissionsRequested() && !middle.permissionManager.requestDeniedPermissions()) {
                navigator.navigateToApplicationInfo()
            } else {
                retryClicked()
            }
        }
    }

    override fun goToSettingsClicked() {
        navigator.navigateToSettings()
    }

    override fun navigateToSingleAppSelector() {
        uiScope.launch {
            navigator.navigateToSingleAppChooser(middle.getLocation(context))
        }
    }

    override fun onLocationResolved(isBayadCountry: Boolean) {
        // A country the licensee does not serve ends the start here.
        if (isBayadCountry) {
            showLoading(false)
            view.showBlockedCountry()
        } else {
            navigateToNextScreen()
        }
    }

    override fun onBackFromUpdateScreen(isUpdateRequired: Boolean) {
        // Without the forced update the app may not go on; an optional one may be skipped.
        if (isUpdateRequired && isForceUpdate) {
            navigator.closeApplication()
        } else {
            startLoading(checkUpdate = false)
        }
    }

    override fun saveTrackingActivityConsent(isAllowed: Boolean) {
        middle.settings.setAllowTrackingActivity(isAllowed)
        middle.settings.setAllowTrackingActivityConsentDialogShown(true)
        middle.analytics.setEnabled(isAllowed)
        navigateToNextScreen()
    }

    override fun pushesAllowed() {
        middle.settings.notificationPermissionDialogShown = true
        navigateToNextScreen()
    }

    override fun removeGames(games: List<LobbyGameInfo>) {
        uiScope.launch {
            try {
                middle.gameManagement.removeGames(games)
            } catch (e: Exception) {
                Logger.e(e)
            }
            navigateToNextScreen()
        }
    }

    /**
     * Asks the one-time questions that are still open, one at a time (each answer comes back
     * here), then leaves the splash for the lobby.
     */
    override fun navigateToNextScreen() {
        if (!isLoaded) return
        val settings = middle.settings
        when {
            isTrackingConsentNeeded() -> {
                trackingConsentAsked = true
                view.showTrackingActivityConsentDialog()
            }
            isNotificationQuestionNeeded() -> {
                notificationsAsked = true
                view.showNotificationPermissionDialog()
            }
            isNearbyDevicesQuestionNeeded() -> {
                nearbyDevicesAsked = true
                settings.nearbyDevicesPermissionDialogShown = true
                view.showNearbyDevicesPermissionDialog()
            }
            !autoRemovalAsked && middle.gameManagement.autoRemovingStatus -> {
                autoRemovalAsked = true
                uiScope.launch {
                    val deprecatedGames = try {
                        middle.gameManagement.getSuggestedForRemovingGames().orEmpty()
                    } catch (e: Exception) {
                        Logger.e(e)
                        emptyList()
                    }
                    if (deprecatedGames.isEmpty()) navigateToNextScreen() else view.showAutoRemovalDialog(deprecatedGames)
                }
            }
            else -> {
                settings.isFirstLaunch = false
                // A link opened from outside the app starts the lobby on a task of its own.
                navigator.navigateToMainScreen(launchIntent, launchIntent.action == DeepLinkNavigator.DEEP_LINK_OPEN_ACTION)
            }
        }
    }

    private fun startLoading(checkUpdate: Boolean) {
        showLoading(true)
        loadingJob = uiScope.launch {
            try {
                load(checkUpdate)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

    private suspend fun load(checkUpdate: Boolean) {
        // A test build may show the maintenance screen on request.
        if (launchIntent.getBooleanExtra(SplashScreenActivity.EXTRA_SHOW_MAINTENANCE_PAGE, false)) {
            showLoading(false)
            view.showNativeMaintenance()
            return
        }
        if (isRootCheckEnabled() && isDeviceRooted()) {
            showLoading(false)
            view.showRootedDevice()
            return
        }
        // A single-app build first picks its region; the region's own configuration follows.
        val singleAppConfigName = context.getSingleAppConfigUrl()
        if (singleAppConfigName.isNotEmpty() && !launchIntent.getBooleanExtra(SplashScreenActivity.EXTRA_IS_SINGLE_APP, false)) {
            middle.loadSingleAppConfigFull(singleAppConfigName)
            // The region follows the location, so its permission is asked for first; the chooser also works without it.
            val permissionManager = middle.permissionManager
            if (permissionManager.hasDeniedPermissions()) permissionManager.requestDeniedPermissions()
            val location = middle.getLocation(context)
            val region = SingleAppUtils.getDefinedRegion(location, middle, context)
            if (region != null) navigator.navigateToSingleAppRegion(region) else navigator.navigateToSingleAppChooser(location)
            return
        }
        middle.loadInitialConfigs(
            launchIntent.getBooleanExtra(SplashScreenActivity.EXTRA_CHECK_MAINTENANCE, true),
            checkUpdate,
            launchIntent.getStringExtra(SplashScreenActivity.EXTRA_LOAD_URL),
            launchIntent.getStringExtra(SplashScreenActivity.EXTRA_ENV_URL),
            launchIntent.getStringExtra(SplashScreenActivity.EXTRA_CONTENT_URL),
            launchIntent,
            launchIntent.getStringExtra(SplashScreenActivity.EXTRA_ASSETS_STRUCTURE),
        )
        // The lobby's game list follows the loaded configuration from here on.
        GameListInteractor.init(middle)
        view.updateLogo(middle.lobbyRepository.commonStyles.getConfigStyle(SPLASH_SCREEN_STYLE))
        // The language is chosen once, before the lobby opens in it.
        val languageConfig = middle.repository.configs.licenseeSettings.language
        if (languageConfig.isLanguageSelectorEnabled && languageConfig.supportedLanguages.size > 1 && !middle.languageManager.languageSelected()) {
            navigator.navigateToLanguageSelector()
            return
        }
        if (middle.isLocationCheckEnabled()) {
            // The location gate needs the location permission; without it the start stops here.
            val permissionManager = middle.permissionManager
            if (permissionManager.hasDeniedPermissions() && !permissionManager.requestDeniedPermissions()) {
                showLoading(false)
                view.showPermissionsDenied(permissionManager.deniedPermissionGroupNameList)
                return
            }
            try {
                middle.validateLocationAndCountry()
            } catch (e: LobbyRegulationManager.BlockedCountryException) {
                isLoaded = true
                onLocationResolved(true)
                return
            }
        }
        isLoaded = true
        showLoading(false)
        onLocationResolved(false)
    }

    private fun handleError(e: Throwable) {
        Logger.e(e)
        showLoading(false)
        when (e) {
            is Network.NoInternetException -> view.showNoInternetError()
            is ImsConnectionException -> view.showCannotConnectToServerError()
            is Maintenance.MaintenanceHappeningException -> {
                val pageUrl = e.pageUrl ?: middle.maintenance.getDefaultPageUrl()
                if (pageUrl.isNullOrEmpty()) view.showNativeMaintenance() else navigator.navigateToMaintenancePage(pageUrl)
            }
            is UpdateManager.ForceUpdateAvailableException, is UpdateManager.GooglePlayForceUpdateAvailableException -> {
                isForceUpdate = true
                navigator.navigateToUpdateScreen(true, false)
            }
            is UpdateManager.OptionalUpdateAvailableException, is UpdateManager.GooglePlayOptionalUpdateAvailableException -> {
                isForceUpdate = false
                navigator.navigateToUpdateScreen(false, false)
            }
            is LocationNotEnabledException -> view.showLocationNotEnabled(e)
            is NoLocationException -> view.showCannotDetectLocation()
            is LobbyRegulationManager.UnknownCountryException -> view.showUnknownCountry()
            is LobbyRegulationManager.BlockedCountryException -> view.showBlockedCountry()
            else -> view.showRetry(e.message)
        }
    }

    private fun showLoading(shown: Boolean) {
        isLoading = shown
        view.showLoadingScreen(shown)
    }

    private fun isTrackingConsentNeeded(): Boolean =
        !trackingConsentAsked &&
            middle.repository.configs.licenseeSettings.trackUserActivity != TrackUserActivityType.ENABLED &&
            !middle.settings.allowTrackingActivityConsentDialogShown

    private fun isNotificationQuestionNeeded(): Boolean =
        !notificationsAsked &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !middle.settings.notificationPermissionDialogShown &&
            !isGranted(Manifest.permission.POST_NOTIFICATIONS)

    // The geolocation check scans for Bluetooth devices, so it asks for them only when it is on.
    private fun isNearbyDevicesQuestionNeeded(): Boolean =
        !nearbyDevicesAsked &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            middle.velveTecHelper.isVelveTecEnabledInConfigs &&
            !middle.settings.nearbyDevicesPermissionDialogShown &&
            !isGranted(Manifest.permission.BLUETOOTH_SCAN)

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun isRootCheckEnabled(): Boolean =
        AndroidUtils.getResourceValueByName(
            context, com.bralevo.middle.BuildConfig.DEFAULT_ROOT_CHECKING_FROM_CI, String::class.java, "false"
        ).toBoolean()

    // A rooted device carries the su binary on one of the system paths.
    private fun isDeviceRooted(): Boolean =
        SU_PATHS.any { File(it).exists() }

    companion object {
        const val SPLASH_SCREEN_STYLE = "screen_splash:splash_screen"

        private val SU_PATHS = listOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/sd/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su", "/su/bin/su"
        )
    }
}
