/*
 * Defines the contract for a single access point through which callers obtain the app's shared
 * services and managers, mostly as read-only properties. It also declares suspend operations that
 * load or reload configuration from load-PHP, environment and content URLs plus an assets
 * structure, alongside non-suspending invalidation and reload calls. App-level requests travel as
 * AppEvent values on appEventFlow, and an emission on configChangedFlow signals that configuration
 * has changed. AppEvent types are limited by the AppEventType annotation to ShowLogin.
 */
package com.bralevo.middle

import android.content.Intent
import android.location.Address

import androidx.annotation.IntDef
import androidx.fragment.app.FragmentActivity

import com.bralevo.game.GameLayer
import com.bralevo.game.GameManagement
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.analytics.statistics.Statistics
import com.bralevo.middle.bingolobby.BingoLobbyClient
import com.bralevo.middle.biometrics.BiometricsLogin
import com.bralevo.middle.biometrics.BiometricsManager
import com.bralevo.middle.bottomtoast.BottomToastManager
import com.bralevo.middle.bottomtoast.inbox.InboxMessagesManager
import com.bralevo.middle.configmanager.PdfJsZipFileLoader
import com.bralevo.middle.connect.ConnectManager
import com.bralevo.middle.cookie.Cookies
import com.bralevo.middle.data.FSB2Repository
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.deviceprint.DevicePrint
import com.bralevo.middle.downloadmanager.LogicalBundleRepository
import com.bralevo.middle.features.velvetec.VelveTecHelper
import com.bralevo.middle.features.landingpage.LandingPageHelper
import com.bralevo.middle.features.phoneverification.PhoneVerificationHelper
import com.bralevo.middle.features.playertags.PlayerTagsHelper
import com.bralevo.middle.features.ratemyapp.RateMyAppController
import com.bralevo.middle.features.userverification.UserVerificationHelper
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.gameadvisor.GameAdvisorManager
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.geturls.UrlIdParameterStore
import com.bralevo.middle.language.CasinoLanguageManager
import com.bralevo.middle.liveagent.LiveAgentChatHelper
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.loyalty.Loyalty
import com.bralevo.middle.maintenance.Maintenance
import com.bralevo.middle.model.GameListHolderForPagerGameDetails
import com.bralevo.middle.model.config.FiltersConfig
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.middle.model.config.LoadUrls
import com.bralevo.middle.model.config.lobby.sortFiltersSection.SortFiltersSectionState
import com.bralevo.middle.moreapps.MoreAppsModel
import com.bralevo.middle.network.Network
import com.bralevo.middle.notifications.INotificationManager
import com.bralevo.middle.permissions.PermissionManager
import com.bralevo.middle.promotions.Promotions
import com.bralevo.middle.push.Push
import com.bralevo.middle.qualtrics.Survey
import com.bralevo.middle.realitycheck.RealityCheckLobby
import com.bralevo.middle.reconnection.BaseReconnectionManager
import com.bralevo.middle.regulation.LobbyRegulationManager
import com.bralevo.middle.settings.Settings
import com.bralevo.middle.ums.UmsService
import com.bralevo.middle.update.UpdateManager
import com.bralevo.middle.urltemplate.UrlTemplate
import com.bralevo.middle.userservice.ResponseBodyApi
import com.bralevo.middle.userservice.UserService
import com.bralevo.middle.windowsession.WindowSessionManager
import com.bralevo.singleapp.Region
import com.bralevo.unified.commons.IMSEngagementMessagesManager
import com.bralevo.unified.commons.dialogs.Suspendable
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.game.user.UserGameService
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameSection
import com.bralevo.unified.messages.IBonusManager
import com.bralevo.unified.waitingmessages.WaitingMessagesManager

import kotlinx.coroutines.flow.Flow

import okhttp3.OkHttpClient

/**
 * No member here has a default body, so an implementation must supply every property and function;
 * the nested AppEvent class and the constants are shared as they stand.
 */
interface IMiddleLayer {
    val multiDomain: MultiDomain

    val repository: Repository

    val userService: UserService

    val connectManager: ConnectManager

    val promotions: Promotions

    val velveTecHelper: VelveTecHelper

    val userVerificationHelper: UserVerificationHelper

    val phoneVerificationHelper: PhoneVerificationHelper

    val gameLayer: GameLayer

    val push: Push

    val settings: Settings

    val maintenance: Maintenance

    val statistics: Statistics

    val rateMyAppController: RateMyAppController

    val windowSessionManager: WindowSessionManager

    val lobby: Lobby

    /**
     * One of only two mutable properties, along with baseLoginStarted. An implementation may swap
     * this manager, so a reference a caller keeps can go stale; reading the property again gets
     * the current one.
     */
    var inboxMessagesManager: InboxMessagesManager

    val waitingMessagesManager: WaitingMessagesManager

    val localNotificationsManager: INotificationManager

    val loyaltyImpl: Loyalty

    val toasterMessagesManager: IMSEngagementMessagesManager

    val okHttpClient: OkHttpClient

    val suspendable: Suspendable

    val biometricsManager: BiometricsManager

    val biometricsLogin: BiometricsLogin

    val moreAppsModel: MoreAppsModel

    val landingPageHelper: LandingPageHelper

    val languageManager: CasinoLanguageManager

    val gameManagement: GameManagement

    val logicalBundleRepository: LogicalBundleRepository

    /**
     * Nullable, so every caller must handle the case where no region is set.
     */
    val selectedRegion: Region?

    val gameListHolderForPagerGameDetails: GameListHolderForPagerGameDetails

    val analytics: Analytics

    val playerTagsHelper: PlayerTagsHelper

    val cookies: Cookies

    val contentFilter: ContentFilter

    val gamesRepository: GamesRepository

    val lobbyRepository: LobbyRepository

    val bonusManager: IBonusManager

    val liveAgentChatHelper: LiveAgentChatHelper

    /**
     * Nullable like selectedRegion; code that reads it must cope with null.
     */
    val address: Address?

    val gameAdvisorManager: GameAdvisorManager

    val urlIdParameterStore: UrlIdParameterStore

    val fsb2Repository: FSB2Repository

    val reconnectionManager: BaseReconnectionManager

    val urlTemplate: UrlTemplate

    val surveyImpl: Survey

    val pdfJsZipFileLoader: PdfJsZipFileLoader

    val network: Network

    val realityCheckLobby: RealityCheckLobby

    val regulationManager: LobbyRegulationManager

    val permissionManager: PermissionManager

    /**
     * Each value is Unit or null and carries no data, so collectors should treat the emission
     * itself as the signal and must accept null.
     */
    val configChangedFlow: Flow<Unit?>

    val getUrls: GetUrls

    /**
     * Collectors must skip null values. A non-null event always has type ShowLogin, because that
     * is the only value AppEventType allows.
     */
    val appEventFlow: Flow<AppEvent?>

    val devicePrint: DevicePrint

    val updateManager: UpdateManager

    val bingoLobbyClient: BingoLobbyClient

    val gameSections: List<GameSection>

    val sortFiltersSectionState: SortFiltersSectionState

    val bottomToastManager: BottomToastManager

    val responseBodyApi: ResponseBodyApi

    val userGameService: UserGameService

    /**
     * Returns null when no load URLs are available; envUrl may be null.
     */
    suspend fun loadLoadUrls(loadPhpUrl: String, envUrl: String?): LoadUrls?

    var baseLoginStarted: Boolean

    /**
     * checkMaintenancePage and checkUpdate are plain flags passed straight on; intent is required
     * even when there is no link data to carry.
     */
    suspend fun loadInitialConfigs(checkMaintenancePage: Boolean, checkUpdate: Boolean,
                                   loadPhpUrl: String?,
                                   envUrl: String?,
                                   contentUrl: String?,
                                   intent: Intent,
                                   assetsStructure: String?)

    /**
     * The result arrives through callback rather than the return value.
     */
    suspend fun loadGameContentConfig(loadPhpUrl: String?,
                                      envUrl: String?,
                                      contentUrl: String?,
                                      assetsStructure: String?,
                                      callback: (GameContentConfig, FiltersConfig) -> Unit)

    suspend fun loadSingleAppConfig(configName: String)

    suspend fun loadSingleAppConfigFull(configName: String)

    /**
     * Takes the same URL and assets-structure inputs as loadInitialConfigs, minus its two flags.
     */
    suspend fun reloadConfig(loadPhpUrl: String?,
                             envUrl: String?,
                             contentUrl: String?,
                             assetsStructure: String?,
                             intent: Intent)

    /**
     * The suspend form can only be called from a coroutine, whereas invalidateCasinoConfig below
     * can be called from any code.
     */
    suspend fun invalidate()

    fun invalidateCasinoConfig()

    /**
     * Non-suspending counterpart of reloadExternalJsonSuspended, for callers that are not in a
     * coroutine.
     */
    fun reloadExternalJson()

    suspend fun reloadExternalJsonSuspended()

    fun onLogout()

    fun runGame(activity: FragmentActivity, launchGameParams: LaunchGameParams)

    fun areGameSectionsEnabled(): Boolean

    fun isPagerGamesDetailsExpandable(): Boolean

    fun isPagerGamesDetailsScrollDisabled(): Boolean

    fun isAutoscrollCategoryEnabled(): Boolean

    val umsService: UmsService

    fun needValidation(): Boolean

    class AppEvent @JvmOverloads constructor(
        @AppEventType val type: Int,
        val gameInfo: GameInfo? = null,
        val analyticsParams: Map<String, String>? = null
    ) {
        companion object {
            /**
             * Builds a plain login request whose game and analytics params are null, which is the
             * same as AppEvent(1, null, null).
             */
            fun login(): AppEvent {
                return AppEvent(ShowLogin)
            }

            /**
             * Also uses type ShowLogin. gameInfo may be null, but analyticsParams may not. For
             * example, loginForGame(null, emptyMap()) differs from login() only in having an empty
             * map where login() has null.
             */
            fun loginForGame(gameInfo: GameInfo?,
                             analyticsParams: Map<String, String>): AppEvent {
                return AppEvent(ShowLogin, gameInfo, analyticsParams)
            }
        }
    }

    /**
     * SOURCE retention means the annotation is not kept at runtime. The IntDef limit is checked
     * only in source, so nothing rejects another Int while the app runs.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [ShowLogin])
    annotation class AppEventType

    companion object {
        /**
         * The only value AppEventType permits. A new event type needs a new constant here and an
         * entry in the IntDef value list, or lint will flag its use in the constructor.
         */
        const val ShowLogin = 1
    }
}
