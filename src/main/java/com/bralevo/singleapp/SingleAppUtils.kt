/*
 * Works out the app's active region from the repository's region list and the stored region key,
 * optionally reverse-geocoding the device location to an Address, then opens either the sports SDK
 * or the splash screen for that region. navigateToRegion and validateLocation share the
 * isLocationValidated flag. A sports navigation clears the flag so the next validateLocation call
 * checks again. A non-sports navigation drops the deep-link handler, so interceptDeepLink returns
 * false until the SDK is built again. Location checks run on the UI coroutine scope, with
 * geocoding moved to the IO dispatcher.
 */
package com.bralevo.singleapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.analytics.AnalyticsProvider
import com.zennetix.sportsdk.analytics.DefaultAnalyticsProvider
import com.zennetix.sportsdk.push_notifications.BasePushProvider
import com.zennetix.sportsdk.repository.FirebaseRemoteRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.R
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.splashscreen.SplashScreenActivity
import com.bralevo.unified.utils.coroutines.newUiScope
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SingleAppUtils {
    /**
     * Keeps validateLocation from checking more than once until resetLocationValidate or a sports
     * navigation clears it.
     */
    var isLocationValidated = false
    /**
     * Set to the analytics provider given to the SDK in navigateToRegion and cleared on non-sports
     * navigation; interceptDeepLink forwards URIs to it.
     */
    private var deepLinkHandler: AnalyticsProvider? = null
    
    /**
     * Returns null when the repository has no regions or none has the stored key.
     */
    fun getAppRegion(middleLayer: MiddleLayer): Region? {
        val regions = middleLayer.repository.regions ?: emptyList()
        val regionKey = middleLayer.settings.appRegion
        return regions.firstOrNull { it.key == regionKey }
    }
    
    /**
     * Returns the first geocoded address, or null when location is null, the geocoder returns null
     * or an empty list, or an IOException is thrown; the lookup blocks, so validateLocation calls
     * it on the IO dispatcher.
     */
    fun getAddress(context: Context, location: Location?): Address? {
        location?.let {
            val geocoder = Geocoder(context, Locale.getDefault())
            try {
                val addresses = geocoder.getFromLocation(
                    it.latitude,
                    it.longitude,
                    1
                ) ?: return null
                return addresses.firstOrNull()
            } catch (ignored: IOException) {
                // Catches network error sending the request
            }
        }
        return null
    }
    
    /**
     * Unlike getAppRegion, this can pick and persist a region, but only when no region has the
     * stored key and region selection on launch is disabled; e.g. regions A and B, no stored key,
     * address accepted only by B gives B, and no region accepts it gives A.
     */
    fun getDefinedRegion(location: Location?, middleLayer: MiddleLayer, context: Context): Region? {
        val regions = middleLayer.repository.regions ?: return null
        var region = regions.firstOrNull { it.key == middleLayer.settings.appRegion }
        // Thanks to short-circuiting, singleAppConfig is read only when no stored region matched,
        // and it must be loaded by then.
        if (region == null && middleLayer.repository.singleAppConfig!!.isRegionSelectionOnLaunchDisabled) {
            if (regions.isNotEmpty()) {
                // If the address cannot be resolved, nothing is stored and null is returned.
                getAddress(context, location)?.let { address ->
                    region = regions.firstOrNull { it.isLocationCorrect(address) }
                        ?: regions.first()
                    middleLayer.settings.appRegion = region!!.key
                }
            }
        }
        return region
    }
    
    /**
     * Reads the value named singleAppConfigFromCI through AndroidUtils, passing the
     * single_app_config string as the last argument.
     */
    fun Context.getSingleAppConfigUrl(): String {
        return AndroidUtils.getResourceValueByName(
            this,
            "singleAppConfigFromCI",
            String::class.java,
            getString(R.string.single_app_config)
        )
    }
    
    /**
     * The URI is forwarded first; the result tells the caller whether any handler received it.
     */
    fun interceptDeepLink(command: Uri): Boolean {
        deepLinkHandler?.onDeepLinkResult(command)
        return deepLinkHandler != null
    }
       
    /**
     * Sports regions rebuild the SDK and start its screen synchronously; other regions invalidate
     * the middle layer in a coroutine and then open the splash screen with the region's load URL.
     */
    fun navigateToRegion(region: Region, activity: AppCompatActivity, clearPreviousOnChange: Boolean = false, clearCache: Boolean = false) {
        val lobbyApplication = activity.application as LobbyApplication
        if (region.appType == AppType.sports) {
            // Cleared so that validateLocation checks again for the newly chosen region.
            isLocationValidated = false
            SDK.clearCacheConfigs(clearCache)
            val versionInfo = AndroidUtils.getVersionInfo(activity.applicationContext)
            val sdkParams = SDK.SdkParams(
                env = region.envType,
                brandSuffix = region.sportsConfigIdentifier,
                jurisdiction = region.jurisdiction,
                versionName = versionInfo.versionName,
                versionCode = versionInfo.versionCode.toString(),
                applicationId = activity.applicationContext.packageName,
                isDebug = AndroidUtils.isDebugEnabled(activity.applicationInfo),
            )
            SDK.Builder()
                .withSDKParams(sdkParams)
                .withRegionChangeListener { context ->
                    context.startActivity(SingleAppSelectorActivity.createIntentOnRegionChange(lobbyApplication.applicationContext))
                }
                .withCustomRepository(object : FirebaseRemoteRepository(region.envType) {
                    // Reports the region's own config version instead of reading one from
                    // remoteConfig.
                    override fun getFirebaseConfigVersion(remoteConfig: FirebaseRemoteConfig): String {
                        return region.sportsConfigVersion
                    }
                })
                .withAnalyticsProvider(DefaultAnalyticsProvider().also { deepLinkHandler = it })
                .withPushProvider(object: BasePushProvider(com.bralevo.unified.R.color.color_notification, com.bralevo.unified.R.color.color_notification) {
                    override val customerNotificationSmallIcon: Int
                        get() = com.bralevo.unified.R.drawable.notification_icon
                    override val customerNotificationLargeIcon: Int
                        get() = com.bralevo.unified.R.mipmap.ic_launcher
                    override val optInIcon: Int
                        get() = com.bralevo.unified.R.drawable.opt_in_image
                })
                .build()
            val intent = SDK.createIntent(activity)
            // A cache-clearing navigation also resets the task, so the SDK screen becomes the task
            // root; CLEAR_TASK takes effect only together with NEW_TASK.
            if (clearPreviousOnChange || clearCache) {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(intent)
        } else {
            // Deep links are not intercepted while a non-sports region is active.
            deepLinkHandler = null
            newUiScope.launch {
                // The splash intent is built and started only after this call completes.
                lobbyApplication.middleLayer.invalidateOnExit()
                val intent = SplashScreenActivity.createIntent(
                    context = activity,
                    loadUrl = region.loadPhpUrl,
                    envType = region.envType,
                    isSingleApp = true,
                )
                // In this branch only clearPreviousOnChange adds the flags, and clearCache has no
                // effect.
                if (clearPreviousOnChange) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                activity.startActivity(intent)
            }
        }
    }
    
    fun validateLocation(activity: Activity) {
        if (isLocationValidated) return
        // Set before launching, so repeated calls during the check do not start a second one.
        isLocationValidated = true
        newUiScope.launch {
            val application = activity.application as LobbyApplication
            // A failed location lookup is treated as no location, which leads to the default
            // message when the dialog is shown.
            val location: Location? = try {
                application.middleLayer.getLocation(activity)
            } catch (ignore: Exception) {
                null
            }
            val address = withContext(Dispatchers.IO) { getAddress(application.applicationContext, location) }
            val regions = application.middleLayer.repository.regions ?: emptyList()
            val region = regions.firstOrNull { it.key == application.middleLayer.settings.appRegion }
            // The dialog appears only when there are at least two regions and the address is
            // unknown, no region is stored, or the stored region rejects the address; e.g. stored
            // A, address accepted by B gives the placeholder message, and an address no region
            // accepts gives the default one.
            if (regions.size > 1 && (address == null || region == null || !region.isLocationCorrect(address))) {
                val wrongLocationTranslation: String = I18N.get("SINGLE_APP_WRONG_LOCATION")
                val message = if (address != null) {
                    regions.firstOrNull { it.isLocationCorrect(address) }?.let {
                        when {
                            // A [state] placeholder takes precedence over [country], and only one
                            // kind of placeholder is replaced.
                            wrongLocationTranslation.contains("[state]") -> wrongLocationTranslation.replace("[state]", address.adminArea.orEmpty())
                            wrongLocationTranslation.contains("[country]") -> wrongLocationTranslation.replace("[country]", address.countryName)
                            else -> wrongLocationTranslation
                        }
                    } ?: I18N.get("SINGLE_APP_WRONG_LOCATION_DEFAULT")
                } else {
                    I18N.get("SINGLE_APP_WRONG_LOCATION_DEFAULT")
                }
                activity.startActivity(WrongLocationDialogActivity.createIntent(message, activity))
            }
        }
    }
    
    /**
     * Lets the next validateLocation call run its check again.
     */
    fun resetLocationValidate() {
        isLocationValidated = false
    }
}
