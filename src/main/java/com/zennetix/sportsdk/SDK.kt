/*
 * Holds process-wide SDK state that is set up once and then shared by the rest of the SDK. Builder
 * collects optional collaborators, and build() requires SdkParams before calling init, which fills
 * in default analytics, payment and push providers wherever null was given. initConfigs later
 * stores the Config, initializes analytics, logs a launch event, and optionally sets up push and
 * the rate-my-app counter. init must run before initConfigs, because reading an unassigned
 * lateinit provider throws UninitializedPropertyAccessException; start then opens
 * MainWebViewActivity.
 */
package com.zennetix.sportsdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.zennetix.sportsdk.analytics.AnalyticsEvent
import com.zennetix.sportsdk.analytics.AnalyticsProvider
import com.zennetix.sportsdk.analytics.EventType
import com.zennetix.sportsdk.master_configs.CustomerPaymentMethods
import com.zennetix.sportsdk.master_configs.CustomerViewHandler
import com.zennetix.sportsdk.push_notifications.CustomerPushProvider
import com.zennetix.sportsdk.push_notifications.PushHandler
import com.zennetix.sportsdk.ratemyapp.LaunchCounter
import com.zennetix.sportsdk.repository.Repository
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.repository.data.SDKConfig
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys

object SDK {

    /**
     * Assigned only in initConfigs when rateMyApp is enabled, so reading it in any other case
     * throws UninitializedPropertyAccessException.
     */
    lateinit var launchCounter: LaunchCounter
    /**
     * These three are assigned only by init, which substitutes defaults for null arguments, so
     * they are readable once init has run.
     */
    internal lateinit var analyticsProvider: AnalyticsProvider
    internal lateinit var pushProvider: CustomerPushProvider
    internal lateinit var paymentMethods: CustomerPaymentMethods

    internal var customViewHandler: CustomerViewHandler? = null
    internal var repository: Repository? = null
    internal var clearCacheConfigs: Boolean = false
    var config: Config? = null
    var sdkParams: SdkParams = SdkParams()
    internal var customString = CustomString()
    /**
     * A no-op until init replaces it; switchSingleAppRegion just forwards to it.
     */
    var regionChangeListener: (Activity) -> Unit = {}

    /**
     * Besides storing the flag, drops the current config, so config stays null until initConfigs
     * assigns it again.
     */
    fun clearCacheConfigs(clearCacheConfigs: Boolean) {
        this.clearCacheConfigs = clearCacheConfigs
        config = null
    }

    /**
     * Each flavor check is an exact, case-sensitive string match, so the default empty flavor
     * matches none of them.
     */
    internal val isHollandCasino: Boolean
        get() = sdkParams.flavor == "hollandCasino"

    internal val isCoreWrapper: Boolean
        get() = sdkParams.flavor == "bralevoOne"

    internal val isMagicBetting: Boolean
        get() = sdkParams.flavor == "magicBetting"

    internal val isOpap: Boolean
        get() = sdkParams.flavor == "opap"

    internal val isGoldRush: Boolean
        get() = sdkParams.flavor == "goldRush"

    /**
     * Each call increments the counters again, so calling this twice in one run counts two
     * launches.
     */
    internal fun initConfigs(configPassed: Config, application: Application) {
        config = configPassed
        analyticsProvider.init(application)

        // Kept apart from the rate-my-app counter and incremented on every call; if the count
        // equals 1 after incrementing, FIRST_APP_LAUNCH is logged, and at counts 2, 3 and so on
        // APP_LAUNCH is logged instead.
        val firstLaunchCounter = LaunchCounter(application, SharedPrefKeys.FIRST_LAUNCH)
        firstLaunchCounter.incrementLaunchCount()
        if (firstLaunchCounter.launchEquals(1)) {
            analyticsProvider.logEvent(AnalyticsEvent(
                type = EventType.FIRST_APP_LAUNCH,
                params = mapOf()
            ))
        } else {
            analyticsProvider.logEvent(AnalyticsEvent(
                type = EventType.APP_LAUNCH,
                params = mapOf()
            ))
        }

        if (configPassed.features.pushNotification) {
            PushHandler.getInstance(application, configPassed).createPushSupplier(application)
        }

        if (configPassed.rateMyApp.enabled) {
            // The only place launchCounter is assigned.
            launchCounter = LaunchCounter(application, SharedPrefKeys.LAUNCH_COUNT)
            launchCounter.incrementLaunchCount()
        }
    }

    data class CustomString(
        val loginTitle: String = "",
        val logoText: String = "",
    )

    fun start(context: Context) {
        context.startActivity(createIntent(context))
    }

    fun switchSingleAppRegion(activity: Activity) {
        regionChangeListener(activity)
    }

    interface MainActivityInterface

    /**
     * isDebug defaults to true, so a release setup has to pass false explicitly.
     */
    data class SdkParams(
        val env: String = "",
        val brandSuffix: String = "",
        val jurisdiction: String = "",
        val flavor: String = "",
        val versionName: String = "",
        val versionCode: String = "",
        val applicationId: String = "",
        val isDebug: Boolean = true
    )

    /**
     * No intent flags are added; start launches this intent through the given context as-is.
     */
    fun createIntent(context: Context): Intent {
        return Intent(context, MainWebViewActivity::class.java)
    }

    fun init(
        sdkParams: SdkParams,
        analyticsProvider: AnalyticsProvider?,
        paymentMethods: CustomerPaymentMethods?,
        pushProvider: CustomerPushProvider?,
        customerViewHandler: CustomerViewHandler?,
        customString: CustomString,
        repository: Repository?,
        regionChangeListener: (Activity) -> Unit
    ) {
        this.sdkParams = sdkParams
        // A null provider becomes an anonymous subclass whose sdkConfig returns a new default
        // SDKConfig on every read.
        this.analyticsProvider = analyticsProvider ?: object : AnalyticsProvider() {
            override val sdkConfig: SDKConfig
                get() = SDKConfig()
        }
        // With no payment methods supplied, "status=success" is the only key treated as a
        // completed payment.
        this.paymentMethods = paymentMethods ?: object : CustomerPaymentMethods() {
            override var completedPaymentKeys: List<String> = listOf("status=success")
        }
        this.pushProvider = pushProvider ?: CustomerPushProvider()
        // Unlike the providers above, customViewHandler and repository stay null when not
        // supplied.
        this.customViewHandler = customerViewHandler
        this.customString = customString
        this.repository = repository
        this.regionChangeListener = regionChangeListener
    }

    /**
     * Every setter is optional except withSDKParams; unset values fall back to the defaults in
     * init.
     */
    class Builder {
        private var listener: (Activity) -> Unit = {}
        private var analyticsProvider: AnalyticsProvider? = null
        private var paymentMethods: CustomerPaymentMethods? = null
        private var customerViewHandler: CustomerViewHandler? = null
        private var customString: CustomString = CustomString()
        private var sdkParams: SdkParams? = null
        private var repository: Repository? = null
        private var pushProvider: CustomerPushProvider? = null

        fun withAnalyticsProvider(analyticsProvider: AnalyticsProvider): Builder {
            this.analyticsProvider = analyticsProvider
            return this
        }

        fun withPushProvider(pushProvider: CustomerPushProvider): Builder {
            this.pushProvider = pushProvider
            return this
        }

        fun withPaymentMethods(paymentMethods: CustomerPaymentMethods): Builder {
            this.paymentMethods = paymentMethods
            return this
        }

        fun withCustomerViewHandler(customerViewHandler: CustomerViewHandler): Builder {
            this.customerViewHandler = customerViewHandler
            return this
        }

        fun withCustomString(customString: CustomString): Builder {
            this.customString = customString
            return this
        }

        fun withSDKParams(sdkParams: SdkParams): Builder {
            this.sdkParams = sdkParams
            return this
        }

        fun withCustomRepository(repository: Repository): SDK.Builder {
            this.repository = repository
            return this
        }

        fun withRegionChangeListener(listener: (Activity) -> Unit): SDK.Builder {
            this.listener = listener
            return this
        }

        /**
         * Returns nothing and only configures the singleton; a second build overwrites every
         * earlier value, so anything left unset reverts to its default.
         */
        fun build() {
            if (sdkParams == null) {
                throw IllegalStateException("SdkParams must be initialized")
            }
            init(
                sdkParams!!,
                analyticsProvider,
                paymentMethods,
                pushProvider,
                customerViewHandler,
                customString,
                repository,
                listener
            )
        }

        /**
         * build runs first so the launched activity finds the providers already assigned.
         */
        fun buildAndStart(context: Context) {
            this.build()
            SDK.start(context)
        }
    }
}
