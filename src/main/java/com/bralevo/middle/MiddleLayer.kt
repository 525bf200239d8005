/*
 * Builds the app's service graph in one constructor: a shared OkHttp client and Retrofit API, the
 * Realm default configuration, then repository, settings, network, user, game, messaging and
 * config components, each fed with the ones created before it. The init block's order is
 * load-bearing: several constructors receive `this` or earlier fields, so a collaborator moved
 * above its dependencies would get an unassigned field. After construction, loadInitialConfigs
 * drives config loading once per isInitialized cycle and then checks maintenance and update.
 * reloadConfig and invalidateCasinoConfig clear that flag. runGame gates game launches through
 * allowedGameLaunch and the user's login and verification state.
 */
package com.bralevo.middle

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.Address
import android.location.Location
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import com.bralevo.game.GameLayer
import com.bralevo.game.GameLayerImpl
import com.bralevo.game.GameManagement
import com.bralevo.game.GamePreferencesImpl
import com.bralevo.game.download.GameDownloadInfoProvider
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.analytics.AnalyticsImpl
import com.bralevo.middle.analytics.statistics.Statistics
import com.bralevo.middle.analytics.statistics.StatisticsImpl
import com.bralevo.middle.bingolobby.BingoLobbyClient
import com.bralevo.middle.biometrics.BiometricsLogin
import com.bralevo.middle.biometrics.BiometricsLoginImpl
import com.bralevo.middle.biometrics.BiometricsManager
import com.bralevo.middle.biometrics.BiometricsManagerImpl
import com.bralevo.middle.bonusdetails.BonusDetailsManager
import com.bralevo.middle.bottomtoast.BottomToastManager
import com.bralevo.middle.bottomtoast.inbox.InboxMessagesManager
import com.bralevo.middle.configmanager.CacheFilesLoaderImpl
import com.bralevo.middle.configmanager.ConfigManager
import com.bralevo.middle.configmanager.FileCache
import com.bralevo.middle.configmanager.FileCacheImpl
import com.bralevo.middle.configmanager.FileLoaderImpl
import com.bralevo.middle.configmanager.FilesLoader
import com.bralevo.middle.configmanager.FilesLoaderCachingInterceptor
import com.bralevo.middle.configmanager.JsonAdapter
import com.bralevo.middle.configmanager.downloadLoadPHP
import com.bralevo.middle.configmanager.loadConfigs
import com.bralevo.middle.configmanager.OnlineFilesLoaderImpl
import com.bralevo.middle.configmanager.PdfJsZipFileLoader
import com.bralevo.middle.connect.ConnectManager
import com.bralevo.middle.connect.ConnectManagerImpl
import com.bralevo.middle.cookie.Cookies
import com.bralevo.middle.cookie.CookiesImpl
import com.bralevo.middle.data.FSB2Repository
import com.bralevo.middle.data.LobbyRepositoryImpl
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.SharedPreferencesDataSource
import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.middle.data.content.ContentFilterImpl
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.data.games.GamesRepositoryImpl
import com.bralevo.middle.deeplink.DeepLinkNavigator
import com.bralevo.middle.deviceprint.DevicePrint
import com.bralevo.middle.deviceprint.DevicePrintImpl
import com.bralevo.middle.downloadmanager.DownloadItemProvider
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.downloadmanager.LogicalBundleRepository
import com.bralevo.middle.features.velvetec.VelveTecHelper
import com.bralevo.middle.features.landingpage.LandingPageHelper
import com.bralevo.middle.features.landingpage.LandingPageHelperImpl
import com.bralevo.middle.features.phoneverification.PhoneVerificationHelper
import com.bralevo.middle.features.playertags.PlayerTagsHelper
import com.bralevo.middle.features.popupmessages.PopUpMessagesManagerImpl
import com.bralevo.middle.features.ratemyapp.RateMyAppController
import com.bralevo.middle.features.toastermessage.ToasterMessageManagerImpl
import com.bralevo.middle.features.userverification.UserVerificationHelper
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.frontend.multidomain.MultiDomainImpl
import com.bralevo.middle.gameadvisor.GameAdvisorManager
import com.bralevo.middle.gameadvisor.GameAdvisorManagerImpl
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.geturls.GetUrlsImpl
import com.bralevo.middle.geturls.UrlIdParameterStore
import com.bralevo.middle.geturls.UrlIdParameterStoreImpl
import com.bralevo.middle.language.CasinoLanguageManager
import com.bralevo.middle.language.LanguageManagerImpl
import com.bralevo.middle.liveagent.LiveAgentChatHelper
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.location.LocationHelper
import com.bralevo.middle.location.LocationService
import com.bralevo.middle.loyalty.Loyalty
import com.bralevo.middle.loyalty.LoyaltyImpl
import com.bralevo.middle.maintenance.Maintenance
import com.bralevo.middle.maintenance.MaintenanceImpl
import com.bralevo.middle.model.GameListHolderForPagerGameDetails
import com.bralevo.middle.model.config.DynamicErrorManager
import com.bralevo.middle.model.config.FiltersConfig
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.middle.model.config.LoadUrls
import com.bralevo.middle.model.config.filters.FilterMode
import com.bralevo.middle.model.config.lobby.sortFiltersSection.SortFiltersSectionState
import com.bralevo.middle.model.config.lobby.sortFiltersSection.SortFiltersSectionStateImpl
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.middle.moreapps.MoreAppsModel
import com.bralevo.middle.moreapps.MoreAppsModelImpl
import com.bralevo.middle.network.Network
import com.bralevo.middle.network.NetworkImpl
import com.bralevo.middle.notifications.INotificationManager
import com.bralevo.middle.notifications.LocalNotificationManagerImpl
import com.bralevo.middle.permissions.PermissionManager
import com.bralevo.middle.permissions.PermissionManagerImpl
import com.bralevo.middle.promotions.Promotions
import com.bralevo.middle.promotions.PromotionsImpl
import com.bralevo.middle.promotions.SegmentationIdsContainer
import com.bralevo.middle.push.Push
import com.bralevo.middle.push.PushImpl
import com.bralevo.middle.qualtrics.Survey
import com.bralevo.middle.qualtrics.SurveyImpl
import com.bralevo.middle.realitycheck.RealityCheckLobby
import com.bralevo.middle.reconnection.BaseReconnectionManager
import com.bralevo.middle.reconnection.DefaultReconnectionManager
import com.bralevo.middle.regulation.LobbyRegulationManager
import com.bralevo.middle.regulation.RegulationManagerImpl
import com.bralevo.middle.settings.Settings
import com.bralevo.middle.settings.SettingsImpl
import com.bralevo.middle.ums.UmsService
import com.bralevo.middle.update.UpdateManager
import com.bralevo.middle.update.UpdateManagerImpl
import com.bralevo.middle.urltemplate.UrlTemplate
import com.bralevo.middle.urltemplate.UrlTemplateImpl
import com.bralevo.middle.userservice.ResponseBodyApi
import com.bralevo.middle.userservice.UserService
import com.bralevo.middle.userservice.UserServiceImpl
import com.bralevo.middle.userservice.ageverification.TemporaryAgeVerification
import com.bralevo.middle.userservice.ageverification.TemporaryAgeVerificationImpl
import com.bralevo.middle.userservice.game.UserGameServiceImpl
import com.bralevo.middle.waitingmessages.WaitingMessagesManagerImpl
import com.bralevo.middle.windowsession.WindowSessionManager
import com.bralevo.middle.windowsession.WindowSessionServiceImpl
import com.bralevo.prefs.MultiProcessPrefsDB
import com.bralevo.singleapp.Region
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.GamePreferences
import com.bralevo.unified.commons.dialogs.Suspendable
import com.bralevo.unified.commons.dialogs.SuspendableImpl
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.game.user.UserGameService
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameSection
import com.bralevo.unified.commons.utils.Duration
import com.bralevo.unified.messages.IBonusManager
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.getIoScopeNonCancelable
import com.bralevo.unified.utils.coroutines.getUiScopeNonCancelable
import com.bralevo.unified.utils.coroutines.launchCatching
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.waitingmessages.WaitingMessagesManager
import com.bralevo.utils.AppUtils
import com.bralevo.utils.JsonMergerImpl
import com.bralevo.utils.getAppName
import com.zennetix.sportsdk.repository.json.JsonReferencesProcessorImpl
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.internal.tls.OkHostnameVerifier
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * Acts as both the IMiddleLayer facade and the SegmentationIdsContainer that PromotionsImpl
 * receives in init.
 */
class MiddleLayer(val context: Application, override val lobby: Lobby) : IMiddleLayer, SegmentationIdsContainer {

    /**
     * getSegmentationIds returns this list itself rather than a snapshot, so any later change to
     * it is visible to holders of the returned reference.
     */
    private val segmentationIdList: MutableList<String> = ArrayList()

    override fun getSegmentationIds(): List<String> = segmentationIdList

    override val analytics: Analytics
    /**
     * Assigned in init only after userService exists; the beforeLogout callback handed to
     * UserServiceImpl reads this field when onBeforeLogout runs, not when the callback object is
     * created.
     */
    override lateinit var waitingMessagesManager: WaitingMessagesManager
    /**
     * Created with no replay, so an event emitted while nothing collects appEventFlow is not kept
     * for later collectors.
     */
    private val appEventSubject = MutableSharedFlow<IMiddleLayer.AppEvent>()
    override val repository: Repository
    override val permissionManager: PermissionManager
    override val settings: Settings
    override val loyaltyImpl: Loyalty
    override val surveyImpl: Survey
    override val network: Network
    override val userService: UserService
    override val umsService: UmsService
    override val bonusManager: IBonusManager
    override val windowSessionManager: WindowSessionManager
    override val moreAppsModel: MoreAppsModel
    override val push: Push
    override val getUrls: GetUrls
    val fileLoader: FilesLoader
    private val onlineFilesLoader: FilesLoader
    private val offlineFilesLoader: FilesLoader
    override val languageManager: CasinoLanguageManager
    /**
     * Property initializers and init blocks run in textual order, so this cache already exists
     * when init hands it to the online and cache loaders.
     */
    internal val fileCache: FileCacheImpl = FileCacheImpl(context, CONFIG_CACHE_NAME)
    /**
     * Attached to onlineFilesLoader in init; the offline loader does not get it.
     */
    internal val cachingInterceptor: FilesLoaderCachingInterceptor = FilesLoaderCachingInterceptor()
    override val updateManager: UpdateManager
    override val multiDomain: MultiDomain
    val gamePreferences: GamePreferences
    override val regulationManager: LobbyRegulationManager
    /**
     * Set back to true by invalidateOnExit.
     */
    internal var isFirstEntrance = true
    /**
     * Stays false until the first loadInitialConfigs pass completes; reloadConfig and
     * invalidateCasinoConfig clear it, and needValidation reports its negation.
     */
    internal var isInitialized = false
    /**
     * Emitted by reloadConfig once a forced reload succeeds; outside code only sees it as the
     * read-only configChangedFlow.
     */
    internal val configChangedSharedFlow = MutableSharedFlow<Unit>()

    override lateinit var inboxMessagesManager: InboxMessagesManager

    override val configChangedFlow: Flow<Unit> = configChangedSharedFlow

    override val suspendable: Suspendable = SuspendableImpl

    /**
     * Starts as null; nothing in this class assigns it.
     */
    override var address: Address? = null
    override val statistics: Statistics
    val locationService: LocationService
    override val userGameService: UserGameService
    override val biometricsManager: BiometricsManager
    override val biometricsLogin: BiometricsLogin
    override val devicePrint: DevicePrint
    override val landingPageHelper: LandingPageHelper
    override val urlIdParameterStore: UrlIdParameterStore
    override val urlTemplate: UrlTemplate
    override val cookies: Cookies
    override val gamesRepository: GamesRepository
    override val gameLayer: GameLayer
    override val lobbyRepository: LobbyRepository
    override val pdfJsZipFileLoader: PdfJsZipFileLoader
    internal val popupMessagesManager: PopUpMessagesManagerImpl
    override val toasterMessagesManager: ToasterMessageManagerImpl
    override val promotions: Promotions
    override val contentFilter: ContentFilter
    private val configManager: ConfigManager
    override val maintenance: Maintenance
    override val userVerificationHelper: UserVerificationHelper
    override val rateMyAppController: RateMyAppController
    override val realityCheckLobby: RealityCheckLobby
    internal val jsonAdapter: JsonAdapter
    internal val errorManager: DynamicErrorManager
    override val localNotificationsManager: INotificationManager
    override val velveTecHelper: VelveTecHelper
    override val phoneVerificationHelper: PhoneVerificationHelper
    override val playerTagsHelper: PlayerTagsHelper
    val temporaryAgeVerification: TemporaryAgeVerification
    override val fsb2Repository: FSB2Repository
    override val sortFiltersSectionState: SortFiltersSectionState
    override val bottomToastManager: BottomToastManager
    override val connectManager: ConnectManager

    override var baseLoginStarted: Boolean = false

    /**
     * Built on first access, so it always sees the okHttpClient and getUrls assigned in init.
     */
    override val liveAgentChatHelper: LiveAgentChatHelper by lazy {
        LiveAgentChatHelper(repository, okHttpClient, getUrls)
    }

    /**
     * The bingo domain is read from the config loaded at first access; later config reloads do not
     * rebuild this client.
     */
    override val bingoLobbyClient: BingoLobbyClient by lazy {
        BingoLobbyClient(okHttpClient, repository.configs.licenseeEnvironmentConfig.bingoDomain, userService, repository)
    }

    /**
     * Must be set through prepareDeepLinkNavigator or setStubDeepLinkNavigator before any read,
     * otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var deepLinkNavigator: DeepLinkNavigator

    override val gameListHolderForPagerGameDetails: GameListHolderForPagerGameDetails

    override val okHttpClient: OkHttpClient

    override val responseBodyApi: ResponseBodyApi

    override val gameAdvisorManager: GameAdvisorManager

    override val reconnectionManager: BaseReconnectionManager

    override val logicalBundleRepository: LogicalBundleRepository

    /**
     * Delegates on every read, so it follows whatever gamesRepository currently holds.
     */
    override val gameSections: List<GameSection>
        get() = gamesRepository.gameSections

    override fun areGameSectionsEnabled(): Boolean {
        return gamesRepository.areGameSectionsEnabled()
    }

    override val gameManagement: GameManagement
        get() = gameLayer.gameManagement

    override val appEventFlow: Flow<IMiddleLayer.AppEvent> = appEventSubject

    /**
     * Picks the region whose key matches settings.appRegion and otherwise the first region. For
     * example, regions [A, B] with appRegion "B" give B, and appRegion "C" gives A. The result is
     * null when regions is null or empty.
     */
    override val selectedRegion: Region?
        get() = repository.regions?.let {
            it.find { region -> region.key == settings.appRegion } ?: it.firstOrNull()
        }

    val verticalTabBarMenuStyle: MenuStyle?
        get() = repository.menuConfig.verticalTabBarMenuStyle

    /**
     * Returns null when either coarse or fine location appears in the denied list, or when
     * location is disabled. Otherwise it returns the latest location from locationService.
     */
    suspend fun getLocation(context: Context): Location? {
        val deniedPermissionList = permissionManager.deniedPermissionList

        // The return inside this inline forEach leaves getLocation itself, so the first denied
        // location permission ends the call.
        deniedPermissionList.forEach {
            if (listOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ).contains(it)
            ) {
                return null
            }
        }

        return if (locationService.isLocationEnabled(context)) {
            locationService.getLatestLocation()
        } else null
    }

    /**
     * A Google Play build turns the check on even when the licensee config leaves it off.
     */
    fun isLocationCheckEnabled(): Boolean =
        repository.configs.licenseeSettings.locationCheck.isEnabled
                || AppUtils.isGooglePlayBuild(context)

    /**
     * The style is looked up by a fixed key; a null expandable flag counts as false.
     */
    override fun isPagerGamesDetailsExpandable(): Boolean =
        lobbyRepository.commonStyles
            .requireConfigStyle("screen_game_info:new_game_info")
            .isGameInfoScreenExpandable
            ?: false

    /**
     * Same fixed style as above; a null scroll-disabled flag counts as false.
     */
    override fun isPagerGamesDetailsScrollDisabled(): Boolean =
        lobbyRepository.commonStyles
            .requireConfigStyle("screen_game_info:new_game_info")
            .isGameScrollDisabled
            ?: false

    /**
     * Outside SORT_FILTERS mode this always returns false. In that mode, a hidden filter-list
     * button in the sort_filters_search style also forces false. Otherwise the result follows
     * gamesRepository.isAutoscrollCategoryEnabled. For example, a visible button with the
     * repository flag true gives true.
     */
    override fun isAutoscrollCategoryEnabled(): Boolean {
        if (gamesRepository.filterMode === FilterMode.SORT_FILTERS) {
            val style = lobbyRepository.getStyles()["sort_filters_search:sort_filters_search_"]
            if (style != null) {
                val sortIcon = style.getStyleByKey("button:filter_list_button")
                if (sortIcon != null && sortIcon.isHidden) {
                    return false
                }
            }

            if (gamesRepository.isAutoscrollCategoryEnabled) {
                return true
            }
        }
        return false
    }

    /**
     * True before the first initial config load finishes and again after any reset of
     * isInitialized.
     */
    override fun needValidation(): Boolean {
        return !isInitialized
    }

    fun prepareDeepLinkNavigator(navigator: DeepLinkNavigator) {
        deepLinkNavigator = navigator
    }

    fun setStubDeepLinkNavigator() {
        this.deepLinkNavigator = DeepLinkNavigator.getStubInstance()
    }

    /**
     * Each collaborator below is built after the ones it takes, and several receive `this`, so
     * fields assigned further down are still unset while those constructors run.
     */
    init {
        // BASIC level logs only request and response lines, not headers or bodies.
        val logging = HttpLoggingInterceptor(MiddleLayerHttpLogger()).apply { level = HttpLoggingInterceptor.Level.BASIC }

        // This single client, with 10-second connect and read timeouts, is shared by the file
        // loaders, logical bundle repository, download items, game layer, live agent and bingo
        // clients.
        okHttpClient = okhttp3.OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .readTimeout(10, TimeUnit.SECONDS)
            // every host name goes through the standard hostname check
            .hostnameVerifier { serverHost, session ->
                OkHostnameVerifier.verify(serverHost, session)
            }
            .build()

        // Retrofit will not build without a base URL; relative paths in ResponseBodyApi resolve
        // against it, while absolute URLs passed to its methods ignore it.
        responseBodyApi = Retrofit.Builder()
            .baseUrl("https://www.google.com")
            .client(okHttpClient)
            .build().create(ResponseBodyApi::class.java)

        // Runs before the other components are built, so the default Realm configuration is in
        // place while they are constructed.
        initRealm()

        // Receives `this` before the constructor finishes, so any middleLayer field it read during
        // its own construction would still be unset.
        loyaltyImpl = LoyaltyImpl(
            context = context,
            middleLayer = this
        )

        surveyImpl = SurveyImpl(context = context, middleLayer = this)

        logicalBundleRepository = LogicalBundleRepository(context, okHttpClient)

        // These setters configure the process-wide DownloadItemProvider, so every download item
        // shares this client and bundle repository.
        DownloadItemProvider.setOkHttpClient(okHttpClient)
        DownloadItemProvider.setLogicalBundleRepository(logicalBundleRepository)

        // Must run before DownloadManager.get() is used for pdfJsZipFileLoader further down.
        DownloadManager.init(context)

        // One data source backs both the Repository and PromotionsImpl, so both see the same
        // stored preferences.
        val sharedPreferencesDataSource = SharedPreferencesDataSource(
            PreferenceManager.getDefaultSharedPreferences(context)
        )
        repository = Repository(sharedPreferencesDataSource)

        settings = SettingsImpl(context, repository)

        // Created with `this` while most fields are still unassigned; permissionManager and
        // statistics depend on it, so it must come first.
        analytics = AnalyticsImpl(
            context = context,
            settings = settings,
            middleLayer = this,
        )

        permissionManager = PermissionManagerImpl(
            context,
            analytics
        )

        statistics = StatisticsImpl(settings, analytics)

        // Created without a repository; setRepository is called at the end of init, and
        // onConfigurationChanged checks hasRepository before using it.
        languageManager = LanguageManagerImpl(
            settings = settings,
        )

        network = NetworkImpl(
            repository = repository,
            languageManager = languageManager,
            context = context,
            analytics = analytics,
        )

        locationService = LocationHelper(
            context = context,
            network = network
        )

        // Depends on network, repository and settings, so it cannot move above them; bonusManager
        // and later services use it.
        umsService = UmsService(
            network = network,
            repository = repository,
            settings = settings
        )

        bonusManager = BonusDetailsManager(umsService = umsService, lobby = lobby)

        regulationManager = RegulationManagerImpl(context, locationService, repository)
        moreAppsModel = MoreAppsModelImpl(repository)

        push = PushImpl(
            lobby = lobby,
            context = context,
        )

        urlTemplate = UrlTemplateImpl(context, this)

        multiDomain = MultiDomainImpl(
            context = context,
            repository = repository,
            analytics = analytics,
            languageManager = languageManager
        )

        urlIdParameterStore = UrlIdParameterStoreImpl(repository = repository)

        // Read by GetUrlsImpl only together with the autotest flag below.
        val autotestPrefsDb = MultiProcessPrefsDB(context)

        // The IsAutotestBuild resource is looked up as text, with the white-label boolean as text
        // given as the default argument. String.toBoolean yields true only for "true" in any
        // letter case.
        getUrls = GetUrlsImpl(
            network = network,
            repository = repository,
            urlTemplate = urlTemplate,
            multiDomain = multiDomain,
            urlIdParameterStore = urlIdParameterStore,
            autotestPrefsDb = autotestPrefsDb,
            isAutotestBuild = AndroidUtils.getResourceValueByName(context, "IsAutotestBuild",
                String::class.java, context.resources.getBoolean(R.bool.isWhiteLabelBuild).toString()).toBoolean()
        )

        cookies = CookiesImpl(
            context = context,
            repository = repository,
            settings = settings,
        )

        // The online and cache loaders share one FileCacheImpl, and FileLoaderImpl combines the
        // two into the fileLoader used for every config download.
        onlineFilesLoader = OnlineFilesLoaderImpl(
            cache = fileCache,
            cookies = cookies,
            okHttpClient = okHttpClient
        )

        onlineFilesLoader.addInterceptor(cachingInterceptor)

        offlineFilesLoader = CacheFilesLoaderImpl(
            fileCache = fileCache
        )

        fileLoader = FileLoaderImpl(onlineFilesLoader, offlineFilesLoader)

        updateManager = UpdateManagerImpl(
            context = context,
            middleLayer = this,
            lobby = lobby,
        )

        // Shared by userGameService here and by nothing else in this class.
        gamePreferences = GamePreferencesImpl(context)

        userGameService = UserGameServiceImpl(
            middleLayer = this,
            gamePreferences = gamePreferences
        )

        // Obtained through getInstance rather than a constructor, then passed to
        // BiometricsLoginImpl, which in turn goes to userService.
        biometricsManager = BiometricsManagerImpl.getInstance(context, settings, repository)
        biometricsLogin = BiometricsLoginImpl(settings, repository, cookies, biometricsManager)

        devicePrint = DevicePrintImpl(context)

        landingPageHelper = LandingPageHelperImpl(repository)

        // userService gathers most earlier components, so it must follow all of them;
        // windowSessionManager, reconnection, waiting messages and most later helpers take it.
        userService = UserServiceImpl(
            context = context,
            network = network,
            umsService = umsService,
            cookies = cookies,
            multiDomain = multiDomain,
            repository = repository,
            settings = settings,
            analytics = analytics,
            statistics = statistics,
            getUrls = getUrls,
            updateManager = updateManager,
            regulationManager = regulationManager,
            userGameService = userGameService,
            beforeLogoutCallback = object : WaitingMessagesManager.OnBeforeLogoutCallback {
                // waitingMessagesManager is read here at call time, so this works even though that
                // field is assigned later in init.
                override suspend fun onBeforeLogout() {
                    waitingMessagesManager.onBeforeLogout()
                }
            },
            biometricsLogin = biometricsLogin,
            middleLayer = this
        )

        windowSessionManager = WindowSessionManager(
            windowSessionService = WindowSessionServiceImpl(
                network = network,
                userService = userService,
                repository = repository
            ),
            umsService = umsService,
            lobby = lobby,
            bonusManager = bonusManager
        )

        // Receives `this` and network; network only gets it back through the setter further down.
        reconnectionManager = DefaultReconnectionManager(
            context,
            lobby,
            network,
            userService,
            repository,
            this
        )

        // Listens to reconnectionManager.reLoginDoneSharedFlow, so it has to be built after
        // reconnectionManager.
        waitingMessagesManager = WaitingMessagesManagerImpl(
            network = network,
            umsService = umsService,
            userService = userService,
            lobby = lobby,
            repository = repository,
            surveyImpl = this.surveyImpl,
            reconnectionFlow = reconnectionManager.reLoginDoneSharedFlow
        )

        contentFilter = ContentFilterImpl(
            userService = userService,
            repository = repository
        )

        sortFiltersSectionState = SortFiltersSectionStateImpl()

        gameListHolderForPagerGameDetails = GameListHolderForPagerGameDetails()

        // Needs contentFilter and multiDomain; lobbyRepository, gameLayer, the message managers,
        // promotions and configManager all take it.
        gamesRepository =
            GamesRepositoryImpl(repository, contentFilter = contentFilter, multiDomain = multiDomain)

        gameAdvisorManager = GameAdvisorManagerImpl(
            repository = repository,
            umsService = umsService
        )

        this.lobbyRepository = LobbyRepositoryImpl(repository, gamesRepository)

        // Gets flows from userService rather than the service itself, so it reacts to account
        // phase, user state and player tag changes.
        userVerificationHelper = UserVerificationHelper(
            accountBusinessPhaseStateFlow = userService.accountBusinessPhaseStateFlow,
            userStateFlow = userService.userStateEventStateFlow,
            playerTagsChangeFlow = userService.playerTagsChangeFlow,
            repository = repository,
            commonDialogs = lobby.commonDialogs
        )

        // NetworkImpl is built before reconnectionManager, which itself needs network, so the link
        // is closed afterwards through this setter.
        network.reconnectionManager = reconnectionManager

        realityCheckLobby = RealityCheckLobby(this, lobby)

        // repository is passed for two separate constructor parameters here.
        gameLayer = GameLayerImpl(
            context,
            realityCheckLobby,
            network,
            userService,
            repository,
            gamesRepository,
            lobbyRepository,
            multiDomain,
            analytics,
            okHttpClient,
            contentFilter,
            settings,
            userGameService,
            lobby,
            repository
        )

        // DownloadManager.get() relies on DownloadManager.init having run earlier in this block.
        pdfJsZipFileLoader = PdfJsZipFileLoader(
            context = context,
            downloadManager = DownloadManager.get(),
            repository = repository
        )

        popupMessagesManager = PopUpMessagesManagerImpl(
            network = network,
            commonDialogs = lobby.commonDialogs,
            userService = userService,
            gamesRepository = gamesRepository,
            gameLayer = gameLayer,
            suspendable = suspendable,
            repository = repository
        )

        toasterMessagesManager = ToasterMessageManagerImpl(
            network = network,
            commonDialogs = lobby.commonDialogs,
            userService = userService,
            gamesRepository = gamesRepository,
            gameLayer = gameLayer,
            suspendable = this.suspendable,
            repository = repository
        )

        promotions = PromotionsImpl(
            contentFilter,
            this,
            gamesRepository,
            settings,
            sharedPreferencesDataSource,
            context,
            segmentationIdsContainer = this
        )

        // Takes gameLayer.gameManagement and promotions, so it must follow both.
        configManager = ConfigManager(
            repository = repository,
            gamesRepository = gamesRepository,
            gameManagement = gameLayer.gameManagement,
            languageManager = languageManager,
            multiDomain = multiDomain,
            promotions = promotions,
            sortFiltersSectionState = sortFiltersSectionState,
            context = context,
            jsonMerger = JsonMergerImpl(),
            jsonReferencesProcessor = JsonReferencesProcessorImpl()
        )
        // Used by reloadExternalJsonSuspended to process external JSON through fileLoader.
        jsonAdapter = JsonAdapter(context, getUrls, repository, gamesRepository, GameDownloadInfoProvider, gameLayer)

        maintenance = MaintenanceImpl(getUrls, repository, languageManager, context)
        // Hands lobby the repositories only now that both exist.
        lobby.injectRepository(this.lobbyRepository)
        lobby.injectGamesRepository(gamesRepository)

        rateMyAppController = RateMyAppController(
            commonDialogs = lobby.commonDialogs,
            applicationContext = context,
            repository = repository,
            analyticsImpl = analytics
        )

        errorManager = DynamicErrorManager(context, repository, lobby)
        localNotificationsManager = LocalNotificationManagerImpl(context, repository)
        velveTecHelper = VelveTecHelper(
            userService = userService,
            repository = repository,
            lobby = lobby,
            locationHelper = locationService,
            reconnectionManager = reconnectionManager,
            context = context
        )

        phoneVerificationHelper = PhoneVerificationHelper(
            repository = repository,
              network = network,
              commonDialogs = lobby.commonDialogs,
              userService = userService)

        playerTagsHelper = PlayerTagsHelper(
            repository = repository,
              umsService = umsService,
              userService = userService,
              network = network,
              commonDialogs = lobby.commonDialogs)
        temporaryAgeVerification = TemporaryAgeVerificationImpl(userService = userService, modeContainer = repository)

        fsb2Repository = FSB2Repository(this)

        // The lambda runs at each placeholder replacement, so the app name is read then rather
        // than here.
        I18N.setLambdaForReplacePlaceholder("[appName]") { context.getAppName() }
        bottomToastManager = BottomToastManager(middleLayer = this, context = context)

        // Done last, after every component exists; before this, languageManager.hasRepository is
        // false and onConfigurationChanged skips its language check.
        languageManager.setRepository(repository)
        connectManager = ConnectManagerImpl(context, this)
    }

    companion object {
        /**
         * Name of the FileCacheImpl cache created at field initialization.
         */
        const val CONFIG_CACHE_NAME = "config"
        /**
         * Log tag for timeLap messages.
         */
        const val INITIALIZATION_FLOW = "Initialization"
        /**
         * Passed to Realm as the schema version; a model change needs a higher value with
         * DBMigration covering the step.
         */
        const val DB_SCHEMA_VERSION = 5

        /**
         * Every OkHttp logging line of the middle layer's client goes to the debug log.
         */
        fun handleHttpLog(message: String) {
            Logger.debug(TAG, message)
        }

        private const val TAG = "MiddleLayer"
    }

    /**
     * Realm.init has to precede building the configuration, and setDefaultConfiguration makes it
     * what Realm.getDefaultInstance() opens.
     */
    fun initRealm() {
        Realm.init(context)
        val config = RealmConfiguration.Builder()
            .schemaVersion(DB_SCHEMA_VERSION.toLong())
            .migration(DBMigration())
            .build()

        Realm.setDefaultConfiguration(config)
    }

    /**
     * Only forwards to push; the single-argument overload handles the language check.
     */
    fun onConfigurationChanged(newConfig: Configuration, activity: FragmentActivity) {
        push.onConfigurationChanged(newConfig, activity)
    }

    /**
     * Acts only when the casino config is initialized, the language manager has its repository and
     * I18N is initialized. If the localized ISO code differs from I18N's current locale, ignoring
     * case, it logs the user out on a non-cancelable IO scope. For example, "de" against "en" logs
     * out, while "EN" against "en" does nothing.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        val casinoConfig = if (repository.isCasinoConfigInitialized) repository.regulationConfig else null
        if (casinoConfig != null) {
            if (languageManager.hasRepository()) {
                val i18n = I18N.get()
                if (i18n.isInitialized) {
                    val locale = languageManager.getLocalizedLanguage(context)
                    val languageCode = locale.isoCode
                    if (!languageCode.equals(i18n.currentLocale, ignoreCase = true)) {
                        getIoScopeNonCancelable().launch {
                            invalidate()
                        }
                    }
                }
            }
        }
    }

    /**
     * Invalidating the session here means logging the user out.
     */
    override suspend fun invalidate() {
        userService.logout()
    }

    /**
     * Only clears the flag; the configs are reloaded on the next loadInitialConfigs call.
     */
    override fun invalidateCasinoConfig() {
        isInitialized = false
    }

    /**
     * Logs out first, then resets the first-entrance flag and drops the cached promotion cash.
     */
    suspend fun invalidateOnExit() {
        invalidate()
        isFirstEntrance = true
        promotions.promotionCash = null
    }

    /**
     * reloadExternalJson returns at once when external config is disabled; sorting is reset either
     * way.
     */
    override fun onLogout() {
        reloadExternalJson()
        settings.resetSorting()
    }

    /**
     * Clears isInitialized so loadInitialConfigs reloads everything, with maintenance and update
     * checks forced on. The change event is emitted only after the load returns, so a throwing
     * load emits nothing and leaves the flag false.
     */
    override suspend fun reloadConfig(
        loadPhpUrl: String?,
        envUrl: String?,
        contentUrl: String?,
        assetsStructure: String?,
        intent: Intent
    ) {
        isInitialized = false
        loadInitialConfigs(true, true, loadPhpUrl, envUrl, contentUrl, intent, assetsStructure)
        configChangedSharedFlow.onNext()
    }

    /**
     * Returns without work when the licensee disables external config; otherwise it starts the
     * reload on a non-cancelable IO scope and returns before the reload finishes.
     */
    override fun reloadExternalJson() {
        if (!repository.configs.licenseeSettings.isExternalConfigEnabled) {
            return
        }

        getIoScopeNonCancelable().launchCatching {
            reloadExternalJsonSuspended()
        }
    }

    override suspend fun reloadExternalJsonSuspended() {
        jsonAdapter.processJson(fileLoader)
    }

    /**
     * runGame sets this false, and the coroutine launched next sets it back when it runs, so a
     * second call arriving before then is ignored.
     */
    internal var allowedGameLaunch = true
    override fun runGame(context: FragmentActivity, params: LaunchGameParams) {
        if (allowedGameLaunch) {
            allowedGameLaunch = false
            getUiScopeNonCancelable().launchCatching {
                allowedGameLaunch = true
            }

            // Real-money play without login emits a loginForGame event instead of starting the
            // game, and re-allows launches at once.
            if (params.isRealMode && !repository.userInfo.isLoggedIn) {
                appEventSubject.onNext(
                    IMiddleLayer.AppEvent.loginForGame(params.gameInfo, params.analyticsParams)
                )
                allowedGameLaunch = true
            } else if (params.isRealMode) {
                // A pending real-game restriction shows its dialog and does not start the game.
                if (userVerificationHelper.isShowRealGameRestriction()) {
                    userVerificationHelper.showRealGameRestrictionDialog(context)
                } else {
                    // For real-money games checkVelveTec runs before startGame.
                    velveTecHelper.checkVelveTec()
                    gameLayer.startGame(context, params)
                }
            } else {
                // Demo mode starts the game with no login or verification checks.
                gameLayer.startGame(context, params)
            }
        }
    }

    /**
     * Same path as the initial load but with a callback for the loaded configs; it does not touch
     * isInitialized or the maintenance and update checks.
     */
    override suspend fun loadGameContentConfig(
        loadPhpUrl: String?,
        envUrl: String?,
        contentUrl: String?,
        assetsStructure: String?,
        callback: (GameContentConfig, FiltersConfig) -> Unit
    ) {
        startLoadGameContentConfig(loadPhpUrl, envUrl, contentUrl, assetsStructure, callback)
    }

    /**
     * Runs on the IO dispatcher. On a first pass it loads and applies configs, then awaits
     * launchInitialConfigs and sets isInitialized. A missing cached file is rethrown as
     * Network.NoInternetException. wasInitialized is captured beforehand, so a first call passes
     * false to checkMaintenanceAndUpdate and a repeat call passes true.
     */
    override suspend fun loadInitialConfigs(
        checkMaintenancePage: Boolean, checkUpdate: Boolean,
        loadPhpUrl: String?, envUrl: String?, contentUrl: String?,
        intent: Intent, assetsStructure: String?
    ) {
        withContext(Dispatchers.IO) {
            val wasInitialized = isInitialized
            if (!isInitialized) {
                try {
                    timeLap("apply installer configuration") {
                        startLoadGameContentConfig(loadPhpUrl, envUrl, contentUrl, assetsStructure)
                    }
                } catch (e: FileCache.NoCachedFileException) {
                    throw Network.NoInternetException("$e")
                }
                // coroutineScope waits for every child launched by launchInitialConfigs, so
                // isInitialized becomes true only after they all finish.
                coroutineScope {
                    launchInitialConfigs(this@MiddleLayer, intent)
                }
                isInitialized = true
            }
            coroutineScope {
                checkMaintenanceAndUpdate(wasInitialized, checkMaintenancePage, checkUpdate)
            }
        }
    }

    /**
     * Downloads and parses the load URLs through fileLoader.
     */
    override suspend fun loadLoadUrls(loadPhpUrl: String, envUrl: String?): LoadUrls {
        return configManager.downloadLoadPHP(fileLoader, loadPhpUrl, envUrl)
    }

    /**
     * Unlike loadSingleAppConfigFull, this passes no fileLoader to configManager.
     */
    override suspend fun loadSingleAppConfig(configName: String) {
            configManager.loadSingleAppConfig(configName)
        }

    override suspend fun loadSingleAppConfigFull(configName: String) {
        configManager.loadSingleAppConfigFull(fileLoader, configName)
    }

    /**
     * The order matters: the installer and CDN-based multi-domain setup come before loading
     * configs, and notifications and bottom toasts react only after the configs are in. Null env
     * and content URLs become empty strings. If loading throws, the timing end and the demo
     * balances are skipped.
     */
    suspend fun startLoadGameContentConfig(
        loadPhpUrl: String?,
        envUrl: String?,
        contentUrl: String?,
        assetsStructure: String?,
        callback: ((GameContentConfig, FiltersConfig) -> Unit)? = null
    ) {
        Duration.start("configuration_download_time")
        initializeInstaller()
        multiDomain.initializeByCdn()
        configManager.loadConfigs(assetsStructure, loadPhpUrl, fileLoader, envUrl.orEmpty(), contentUrl.orEmpty(), context, callback)
        localNotificationsManager.saveConfig()
        bottomToastManager.onConfigsLoaded()
        Duration.end("configuration_download_time")

        userService.balanceManager.setDemoBalances()
    }

    /**
     * With Dispatchers.Unconfined the body starts on the caller's thread and stays there until its
     * first suspension.
     */
    suspend fun initializeInstaller() {
        withContext(Dispatchers.Unconfined) {
            initializeInstallerBody()
        }
    }

    /**
     * Logs the start, then the elapsed milliseconds on success or failure, and rethrows any
     * failure unchanged. For example, a start at 1000 ms and an end at 1350 ms logs "finish
     * <name>, 350ms".
     */
    suspend fun <T> timeLap(flowName: String, function: suspend () -> T): T {
        val startTime = System.currentTimeMillis()
        Logger.debug(INITIALIZATION_FLOW, "start $flowName")
        try {
            return function().also { Logger.debug(INITIALIZATION_FLOW, "finish $flowName, ${System.currentTimeMillis() - startTime}ms") }
        } catch (throwable: Throwable) {
            Logger.e(INITIALIZATION_FLOW, "error $flowName, ${System.currentTimeMillis() - startTime}ms")
            throw throwable
        }
    }
}
