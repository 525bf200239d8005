/*
 * Builds the set of analytics trackers from the licensee SDK config, forwards events, screens and
 * URL data to them through one TrackersHub, and adds shared context placeholders to each event
 * first. Two flags control every event. When canTrackUserActivity is false, events are dropped.
 * When the class is not yet initialized, events are buffered in memory and as JSON in
 * SharedPreferences. initialize() rebuilds the trackers and then replays the buffer. Enrichment
 * and delivery of normal events run in a non-cancelable IO coroutine, so callers return before
 * anything is sent.
 */
package com.bralevo.middle.analytics

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.analytics.appsflyer.AppsFlyerTracker
import com.bralevo.middle.analytics.elasticsearch.ElasticSearchTracker
import com.bralevo.middle.analytics.gts.GoogleTagManagerTracker
import com.bralevo.middle.analytics.mexos.MexosAppsFlyerTracker
import com.bralevo.middle.analytics.mixpanel.MixPanelTracker
import com.bralevo.middle.analytics.pt.BralevoTracker
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class AnalyticsImpl(
    private val context: Application,
    private val settings: Settings,
    private var middleLayer: MiddleLayer
) : Analytics {
    /**
     * Single fan-out point: every event, screen tag and URL rewrite goes through this hub, and
     * initialize() clears and refills its tracker list.
     */
    override val tracker = TrackersHub()
    override var lastTaggedScreen: AnalyticsEvent? = null
    /**
     * Starts as a CopyOnWriteArrayList, but sendSavedEvents replaces it with a plain ArrayList or
     * whatever Gson returns.
     */
    private var savedEvents: MutableList<AnalyticsEvent> = CopyOnWriteArrayList()
    /**
     * Keyed by event name, so saving a second start time for the same name overwrites the first.
     */
    private val eventsStartTime: MutableMap<String, Long> = HashMap()
    /**
     * When false, trySendEvent, sendEvent and tagScreen discard events outright rather than
     * buffering them.
     */
    private var canTrackUserActivity = true // enabled by default
    /**
     * Chooses between forwarding to the hub and buffering through saveEvent.
     */
    private var isInitialized = false
    /**
     * Holds the buffered events' JSON under SAVED_EVENTS_KEY and is also handed to BralevoTracker.
     */
    private val mPrefs: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    override fun init(
        initialIntent: Intent, canTrackUserActivity: Boolean) {
        // The flag is set before initialize so that the replay at the end of initialize already
        // honours it.
        this.canTrackUserActivity = canTrackUserActivity
        initialize(initialIntent)
    }

    private fun initialize(initialIntent:Intent){
        val enabledTrackers = middleLayer.repository.requireLicenseeSdkConfig()
        // The hub is cleared and the flag reset first, so events arriving while trackers are
        // rebuilt are buffered instead of reaching a partial tracker list.
        tracker.clearTrackers()
        isInitialized = false
        for (sdkInfo in enabledTrackers.values) {
            val name = sdkInfo.name
            // Names are matched case-insensitively here, except ElasticSearch and
            // BralevoAnalytics, which must match exactly.
            val trackerModel: AbstractTracker? = when {
                MIXPANEL.equals(name, true) -> {
                    MixPanelTracker(middleLayer, context, sdkInfo)
                }
                MEXOS_APPSFLYER.equals(name, true) -> {
                    MexosAppsFlyerTracker(middleLayer, sdkInfo)
                }
                APPSFLYER.equals(name, true) -> {
                    AppsFlyerTracker(middleLayer, sdkInfo, initialIntent)
                }
                GOOGLE_TAG_MANAGER.equals(name, true) -> {
                    GoogleTagManagerTracker(sdkInfo)
                }
                "OtherLevels".equals(name, true) -> {
                    null //We don't support this tracker
                }
                URBAN_AIRSHIP.equals(name, true) -> {
                    null // do not track urbanAirship
                }
                XTREME_PUSH.equals(name, true) -> {
                    null // do not track xtremepush
                }
                ELASTIC_SEARCH == name -> {
                    ElasticSearchTracker(sdkInfo, middleLayer.okHttpClient)
                }
                BRALEVO_ANALYTICS == name -> {
                    BralevoTracker(
                        sdkInfo,
                        middleLayer.okHttpClient,
                        mPrefs,
                        middleLayer.userService
                    )
                }
                else -> {
                    null // different tracker
                }
            }
            if (trackerModel != null) {
                tracker.addTracker(trackerModel)
            }
        }
        // The hub is initialised only after all trackers have been added.
        tracker.init(context)

        // This must come before sendSavedEvents, which returns early while isInitialized is false.
        isInitialized = true
        sendSavedEvents()
    }

    override fun getSpecificDataToInjectToWebView(urlId: String): String {
        return tracker.getSpecificDataToInjectToWebView(urlId)
    }

    /**
     * Enabling replays the buffer, but disabling leaves already buffered events in place.
     */
    override fun setEnabled(canTrackUserActivity: Boolean) {
        this.canTrackUserActivity = canTrackUserActivity
        if (canTrackUserActivity) sendSavedEvents()
    }

    override fun trySendEvent(event: AnalyticsEvent) {
        if (!canTrackUserActivity) {
            return
        }
        if (isInitialized) {
            sendEvent(event)
        } else {
            saveEvent(event)
        }
    }

    /**
     * A null or empty id does nothing. Otherwise a TrackerData carrying only cId is pushed through
     * middleLayer.analytics.tracker.
     */
    override fun updateCustomerId(cId: String?) {
        val cIdCopy: String = cId.orEmpty()
        if (cIdCopy.isNotEmpty()) {
            middleLayer.analytics.tracker.updateWithTrackerData(TrackerData.Builder().run {
                this.cId = cId
                this.build()
            })
        }
    }

    override fun sendEvent(event: AnalyticsEvent) {
        if (!canTrackUserActivity) {
            return
        }
        if (isInitialized) {
            // The settings flag defaults to true. The first "on_sign_in" in any letter case sends
            // an extra "on_first_login" and stores false, so later sign-ins skip it. That extra
            // event goes out synchronously without addNecessaryParams.
            if ("on_sign_in".equals(event.action, ignoreCase = true) && settings.getCustomBool(
                    IS_FIRST_LOGIN, true)) {
                tracker.sendEvent(Events.just("on_first_login"))
                settings.setCustomValue(IS_FIRST_LOGIN, false) // already sent event, do not send anymore
            }
            // Placeholders are added to the caller's event object in place inside the coroutine,
            // and their values reflect state at the time the coroutine runs.
            ioScopeNonCancelable.launch {
                addNecessaryParams(event)
                tracker.sendEvent(event)
            }
        } else {
            saveEvent(event)
        }
    }

    /**
     * Save event start time by key
     * @param eventName The event name used as key
     */
    override fun saveEventStartTime(eventName: String, value: Long) {
        eventsStartTime[eventName] = value
    }

    /**
     * Remove event start time by key
     * @param eventName The event name used as key
     */
    override fun removeEventStartTime(eventName: String): Long? {
        // Returns null when no start time was stored for the name.
        var value: Long? = null
        try {
            value = eventsStartTime.remove(eventName)
        } catch (e: Exception) {
        }
        return value
    }

    /**
     * Compares urlId case-insensitively with each UrlType id. Only REGISTRATION, DEPOSIT,
     * WITHDRAW, PROMOTIONS and TRANSACTIONS map to an event name, for example DEPOSIT's id gives
     * "deposit_opened". Everything else yields null.
     */
    private fun eventTypeForUrlId(urlId: String?): String? {
        val type = UrlType.values()
        for (urlType in type) {
            if (urlType.id.equals(urlId, ignoreCase = true)) {
                when (urlType) {
                    UrlType.REGISTRATION -> return "registration_opened"
                    UrlType.DEPOSIT -> return "deposit_opened"
                    UrlType.WITHDRAW -> return "withdraw_opened"
                    UrlType.PROMOTIONS -> return "promotions_opened"
                    UrlType.TRANSACTIONS -> return "transaction_history_opened"
                    else -> {}
                }
            }
        }
        return null
    }

    override fun replaceUrlParameters(urlId: String, url: String): String {
        return tracker.replaceUrlParameters(urlId, url)
    }

    override fun sendUrlEvent(urlId: String, url: String?) {
        val eventType = eventTypeForUrlId(urlId)
        if (eventType != null) // otherwise, we don't need just to send any event
        {
            // A null url is still passed as the {url} placeholder.
            sendEvent(Events.just(eventType).withPlaceholder("{url}", url))
        }
    }

    override fun tagScreen(screen: AnalyticsEvent) {
        if (!canTrackUserActivity) {
            return
        }
        // Recorded even when the screen is only buffered, but not when tracking is disabled.
        lastTaggedScreen = screen
        if (isInitialized) {
            tracker.tagScreen(screen)
        } else {
            // Buffered screens are later replayed through sendEvent, not tagScreen.
            saveEvent(screen)
        }
    }

    override fun sendPendingEvents() {
        if (!canTrackUserActivity) {
            return
        }
        tracker.sendPendingEvents()
    }

    override fun saveEvents() {
        if (!canTrackUserActivity) {
            return
        }
        tracker.saveEvents()
    }

    private fun saveEvent(event: AnalyticsEvent) {
        // The whole list is re-serialised and written on every call.
        savedEvents.add(event)
        if (mPrefs != null) {
            val gson = Gson()
            val json = gson.toJson(savedEvents)
            mPrefs.edit().putString(SAVED_EVENTS_KEY, json).apply()
        }
    }

    private fun sendSavedEvents() {
        if (!canTrackUserActivity || !isInitialized) {
            return
        }
        // The in-memory list is replaced by the persisted copy, which already holds every event
        // saved since the key was last removed.
        savedEvents = ArrayList()
        try {
            if (mPrefs != null) {
                // If nothing was stored, the default "{}" is not a JSON array, so Gson throws. The
                // exception is logged and the list stays empty.
                val json = mPrefs.getString(SAVED_EVENTS_KEY, JSONObject().toString())
                val type = object : TypeToken<MutableList<AnalyticsEvent?>>() {}.type
                val gson = Gson()
                savedEvents = gson.fromJson(json, type)
                // The key is removed only after a successful parse, so stored events are replayed
                // once.
                mPrefs.edit().remove(SAVED_EVENTS_KEY).apply()
            }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
        if (!savedEvents.isNullOrEmpty()) {
            for (event in savedEvents) {
                // Each event goes back through sendEvent's checks, so it is buffered again if
                // tracking was turned off meanwhile.
                sendEvent(event)
            }
        }
        savedEvents.clear()
    }

    /**
     * After this, events are buffered until initialize runs again. canTrackUserActivity is left
     * unchanged.
     */
    fun dispose() {
        tracker.stop()
        tracker.clearTrackers()
        isInitialized = false
    }

    /**
     * Each placeholder is filled only when the caller has not already set it, so caller-supplied
     * values always win over these defaults.
     */
    private fun addNecessaryParams(event: AnalyticsEvent) {
        var value: String?
        if (!event.placeholders.containsKey("{username}")) {
            value = middleLayer.repository.userInfo.loginCredentials.userName
            // With an empty username the {username} placeholder stays unset.
            if (!TextUtils.isEmpty(value)) {
                event.withPlaceholder("{username}", value)
            } else {
                event.placeholders.remove("{username}")
            }
        }
        if (!event.placeholders.containsKey("{playMode}")) {
            // {playMode} follows repository login state and gives "real" or "anonymous", while
            // {mode} below uses userService and gives "real" or "guest".
            value = if (middleLayer.repository.userInfo.isLoggedIn) "real" else "anonymous"
            event.withPlaceholder("{playMode}", value)
        }
        if (!event.placeholders.containsKey("{originId}")) {
            value =
                middleLayer.repository.configs.licenseeEnvironmentConfig.casinoName
            event.withPlaceholder("{originId}", value)
        }
        if (!event.placeholders.containsKey("{serial}")) {
            // networkConfiguration must be set before events are sent, because a null value throws
            // here inside the coroutine.
            value =
                middleLayer.network.networkConfiguration!!.deviceId
            event.withPlaceholder("{serial}", value)
        }
        if (!event.placeholders.containsKey("{env}")) {
            val networkConfiguration = middleLayer.network.networkConfiguration
            // Joins three fields with semicolons. For example, osName "Android", osVersion "14"
            // and deviceType "phone" give "Android;14;phone".
            value = (networkConfiguration!!.osName
                    + ';'.toString() + networkConfiguration.osVersion
                    + ';'.toString() + networkConfiguration.deviceType)
            event.withPlaceholder("{env}", value)
        }
        if (!event.placeholders.containsKey("{clientVersion}")) {
            value = middleLayer.repository.aboutInfo?.versionName
            event.withPlaceholder("{clientVersion}", value)
        }
        if (!event.placeholders.containsKey("{clientSessionId}")) {
            event.withPlaceholder("{clientSessionId}", middleLayer.repository.clientSessionId)
        }
        if (!event.placeholders.containsKey("{app_version}")) {
            try {
                // If the package lookup throws, the stack trace is printed and {app_version} is
                // simply left unset.
                value = getAppVersion(context)
                event.withPlaceholder("{app_version}", value)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        // {state} and {country} are added only when an address is known and the field is non-null.
        val state = if (middleLayer.address != null) middleLayer.address!!.adminArea else null
        if (!event.placeholders.containsKey("{state}") && state != null) {
            try {
                event.withPlaceholder("{state}", state)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        val country = if (middleLayer.address != null) middleLayer.address!!.countryCode else null
        if (!event.placeholders.containsKey("{country}") && country != null) {
            try {
                event.withPlaceholder("{country}", country)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        // The regulation type is read on every call, even when the placeholder is already present.
        val regulationType = middleLayer.repository.getRegulationConfig().type
        if (!event.placeholders.containsKey("{regulation}")) {
            try {
                event.withPlaceholder("{regulation}", regulationType)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        if (!event.placeholders.containsKey("{orientation}")) {
            event.withPlaceholder("{orientation}", getDeviceOrientation(context))
        }
        if (!event.placeholders.containsKey("{network}")) {
            event.withPlaceholder("{network}", AndroidUtils.getNetworkType(context))
        }
        if (!event.placeholders.containsKey("{device_type}")) {
            event.withPlaceholder("{device_type}", AndroidUtils.deviceType)
        }
        if (!event.placeholders.containsKey("{device_resolution}")) {
            event.withPlaceholder(
                "{device_resolution}", AndroidUtils.getResolution(
                    context
                )
            )
        }
        if (!event.placeholders.containsKey("{device_model}")) {
            event.withPlaceholder("{device_model}", Build.MODEL)
        }
        if (!event.placeholders.containsKey("{country_code}")) {
            if (middleLayer.repository.currentCountryCode.isNotBlank()) {
                event.withPlaceholder(
                    "{country_code}",
                    middleLayer.repository.currentCountryCode
                )
            }
        }
        if (!event.placeholders.containsKey("{installed_games_number}")) {
            // The downloaded-games count is added only once the game layer is initialised.
            if (middleLayer.gameLayer.isInitialized) {
                event.withPlaceholder(
                    "{installed_games_number}", middleLayer.gameLayer.gameManagement
                        .downloadedGamesCount.get().toString()
                )
            }
        }
        if (!event.placeholders.containsKey("{favorites_games_number}")) {
            event.withPlaceholder(
                "{favorites_games_number}",
                middleLayer.gamesRepository.favoritesCount.toString()
            )
        }
        if (!event.placeholders.containsKey("{playerid}")) {
            event.withPlaceholder("{playerid}", getPlayerId())
        }
        if (!event.placeholders.containsKey("{clientPlatform}")) {
            value =
                middleLayer.repository.configs.licenseeEnvironmentConfig.clientPlatform
            event.withPlaceholder("{clientPlatform}", value)
        }
        if (!event.placeholders.containsKey("{casino}")) {
            value =
                middleLayer.repository.configs.licenseeEnvironmentConfig.casinoName
            event.withPlaceholder("{casino}", value)
        }
        if (!event.placeholders.containsKey("{language}")) {
            event.withPlaceholder("{language}", I18N.get().currentLocale)
        }
        if (!event.placeholders.containsKey("{timeStamp}")) {
            event.withPlaceholder("{timeStamp}", System.currentTimeMillis().toString())
        }
        if (!event.placeholders.containsKey("{mode}")) {
            val playMode = if (middleLayer.userService.getUserState().isLoggedIn) "real"
            else "guest"
            event.withPlaceholder("{mode}", playMode)
        }
        // When the hub holds a customer id, it fills both {customerID} and {userId}.
        val customerId = tracker.userData.customerId
        if (!customerId.isNullOrEmpty()) {
            if (!event.placeholders.containsKey("{customerID}")) {
                event.withPlaceholder("{customerID}", tracker.userData.customerId)
            }
            if (!event.placeholders.containsKey("{userId}")) {
                event.withPlaceholder("{userId}", tracker.userData.customerId)
            }
        }
    }

    private fun getPlayerId() : String{
        return middleLayer.userService.getUserState().userId
    }

    companion object {
        const val PREFS = "analytics_prefs"
        const val GOOGLE_TAG_MANAGER = "Firebase"
        const val MIXPANEL = "MixPanel"
        const val APPSFLYER = "AppsFlyer"
        const val MEXOS_APPSFLYER = "Mexos AppsFlyer"
        const val URBAN_AIRSHIP = "UrbanAirship"
        const val XTREME_PUSH = "Xtremepush"
        const val BRANCH = "Branch"
        const val ELASTIC_SEARCH = "ElasticSearch"
        const val BRALEVO_ANALYTICS = "BralevoAnalytics"
        const val CASINO_ANALYTICS = "CasinoAnalytics"
        const val SAVED_EVENTS_KEY = "saved_events_key"
        const val OTHER_LEVELS = "OtherLevels"

        const val IS_FIRST_LOGIN = "first_login"

        @Throws(PackageManager.NameNotFoundException::class)
        private fun getAppVersion(context: Context): String {
            val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
            val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName.toString()
            return String.format("%s.%s", versionName, versionCode)
        }

        private fun getDeviceOrientation(context: Context): String {
            // Any orientation other than landscape, including undefined, is reported as
            // "portrait".
            return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"
        }
    }
}
