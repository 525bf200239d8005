package com.bralevo.unified.splashscreen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.addCallback
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.deeplink.DeepLinkNavigator
import com.bralevo.middle.location.strategy.LocationNotEnabledException
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.permissions.PermissionNamePair
import com.bralevo.singleapp.Region
import com.bralevo.singleapp.SingleAppSelectorActivity
import com.bralevo.singleapp.SingleAppUtils
import com.bralevo.unified.BuildConfig
import com.bralevo.unified.MainActivity
import com.bralevo.unified.common.PermissionCheckActivity
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.databinding.ActivitySplashScreenBinding
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.language.LanguageSelectorActivity
import com.bralevo.unified.maintenance.MaintenanceActivity
import com.bralevo.unified.splashscreen.certification_screen.CertificationActivity
import com.bralevo.unified.splashscreen.configschooser.ConfigsChooserActivity
import com.bralevo.unified.splashscreen.configschooser.getPrivatePreferences
import com.bralevo.unified.update.UpdateActivity
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import java.io.File

/**
 * The launcher screen: shows the logo and the loading view while [SplashScreenPresenter] runs the
 * start sequence, and the error, permission, location and country screens that can stop it.
 */
class SplashScreenActivity : PermissionCheckActivity(), SplashScreenContract.View, SplashScreenContract.Navigator,
    AlertButtonListener {

    private lateinit var binding: ActivitySplashScreenBinding
    private lateinit var presenter: SplashScreenContract.Presenter
    private var autoRemovalGames: List<LobbyGameInfo> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Test builds choose their configuration before the start; the chosen one comes back here.
        if (openConfigsSelectionIfRequired()) return
        saveChosenConfigs()

        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.retry.setOnClickListener { presenter.retryClicked() }
        binding.enableServices.setOnClickListener { presenter.onEnableServicesClicked() }
        binding.goToSettings.setOnClickListener { presenter.goToSettingsClicked() }
        binding.showRegionSelector.setOnClickListener { presenter.navigateToSingleAppSelector() }
        binding.debugButton.setOnClickListener { middle.lobby.showDebugWindow(supportFragmentManager) }
        binding.debugButton.visibility = if (BuildConfig.DEBUG) View.VISIBLE else View.GONE
        // A single-app region can be changed from its start screen.
        binding.showRegionSelector.visibility = if (intent.getBooleanExtra(EXTRA_IS_SINGLE_APP, false)) View.VISIBLE else View.GONE
        hideMessages()

        presenter = SplashScreenPresenter(this, this, middle, applicationContext, intent, lifecycleScope)
        onBackPressedDispatcher.addCallback(this) { presenter.onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        if (::presenter.isInitialized) presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        if (::presenter.isInitialized) presenter.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (::presenter.isInitialized) presenter.onNewIntent(intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UPDATE_REQUEST_CODE) {
            // The update screen answers OK only when the app may go on without updating.
            presenter.onBackFromUpdateScreen(resultCode != RESULT_OK)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            NOTIFICATIONS_REQUEST_CODE -> presenter.pushesAllowed()
            NEARBY_DEVICES_REQUEST_CODE -> presenter.navigateToNextScreen()
        }
    }

    override fun onAlertButtonClicked(alertId: Int, buttonId: Int, dialogBundle: Bundle?) {
        val positive = buttonId == Alert.BUTTON_POSITIVE
        when (alertId) {
            ALERT_ID_TRACKING_CONSENT -> presenter.saveTrackingActivityConsent(positive)
            ALERT_ID_NOTIFICATIONS -> if (positive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), NOTIFICATIONS_REQUEST_CODE)
            } else {
                presenter.pushesAllowed()
            }
            ALERT_ID_NEARBY_DEVICES -> if (positive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
                    NEARBY_DEVICES_REQUEST_CODE
                )
            } else {
                presenter.navigateToNextScreen()
            }
            ALERT_ID_AUTO_REMOVAL -> if (positive) presenter.removeGames(autoRemovalGames) else presenter.navigateToNextScreen()
            AlertDialogConstants.ALERT_ID_SHOW_SETTINGS -> if (positive) navigateToApplicationInfo()
        }
    }

    // View

    override fun closeApp() {
        finishAffinity()
    }

    override fun startApp(updatedApkPath: String): Boolean {
        val apk = File(updatedApkPath)
        if (!apk.exists()) return false
        AndroidUtils.installApk(apk, this)
        return true
    }

    override fun removeApp() {
        startActivity(Intent(Intent.ACTION_DELETE, Uri.parse("package:$packageName")))
    }

    override fun updateLogo(style: Style?) {
        style ?: return
        binding.root.applyBasicStyle(style)
        binding.logo.applyStyle(style.getStyleByKey(STYLE_LOGO))
    }

    override fun showCannotConnectToServerError() {
        showRetryMessage(I18N.get(I18N.LOBBY_RECONNECTION_CANNOT_CONNECT))
    }

    override fun showNoInternetError() {
        showRetryMessage(I18N.get(I18N.LOBBY_NO_INTERNET_MESSAGE))
    }

    override fun showCannotDetectLocation() {
        showRetryMessage(I18N.get(I18N.LOBBY_ERROR_TEXT_LOCATION_TIMEOUT))
    }

    override fun showPermissionsDenied(namedPermissions: Array<PermissionNamePair>) {
        hideMessages()
        // Lists the services the start is waiting for, e.g. "Location".
        binding.deniedServicesLabel.text = namedPermissions.map { it.groupName }.distinct().joinToString(", ")
        binding.deniedServicesFrame.visibility = View.VISIBLE
        binding.deniedServicesLabel.visibility = View.VISIBLE
        binding.enableServices.visibility = View.VISIBLE
    }

    override fun showRetry(error: String?) {
        showRetryMessage(error ?: I18N.get(I18N.LOBBY_SOMETHING_WENT_WRONG_MESSAGE))
    }

    override fun showLoadingScreen(shown: Boolean) {
        if (shown) hideMessages()
        binding.loadingFrame.visibility = if (shown) View.VISIBLE else View.GONE
    }

    override fun showLocationNotEnabled(locationNotEnabledException: LocationNotEnabledException) {
        hideMessages()
        binding.goToSettingsLabel.text = I18N.get(I18N.LOBBY_LOCATION_NOT_ENABLED_LABEL)
        binding.goToSettings.text = I18N.get(I18N.LOBBY_LOCATION_NOT_ENABLED_BUTTON)
        binding.goToSettingsFrame.visibility = View.VISIBLE
        binding.goToSettingsLabel.visibility = View.VISIBLE
        binding.goToSettings.visibility = View.VISIBLE
    }

    override fun showNativeMaintenance() {
        hideMessages()
        binding.maintenanceLabel.text = I18N.get(I18N.LOBBY_MAINTENANCE_WORKS_INFO)
        binding.maintenanceFrame.visibility = View.VISIBLE
        binding.maintenanceLabel.visibility = View.VISIBLE
    }

    override fun showNotificationPermissionDialog() {
        Alert.builder()
            .requestId(ALERT_ID_NOTIFICATIONS)
            .message(I18N.get(I18N.LOBBY_ALERT_ALLOW_SEND_PUSH_NOTIFICATION))
            .positiveButton(I18N.get(I18N.LOBBY_ALERT_ALLOW))
            .negativeButton(I18N.get(I18N.LOBBY_ALERT_DENY))
            .show(supportFragmentManager, TAG_NOTIFICATIONS)
    }

    override fun showNearbyDevicesPermissionDialog() {
        Alert.builder()
            .requestId(ALERT_ID_NEARBY_DEVICES)
            .message(I18N.get(I18N.LOBBY_VELVETEC_ALERT_USER_BLUETOOTH_PERMISSION_NOT_GRANTED))
            .positiveButton(I18N.get(I18N.LOBBY_ALERT_ALLOW))
            .negativeButton(I18N.get(I18N.LOBBY_ALERT_DENY))
            .show(supportFragmentManager, TAG_NEARBY_DEVICES)
    }

    override fun showUnknownCountry() {
        showCountryMessage(I18N.get(I18N.LOBBY_LOCATION_UNKNOWN_COUNTRY_LABEL))
    }

    override fun showBlockedCountry() {
        showCountryMessage(I18N.get(I18N.LOBBY_LOCATION_BLOCKED_COUNTRY_LABEL))
    }

    override fun showRootedDevice() {
        showCountryMessage(I18N.get(I18N.LOBBY_ROOTED_DEVICE))
    }

    override fun showTrackingActivityConsentDialog() {
        Alert.builder()
            .requestId(ALERT_ID_TRACKING_CONSENT)
            .message(I18N.get(I18N.LOBBY_ALERT_TRACKING_ACTIVITY_CONSENT_APP_NAME_PLACEHOLDER))
            .positiveButton(I18N.get(I18N.LOBBY_ALERT_ALLOW))
            .negativeButton(I18N.get(I18N.LOBBY_ALERT_TRACKING_ACTIVITY_CONSENT_DENY))
            .show(supportFragmentManager, TAG_TRACKING_CONSENT)
    }

    override fun showAutoRemovalDialog(deprecatedGames: List<LobbyGameInfo>) {
        autoRemovalGames = deprecatedGames
        Alert.builder()
            .requestId(ALERT_ID_AUTO_REMOVAL)
            .title(I18N.get(I18N.LOBBY_ALERT_GAME_MANAGEMENT_AUTO_REMOVAL_TITLE))
            .message(I18N.get(I18N.LOBBY_ALERT_GAME_MANAGEMENT_AUTO_REMOVAL_DESCRIPTION))
            .positiveButton(I18N.get(I18N.LOBBY_ALERT_GAME_MANAGEMENT_AUTO_REMOVAL_POSITIVE))
            .negativeButton(I18N.get(I18N.LOBBY_ALERT_GAME_MANAGEMENT_AUTO_REMOVAL_NEGATIVE))
            .show(supportFragmentManager, TAG_AUTO_REMOVAL)
    }

    // Navigator

    override fun navigateToMainScreen(launchIntent: Intent, needsToStartLauncher: Boolean) {
        val mainIntent = Intent(this, MainActivity::class.java)
        // A deep link or a push the app was opened with is handled by the lobby.
        if (launchIntent.action == DeepLinkNavigator.DEEP_LINK_OPEN_ACTION || launchIntent.data != null) {
            mainIntent.action = launchIntent.action
            mainIntent.data = launchIntent.data
        }
        launchIntent.extras?.let { mainIntent.putExtras(it) }
        if (needsToStartLauncher) {
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(mainIntent)
        finish()
    }

    override fun navigateToSingleAppChooser(gpsLocation: Location?) {
        startActivity(SingleAppSelectorActivity.createIntentOnLaunch(gpsLocation, this))
        finish()
    }

    override fun navigateToSingleAppRegion(region: Region) {
        SingleAppUtils.navigateToRegion(region, this, clearPreviousOnChange = true)
        finish()
    }

    override fun navigateToUpdateScreen(isForce: Boolean, isFromSettings: Boolean) {
        startActivityForResult(Intent(this, UpdateActivity::class.java).apply {
            putExtra(UpdateActivity.EXTRA_KEY_IS_FORCE, isForce)
            putExtra(UpdateActivity.EXTRA_KEY_IS_GOOGLE_PLAY, middle.lobby.isGooglePlayBuild)
        }, UPDATE_REQUEST_CODE)
    }

    override fun navigateToMaintenancePage(url: String) {
        startActivity(Intent(this, MaintenanceActivity::class.java).apply {
            putExtra(Intent.EXTRA_TEXT, url)
        })
        finish()
    }

    override fun closeApplication() {
        finishAffinity()
    }

    override fun closeCurrentScreen() {
        finish()
    }

    override fun navigateToSettings() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    override fun navigateToLanguageSelector() {
        startActivity(Intent(this, LanguageSelectorActivity::class.java).apply { intent.extras?.let { putExtras(it) } })
        finish()
    }

    override fun navigateToApplicationInfo() {
        AndroidUtils.openApplicationSystemSettings(this)
    }

    private fun showRetryMessage(message: String) {
        hideMessages()
        binding.errorLabel.text = message
        binding.retryFrame.visibility = View.VISIBLE
        binding.errorLabel.visibility = View.VISIBLE
        binding.retry.visibility = View.VISIBLE
    }

    // The country and device gates end the start; the app can only be closed from there.
    private fun showCountryMessage(message: String) {
        hideMessages()
        binding.blockedCountryLabel.text = message
        binding.blockedCountryFrame.visibility = View.VISIBLE
        binding.blockedCountryLabel.visibility = View.VISIBLE
    }

    private fun hideMessages() {
        listOf(
            binding.retryFrame, binding.errorLabel, binding.retry,
            binding.deniedServicesFrame, binding.deniedServicesLabel, binding.enableServices,
            binding.goToSettingsFrame, binding.goToSettingsLabel, binding.goToSettings,
            binding.blockedCountryFrame, binding.blockedCountryLabel,
            binding.maintenanceFrame, binding.maintenanceLabel,
        ).forEach { it.visibility = View.GONE }
    }

    /**
     * Builds whose CI resources ask for it open the brand and environment chooser (or the
     * certification code screen) first; those screens start this one again with their choice.
     */
    private fun openConfigsSelectionIfRequired(): Boolean {
        if (intent.getBooleanExtra(ConfigsChooserActivity.CONFIGS_CHOSEN, false)) return false
        val target = when {
            isEnabledFromCI(BuildConfig.SHOW_CERTIFICATION_SCREEN_FROM_CI) -> CertificationActivity::class.java
            isEnabledFromCI(BuildConfig.SHOW_SELECTION_SCREEN_FROM_CI) -> ConfigsChooserActivity::class.java
            else -> return false
        }
        startActivity(Intent(this, target))
        finish()
        return true
    }

    private fun isEnabledFromCI(resourceName: String): Boolean =
        AndroidUtils.getResourceValueByName(this, resourceName, String::class.java, "false").toBoolean()

    // The chooser screens restore the last choice from these preferences.
    private fun saveChosenConfigs() {
        if (!intent.getBooleanExtra(ConfigsChooserActivity.CONFIGS_CHOSEN, false)) return
        getPrivatePreferences().edit()
            .putString(ConfigsChooserActivity.LAST_SELECTED_BRAND, intent.getStringExtra(EXTRA_LOAD_URL))
            .putString(ConfigsChooserActivity.LAST_SELECTED_ENV, intent.getStringExtra(EXTRA_ENV_URL))
            .putString(ConfigsChooserActivity.LAST_SELECTED_CONTENT, intent.getStringExtra(EXTRA_CONTENT_URL))
            .apply()
    }

    companion object {
        const val EXTRA_LOAD_URL = ConfigsChooserActivity.LOAD_PHP
        const val EXTRA_ENV_URL = ConfigsChooserActivity.ENV_PATH
        const val EXTRA_CONTENT_URL = ConfigsChooserActivity.CONTENT_PATH
        const val EXTRA_ASSETS_STRUCTURE = ConfigsChooserActivity.ASSETS_STRUCTURE
        const val EXTRA_IS_SINGLE_APP = "isSingleApp"
        const val EXTRA_CHECK_MAINTENANCE = "checkMaintenance"
        const val EXTRA_SHOW_MAINTENANCE_PAGE = "showMaintenancePage"

        const val UPDATE_REQUEST_CODE = 1
        private const val NOTIFICATIONS_REQUEST_CODE = 11
        private const val NEARBY_DEVICES_REQUEST_CODE = 12

        // Alert ids of the splash's own questions, above the ids AlertDialogConstants gives out.
        private const val ALERT_ID_TRACKING_CONSENT = 120
        private const val ALERT_ID_NOTIFICATIONS = 121
        private const val ALERT_ID_NEARBY_DEVICES = 122
        private const val ALERT_ID_AUTO_REMOVAL = 123

        private const val TAG_TRACKING_CONSENT = "trackingConsentDialog"
        private const val TAG_NOTIFICATIONS = "notificationPermissionDialog"
        private const val TAG_NEARBY_DEVICES = "nearbyDevicesPermissionDialog"
        private const val TAG_AUTO_REMOVAL = "autoRemovalDialog"

        const val STYLE_LOGO = "imageview:logo"

        /**
         * Starts the app with the configuration chosen by a test build or a single-app region.
         */
        fun createIntent(
            context: Context,
            loadUrl: String,
            envType: String,
            contentPath: String? = null,
            isSingleApp: Boolean = false,
        ): Intent = Intent(context, SplashScreenActivity::class.java).apply {
            putExtra(ConfigsChooserActivity.CONFIGS_CHOSEN, true)
            putExtra(EXTRA_LOAD_URL, loadUrl)
            putExtra(EXTRA_ENV_URL, envType)
            contentPath?.let { putExtra(EXTRA_CONTENT_URL, it) }
            putExtra(EXTRA_IS_SINGLE_APP, isSingleApp)
        }
    }
}
