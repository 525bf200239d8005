package com.zennetix.sportsdk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.zennetix.sportsdk.analytics.AnalyticsEvent
import com.zennetix.sportsdk.analytics.EventType
import com.zennetix.sportsdk.analytics.ParamType
import com.zennetix.sportsdk.analytics.ParamValue
import com.zennetix.sportsdk.connectivity.ConnectivityStateListener
import com.zennetix.sportsdk.connectivity.CurrentConnection
import com.zennetix.sportsdk.connectivity.NetworkState
import com.zennetix.sportsdk.customer_config_json.CustomerConfigJsonHandler
import com.zennetix.sportsdk.databinding.ActivityMainWebViewBinding
import com.zennetix.sportsdk.extensions.TAG
import com.zennetix.sportsdk.extensions.isValidURL
import com.zennetix.sportsdk.handler.SchemeHandler
import com.zennetix.sportsdk.information.InformationHandler
import com.zennetix.sportsdk.js_interface.JsDownloadFileBlobDataInterface
import com.zennetix.sportsdk.login.KeepMeLoggedInHandler
import com.zennetix.sportsdk.login.LoginHandler
import com.zennetix.sportsdk.permissions.PermissionDelegate
import com.zennetix.sportsdk.permissions.PermissionHandler
import com.zennetix.sportsdk.push_notifications.DeepLinkType
import com.zennetix.sportsdk.repository.CacheRepository
import com.zennetix.sportsdk.repository.FirebaseRemoteRepository
import com.zennetix.sportsdk.repository.Repository
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.repository.data.toColor
import com.zennetix.sportsdk.settings.SettingsHandler
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefsManager
import com.zennetix.sportsdk.splash.animated_splash.AnimatedSplashHandler
import com.zennetix.sportsdk.splash.animated_splash.AnimationState
import com.zennetix.sportsdk.update.UpdateHandler
import com.zennetix.sportsdk.utils.AlertDialogHandler
import com.zennetix.sportsdk.utils.BannerConfig
import com.zennetix.sportsdk.utils.BannerFeature
import com.zennetix.sportsdk.utils.BuildInfoClickListener
import com.zennetix.sportsdk.utils.DataMessage
import com.zennetix.sportsdk.utils.FontsHandler
import com.zennetix.sportsdk.utils.InfoBannerHandler
import com.zennetix.sportsdk.utils.Keys
import com.zennetix.sportsdk.utils.Nuvei
import com.zennetix.sportsdk.utils.secure_user_data.UserDataManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The sports client: shows the splash while the SDK's config loads (from SDK.repository, else the remote config,
 * else the cached one), then runs the portal in its web view and the native login, settings, update and push flows
 * around it.
 */
class MainWebViewActivity : AppCompatActivity(), SDK.MainActivityInterface, ApiMessageEventHandlerDelegate,
    OpenViewHandlerDelegate, PermissionDelegate, ConnectivityStateListener {

    lateinit var binding: ActivityMainWebViewBinding
    var config: Config? = null
    var appIsUpdating = false
    var updateHandler: UpdateHandler? = null

    private val cacheRepository = CacheRepository()
    private val alertDialogHandler by lazy { AlertDialogHandler(this) }
    private var permissionHandler: PermissionHandler? = null
    private lateinit var animatedSplashHandler: AnimatedSplashHandler
    private var pageLoaded = false
    private var pendingDeepLink: String? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var cameraImageUri: Uri? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private val noConnectivityFeature = BannerFeature.NoConnectivity()
    private var connection = CurrentConnection.ONLINE

    override fun onCreate(savedInstanceState: Bundle?) {
        // The screen starts afresh (splash, configuration, page), so the fragments of the last one are not restored:
        // the PIN and pattern screens hold their state and handler, which no saved state carries.
        super.onCreate(null)
        binding = ActivityMainWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this) { handleBack() }
        showSplash()
        loadConfigs()
    }

    // region Splash

    private fun showSplash() {
        binding.splashLayout.visibility = View.VISIBLE
        binding.splashId.splashLogoText.text = SDK.customString.logoText
        animatedSplashHandler = AnimatedSplashHandler(this, SDK.config ?: Config())
        val lottie = binding.splashId.lottieAnimation
        lottie.repeatCount = 0
        lottie.addAnimatorListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                splashStateReached(AnimationState.ANIMATION_ENDED)
            }
        })
        lottie.setFailureListener { splashStateReached(AnimationState.ANIMATION_ENDED) }
        animatedSplashHandler.chooseAnimation { backgroundColor, animation ->
            backgroundColor.toColor()?.let { binding.splashId.splashView.setBackgroundColor(it) }
            if (animation != null) lottie.setAnimationFromJson(animation, null) else lottie.setAnimation(R.raw.lottie_animation)
            lottie.playAnimation()
        }
    }

    /**
     * The splash goes once the animation has ended and the page has loaded.
     */
    private fun splashStateReached(state: AnimationState) {
        if (animatedSplashHandler.shouldAnimationBeRemoved(state)) binding.splashLayout.visibility = View.GONE
    }

    // endregion

    // region Config

    private fun loadConfigs() {
        if (SDK.clearCacheConfigs) cacheRepository.clearConfigs(this)
        val repository: Repository = SDK.repository
            ?: if (resources.getBoolean(R.bool.useFirebaseConfigs)) {
                FirebaseRemoteRepository(SDK.sdkParams.env, SDK.sdkParams.brandSuffix)
            } else {
                cacheRepository
            }
        lifecycleScope.launch {
            repository.getConfigs(this@MainWebViewActivity) { result ->
                runOnUiThread { handleConfigsResult(result) }
            }
        }
    }

    private fun handleConfigsResult(result: Repository.ConfigsResult) {
        when (result) {
            is Repository.ConfigsResult.FinalConfigResult -> {
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        cacheRepository.setConfigs(applicationContext, result.config)
                    } catch (e: Exception) {
                        Log.e(TAG, "The config was not cached", e)
                    }
                }
                startWithConfig(result.config)
            }
            is Repository.ConfigsResult.CacheConfigResult -> startWithConfig(result.config)
            is Repository.ConfigsResult.ErrorConfigResult -> {
                val cached = try {
                    cacheRepository.getConfigs(this)
                } catch (e: Exception) {
                    null
                }
                if (cached != null) startWithConfig(cached) else showLoadingError { loadConfigs() }
            }
        }
    }

    private fun startWithConfig(config: Config) {
        this.config = config
        SDK.initConfigs(config, application)
        if (config.features.blockScreenshot) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        permissionHandler = PermissionHandler(this, this, config)
        setupWebView(config)
        binding.mainWebView.loadUrl(portalUrl(config.urls.launch.url, config.features.useHtcmd))
        lifecycleScope.launch(Dispatchers.IO) {
            CustomerConfigJsonHandler(applicationContext, config).fetchConfigJsonAndSaveExternalUrls(config)
        }
        AnimatedSplashHandler(this, config).fetchAnimationsFromFirebase()
        if (config.features.connectivityMonitoring) registerNetworkCallback()
        lifecycleScope.launch {
            SDK.analyticsProvider.pendingDeepLink.collect { uri ->
                if (uri != null) {
                    SDK.analyticsProvider.pendingDeepLink.value = null
                    openDeepLink(uri.toString())
                }
            }
        }
        SDK.analyticsProvider.performDeepLink(intent, this)
        handlePushDeepLink(intent)
    }

    /**
     * The portal is told it runs in the native wrapper: every wrapper parameter with htcmd, additionalContext=native
     * otherwise.
     */
    private fun portalUrl(url: String, useHtcmd: Boolean): String =
        if (useHtcmd) {
            com.zennetix.sportsdk.utils.UrlUtils.addNecessaryParams(url).toString()
        } else {
            Uri.parse(url).buildUpon().encodedQuery(
                listOfNotNull(Uri.parse(url).encodedQuery, Keys.URL.ADDITIONAL_CONTEXT).joinToString("&")
            ).build().toString()
        }

    // endregion

    // region Web view

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setupWebView(config: Config) {
        val webView = binding.mainWebView
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            mediaPlaybackRequiresUserGesture = false
        }
        WebView.setWebContentsDebuggingEnabled(SDK.sdkParams.isDebug)
        webView.webChromeClient = CustomWebChromeClient(this, config)
        webView.webViewClient = MainWebViewClient()
        webView.addJavascriptInterface(ApiMessageHandler(this, this), ApiMessageHandler.INTERFACE_NAME)
        val blobDataInterface = JsDownloadFileBlobDataInterface(this, webView)
        webView.addJavascriptInterface(blobDataInterface, JsDownloadFileBlobDataInterface.DOWNLOAD_FILE_BLOB_DATA)
        webView.setDownloadListener { url, _, contentDisposition, mimeType, _ ->
            if (url.startsWith("blob:")) {
                // The page reads the blob and hands it back as base64 to the download interface.
                blobDataInterface.setFileInfo(URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType, url)
                webView.evaluateJavascript(
                    "var xhr = new XMLHttpRequest(); xhr.open('GET', '$url', true); xhr.responseType = 'blob';" +
                        " xhr.onload = function() { var reader = new FileReader(); reader.readAsDataURL(this.response);" +
                        " reader.onloadend = function() { ${JsDownloadFileBlobDataInterface.DOWNLOAD_FILE_BLOB_DATA}" +
                        ".getBase64FromBlobData(reader.result, '$url'); }; }; xhr.send();",
                    null
                )
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        binding.debugButton.visibility = if (SDK.sdkParams.isDebug) View.VISIBLE else View.GONE
        binding.debugButton.setOnClickListener(BuildInfoClickListener(this, config))
    }

    private inner class MainWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString() ?: return false
            return when {
                url.startsWith("htcmd:") -> {
                    handleHtcmd(url)
                    true
                }
                SchemeHandler.handlesUrl(this@MainWebViewActivity, url) -> true
                Nuvei.handleURL(Uri.parse(url), this@MainWebViewActivity) -> true
                else -> SDK.paymentMethods.customShouldOverrideURL(url, this@MainWebViewActivity, view)
            }
        }

        override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
            val params = host?.let { config?.urls?.findParamsByHost(it) }
            if (params != null && params.username.isNotEmpty()) {
                handler?.proceed(params.username, params.password)
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm)
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            val config = config ?: return
            view ?: return
            if (!config.features.useHtcmd) view.evaluateJavascript(Keys.JavascriptString.initWebView, null)
            if (config.features.pushNotification) SDK.pushProvider.registerForPushUsingWebView(view)
            if (!pageLoaded) {
                pageLoaded = true
                splashStateReached(AnimationState.PAGE_LOADED)
                checkUpdateAndInformation(config)
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            if (request?.isForMainFrame == true) showLoadingError { view?.reload() }
        }
    }

    private fun handleHtcmd(url: String) {
        when (val command = HtcmdHelper.getHtcmdCommand(url)) {
            is HtcmdHelper.HtcmdCommand.PortalEvent -> SDK.analyticsProvider.getEventType(command.event)?.let { type ->
                SDK.analyticsProvider.logEvent(AnalyticsEvent(type, command.params?.mapValues { ParamValue(it.value) } ?: mapOf()))
            }
            else -> Log.d(TAG, "htcmd not handled by the main view: $url")
        }
    }

    /**
     * After the first page: the update check, then the information message, then the permissions.
     */
    private fun checkUpdateAndInformation(config: Config) {
        val afterUpdate: () -> Unit = {
            InformationHandler(this, config, alertDialogHandler).monitorInformation {
                permissionHandler?.askNotificationPermission()
                permissionHandler?.checkPermissions()
            }
        }
        updateHandler = UpdateHandler(this, config, dismissListener = afterUpdate, noUpdateListener = afterUpdate)
    }

    private fun showLoadingError(retry: () -> Unit) {
        alertDialogHandler.createAlertDialog(
            title = getString(R.string.connection_error_fail_to_load_title),
            message = getString(R.string.connection_error_fail_to_load_message),
            positiveButtonText = getString(R.string.connection_error_fail_to_load_button_title),
            positiveButtonCompletion = retry
        )
    }

    // endregion

    // region Deep links

    private fun handlePushDeepLink(intent: Intent?) {
        val config = config ?: return
        SDK.pushProvider.registerMessageAsOpened(intent)
        val deepLink = SDK.pushProvider.getDeepLink(intent, config.features.useHtcmd, config.urls.base.url)
        when (deepLink.type) {
            DeepLinkType.DEEPLINK -> deepLink.url?.let { openDeepLink(it) }
            DeepLinkType.EXTERNAL_BROWSER -> deepLink.url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            DeepLinkType.NONE -> {}
        }
    }

    /**
     * A link that arrives while a native login screen is open waits until the login has finished.
     */
    private fun openDeepLink(url: String) {
        if (!url.isValidURL()) return
        if (supportFragmentManager.backStackEntryCount > 0) {
            pendingDeepLink = url
        } else {
            binding.mainWebView.loadUrl(url)
        }
    }

    /**
     * Called when a native login flow has closed: opens the deep link that waited for it.
     */
    fun openViewAfterLogin() {
        binding.blurView.visibility = View.GONE
        pendingDeepLink?.let {
            pendingDeepLink = null
            binding.mainWebView.loadUrl(it)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        SDK.pushProvider.newIntent(intent)
        SDK.analyticsProvider.performDeepLink(intent, this)
        handlePushDeepLink(intent)
    }

    // endregion

    // region Session, language, files

    fun removeSessionCookies() {
        CookieManager.getInstance().removeSessionCookies(null)
        CookieManager.getInstance().flush()
    }

    /**
     * Asks the page for its language and stores it for the external links.
     */
    fun checkCurrentLanguage() {
        binding.mainWebView.evaluateJavascript(Keys.JavascriptString.getLanguage) { value ->
            val language = value?.trim('"').orEmpty()
            if (language.isNotEmpty() && language != "null") {
                SharedPrefsManager(this).put(SharedPrefKeys.LANGUAGE, language)
            }
        }
    }

    fun openFileChooser(callback: ValueCallback<Array<Uri>>) {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = callback
        permissionHandler?.askForCameraAndStoragePermission() ?: handleCameraIntent()
    }

    /**
     * Lets the user take a photo or pick a file for the page's upload.
     */
    fun handleCameraIntent() {
        val photo = File(cacheDir, "upload_${System.currentTimeMillis()}.jpg")
        cameraImageUri = FileProvider.getUriForFile(this, packageName, photo)
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        val pickIntent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
        val chooser = Intent.createChooser(pickIntent, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))
        @Suppress("DEPRECATION")
        startActivityForResult(chooser, FILE_CHOOSER_REQUEST)
    }

    fun handleNotAcceptedReadAndCameraPermission() {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Nuvei.handleActivityResult(requestCode, resultCode, data)) return
        when (requestCode) {
            FILE_CHOOSER_REQUEST -> {
                val uri = if (resultCode == Activity.RESULT_OK) data?.data ?: cameraImageUri else null
                filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
                filePathCallback = null
            }
            Keys.Permissions.REQUESTCODE_SETTINGS_ACTIVITY -> permissionHandler?.checkPermissions()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHandler?.handlePermissions(requestCode, permissions.map { it }.toTypedArray(), grantResults)
    }

    override fun handleVelveTecPermission(permissions: Array<String>, granted: Boolean) {
        if (granted) {
            permissionHandler?.geoLocationHandler?.startLocationUpdates()
        } else {
            alertDialogHandler.createAlertDialog(
                title = getString(R.string.location_user_declined_title),
                message = getString(R.string.location_user_declined_message),
                positiveButtonText = getString(R.string.ok),
                positiveButtonCompletion = {}
            )
        }
    }

    // endregion

    // region Web content messages

    override fun apiMessageHandlerReceivedErrorMessage(message: String) {
        Log.e(TAG, "Web content error: $message")
    }

    /**
     * A logged out page starts the stored quick login method (PIN, pattern, biometrics, keep me logged in).
     */
    override fun apiMessageHandlerReceivedApiInitialized(loginState: ApiLoginState) {
        val config = config ?: return
        apiMessageHandlerSendWrapperVersion()
        val features = config.features
        val quickLogin = features.keepMeLoggedIn || features.pinLogin || features.patternLockLogin || features.biometricsLogin
        if (loginState == ApiLoginState.LoggedOut && quickLogin &&
            UserDataManager(this).fetch().loginMethod != SharedPrefKeys.DEFAULT_LOGIN_KEY.stringName
        ) {
            LoginHandler(this, config).startLogin()
        }
    }

    override fun apiMessageHandlerReceivedLoggedIn(user: String?) {
        val config = config ?: return
        SDK.pushProvider.setUserId(user, null)
        SDK.analyticsProvider.logEvent(AnalyticsEvent(EventType.LOGIN_SUCCESS, mapOf(ParamType.USER_NAME to user?.let { ParamValue(it) })))
        val loginHandler = LoginHandler(this, config)
        loginHandler.closeLoginFragment()
        loginHandler.handleFireBaseAnalyticsUserDidLoginEvent()
        if (config.features.loginOptionPicker) loginHandler.askUserForLoginMethod()
    }

    /**
     * A logout the user asked for ends keep me logged in, so the next start does not log in again.
     */
    override fun apiMessageHandlerReceivedLoggedOut(reason: ApiLogoutReason) {
        val config = config ?: return
        if (reason == ApiLogoutReason.UserAction && config.features.keepMeLoggedIn) {
            KeepMeLoggedInHandler(this, config).resetRememberMe()
        }
    }

    override fun apiMessageHandlerDidReceiveLanguage(key: SharedPrefKeys, languageCode: String) {
        SharedPrefsManager(this).put(key, languageCode)
    }

    override fun apiMessageHandlerDidReceiveMojito(mojitoString: String) {
        SharedPrefsManager(this).put(SharedPrefKeys.MOJITO_VERSION, mojitoString)
    }

    override fun apiMessageHandlerSendWrapperVersion() {
        binding.mainWebView.evaluateJavascript(Keys.JavascriptString.setWrapperVersionScript(SDK.sdkParams.versionName), null)
    }

    override fun apiMessageHandlerReceivedOpenSettings(animated: Boolean) {
        config?.let { SettingsHandler(this, it).addSettingsFragment() }
    }

    override fun apiMessageHandlerReceivedOpenLogin(animated: Boolean) {
        config?.let { LoginHandler(this, it).shouldOpenLogin(true) }
    }

    override fun apiMessageHandlerReceivedOpenCustom(data: DataMessage?) {
        SDK.customViewHandler?.openCustomView(this, data)
    }

    /**
     * A message carrying a link opens it in the external link screen.
     */
    override fun apiMessageHandlerDidReceive(dataMessage: DataMessage?) {
        val url = dataMessage?.url ?: return
        if (url.isValidURL()) config?.let { LoginHandler(this, it).addExternalLinkFragment(dataMessage.title.orEmpty(), url) }
    }

    override fun apiMessageHandlerDidReceiveRememberMe(`val`: Boolean) {
        SharedPrefsManager(this).put(SharedPrefKeys.OPAP_REMEMBER_ME, `val`)
    }

    override fun apiMessageHandlerDidReceiveAlertMessage(msg: String) {
        alertDialogHandler.createAlertDialog(
            title = getString(R.string.notice),
            message = msg,
            positiveButtonText = getString(R.string.ok),
            positiveButtonCompletion = {}
        )
    }

    // endregion

    // region Connectivity

    private fun registerNetworkCallback() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                runOnUiThread { onNetworkStateChange(NetworkState.ConnectedState.Connected(networkCapabilities)) }
            }

            override fun onLost(network: Network) {
                runOnUiThread { onNetworkStateChange(NetworkState.NotConnected) }
            }
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
        networkCallback = callback
    }

    override fun getCurrentConnection(): CurrentConnection = connection

    override fun setCurrentConnection(currentConnection: CurrentConnection) {
        connection = currentConnection
    }

    /**
     * Losing the internet shows the no connection banner; getting it back shows "connected" briefly and reloads the
     * page.
     */
    override fun onNetworkStateChange(state: NetworkState) {
        val bannerHandler = InfoBannerHandler(this)
        if (!state.hasInternet && currentConnection == CurrentConnection.ONLINE) {
            currentConnection = CurrentConnection.OFFLINE
            noConnectivityFeature.bannerConfig = BannerConfig(
                text = getString(R.string.connection_error_title),
                typeface = FontsHandler(this).textFont,
                backgroundColor = R.color.NoConnectionBackgroundLostConnection
            )
            bannerHandler.requestToBeAddedOrUpdated(noConnectivityFeature)
        } else if (state.hasInternet && currentConnection == CurrentConnection.OFFLINE) {
            currentConnection = CurrentConnection.ONLINE
            noConnectivityFeature.bannerConfig = noConnectivityFeature.bannerConfig.copy(
                text = getString(R.string.connection_found_title),
                backgroundColor = R.color.NoConnectionBackgroundRegainedConnection
            )
            bannerHandler.requestToBeRemoved(noConnectivityFeature, isUIDataShouldBeAnimated = true)
            binding.mainWebView.reload()
        }
    }

    // endregion

    private fun handleBack() {
        when {
            supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStack()
            binding.mainWebView.canGoBack() -> binding.mainWebView.goBack()
            else -> finish()
        }
    }

    override fun onResume() {
        super.onResume()
        SDK.pushProvider.registerResume(this)
    }

    override fun onPause() {
        super.onPause()
        SDK.pushProvider.registerPause(this)
    }

    override fun onDestroy() {
        SDK.pushProvider.registerDestroy(this)
        permissionHandler?.destroy()
        networkCallback?.let {
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
        super.onDestroy()
    }

    companion object {
        private const val FILE_CHOOSER_REQUEST = 30124
    }
}
