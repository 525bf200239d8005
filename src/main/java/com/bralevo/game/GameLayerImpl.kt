/*
 * Connects the lobby to game downloading, updating, launching, favorites, jackpots and search by
 * building the collaborators and forwarding calls to them. Download and update requests first pass
 * connection, Wi-Fi-only and game-limit checks here; a failed check emits an exception on the
 * shared error flow, and a passed one goes to GameDownloadHelper. The state, error and downloaded
 * flows are created here and shared with the management and download/update helpers, so they all
 * emit into the same streams. init() must run before any launch, because it sets the lobby that
 * launchGame reads and starts the network listeners, jackpot updates, asset copying and file
 * preparation.
 */
package com.bralevo.game

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.bralevo.game.saveGameSize as storeGameSize
import com.bralevo.game.download.GameDownloadHelper
import com.bralevo.game.download.GameDownloadInfoProvider
import com.bralevo.game.download.GamePackageManager
import com.bralevo.game.download.GameState
import com.bralevo.game.download.GameUpdateHelper
import com.bralevo.game.dynamicload.AssetsGamesUtils
import com.bralevo.game.multiplegames.MultipleGamesManagerImpl
import com.bralevo.middle.GamesInterface
import com.bralevo.middle.Lobby
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.favorites.FavoritesImpl
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.jackpot.JackpotManager
import com.bralevo.middle.jackpot.JackpotManagerImpl
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.model.Category
import com.bralevo.middle.network.Network
import com.bralevo.middle.realitycheck.RealityCheckLobby
import com.bralevo.middle.recentlyplayed.RecentlyPlayedImpl
import com.bralevo.middle.search.SearchImpl
import com.bralevo.middle.settings.Settings
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.ext.withCommonLaunchGamePlaceholders
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.game.download.exception.GameLimitReachedException
import com.bralevo.unified.commons.game.download.exception.NoInternetException
import com.bralevo.unified.commons.game.download.exception.NotEnoughSpaceException
import com.bralevo.unified.commons.game.download.exception.OnlyWifiException
import com.bralevo.unified.commons.game.user.UserGameService
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.utils.AppPreferences
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.launchCatching
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.coroutines.throttleLast
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class GameLayerImpl(
    internal val context: Context,
    private val realityCheckLobby: RealityCheckLobby,
    private val network: Network,
    private val userService: UserService,
    private val repository: Repository,
    private val gamesRepository: GamesRepository,
    private val lobbyRepository: LobbyRepository,
    multiDomain: MultiDomain,
    private val analytics: Analytics,
    okHttpClient: OkHttpClient,
    private val contentFilter: ContentFilter,
    settings: Settings,
    userGameService: UserGameService,
    lobby: Lobby,
    recentlyPlayedMaxNumberContainer: RecentlyPlayedMaxNumberContainer
) : GameLayer {

    /**
     * Emitted into by GameManagementImpl and both download helpers. It is a MutableSharedFlow with
     * no replay, so events sent while nothing collects are lost; gameStateFlow exposes it merged
     * with favorites changes.
     */
    private val gamesStateFlow = MutableSharedFlow<StateChangedEvent>()
    /**
     * Filled by the publish*Error methods and by GameDownloadHelper, and exposed unchanged by
     * getGameDownloadErrorsFlow.
     */
    private val gameErrorsSharedFlow = MutableSharedFlow<Throwable>()
    /**
     * Handed to GameDownloadHelper, which is the only emitter shown.
     */
    override val gameDownloadedFlow = MutableSharedFlow<LobbyGameInfo>()

    /**
     * Receives this layer and the shared state flow; its checkWifiOnly and checkGameLimit gate
     * downloadGame and updateGame.
     */
    override val gameManagement =
        GameManagementImpl(context, this, gamesRepository, settings, gamesStateFlow)
    override val search = SearchImpl(gamesRepository)
    override val recentlyPlayed = RecentlyPlayedImpl(gamesRepository, recentlyPlayedMaxNumberContainer)
    /**
     * Tracks the current game (used by isGameInForeground and getLaunchedGame) and is told of
     * every start or switch in launchGame.
     */
    override val gameSwitcher = GameSwitcherImpl(
        repository, gamesRepository, lobbyRepository,
        this, recentlyPlayed, contentFilter
    )
    /**
     * Started by subscribe(), which init() calls.
     */
    private val jackpotManager =
        JackpotManagerImpl(userService, repository, gamesRepository, multiDomain, okHttpClient)
    private val favoritesImpl = FavoritesImpl(network, userService, gamesRepository, analytics)


    /**
     * Initialized on the UI scope in init() and rebuilt on every connect and resubscribe event
     * from the network.
     */
    override val multipleGamesManager = MultipleGamesManagerImpl(context, gamesRepository, userGameService)

    /**
     * Fed only through gameUpdatedByIdNotify.
     */
    override val gameUpdatedByIdFlow = MutableSharedFlow<String>()
    /**
     * Both helpers are assigned in the init block, and the update helper is built after the
     * download helper because it takes it as its delegate.
     */
    internal val gameDownloadHelper: GameDownloadHelper
    private val gameUpdateHelper: GameUpdateHelper

    /**
     * Set to true only at the end of init(), and that is the only guard against running init()
     * twice.
     */
    override var isInitialized = false

    // The platforms' resources that init prepares; a download waits for them (its files' URLs name their version).
    internal var initFiles: Job? = null

    /**
     * Assigned in init(); calling launchGame before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lobby: Lobby

    // Blocks repeated launches until the delayed reset after a launch
    private var allowedGameLaunch = true

    /**
     * Inside this block, lobby means the constructor parameter, so GameDownloadHelper gets the
     * constructor's Lobby, not the one later passed to init().
     */
    init {
        // The provider's context is set before any helper is built.
        GameDownloadInfoProvider.context = context
        val packageManager = GamePackageManager(context)
        val downloadManager = DownloadManager.get()
        gameDownloadHelper = GameDownloadHelper(
            context, gamesRepository, downloadManager, packageManager,
            gamesStateFlow, gameErrorsSharedFlow, gameDownloadedFlow, analytics, lobby
        )
        gameUpdateHelper = GameUpdateHelper(
            context = context,
            repository = repository,
            gamesRepository = gamesRepository,
            downloadManager = downloadManager,
            gamePackageManager = packageManager,
            gamesStateFlow = gamesStateFlow,
            delegate = gameDownloadHelper
        )
    }

    override suspend fun addFavorite(gameInfo: GameInfo) {
        favoritesImpl.addFavorite(gameInfo)
    }

    /**
     * When config game details are enabled, the bets are ignored and the fallback, or "" if it is
     * null, is returned. Otherwise a null or empty bet list also gives "".
     */
    override fun buildGameBetPerLineString(betPerLine: List<Long>?, fallback: String?): String =
        if (repository.configs.licenseeSettings.isConfigGameDetailsEnabled) fallback ?: ""
        else {
            (betPerLine ?: emptyList())
                .toLongArray()
                .let { betArray ->
                    if (betArray.isEmpty()) ""
                    else {
                        // The array is non-empty here, so the !! on min and max cannot fail.
                        var max = betArray.maxOrNull()!!
                        var min = betArray.minOrNull()!!

                        val currencyId = repository.userInfo.balanceInfo.currencyId
                        val currencySign: String =
                            repository.configs.currencyConfig.getCurrencySign(currencyId)
                        val isPrefix: Boolean =
                            repository.configs.currencyConfig.getCurrencyFormat(currencyId).isSymbolPrefix
                        val isSeparated: Boolean =
                            repository.configs.currencyConfig.getCurrencyFormat(
                                currencyId
                            ).isSymbolSeparatedWithSpace

                        // A range is built only when the bets differ: [10] gives one formatted
                        // value, while [10, 50] gives "min-max".
                        var minBet = userService.formatMoney(min)
                        if (min != max) minBet += "-${userService.formatMoney(max)}"

                        // The currency sign and every space are removed so the sign can be put
                        // back once, in the currency's position. If formatMoney gave "€ 0.10" and
                        // "€ 0.50" with sign "€", the text becomes "0.10-0.50". With prefix and
                        // separated set, the result is "€ 0.10-0.50".
                        minBet = minBet.replace(currencySign, "")
                            .replace(
                                " ",
                                ""
                            )

                        when (isPrefix) {
                            true -> "${currencySign}${if (isSeparated) " " else ""}${minBet}"
                            else -> "${minBet}${if (isSeparated) " " else ""}${currencySign}"
                        }
                    }
                }
        }

    override fun cancelDownload(gameInfo: GameInfo) =
        gameDownloadHelper.cancelDownload(gameInfo)

    /**
     * The asset copy returns collections of game ids. Empty ones are dropped and the rest
     * flattened, and each id the repository knows has its download info marked Installed. Ids
     * missing from the repository are skipped.
     */
    override fun copyGamesFromAssets() {
        val gamesIds = AssetsGamesUtils.copyGamesFromAssets(context, gamesRepository).values
            .filter { it.isNotEmpty() }
            .flatten()

        gamesIds.forEach { id ->
            gamesRepository.getLobbyGame(id)
                ?.let {
                    GameWrapperFactory.getGameWrapper(it)
                        .createDownloadInfo(context, it)
                        .state = GameState.Installed
                }
        }
    }

    /**
     * The checks run in order and only the first failure is published. With no connection,
     * NoInternet is reported. Without force, the Wi-Fi-only rule is checked next. A game that is
     * not Paused must also pass the game limit, so resuming a paused download skips the limit.
     * Only when all pass does the download run on the IO scope.
     */
    override fun downloadGame(gameInfo: GameInfo, force: Boolean) {
        if (!AndroidUtils.hasConnection(context)) publishNoInternetError(gameInfo)
        else if (!force && !gameManagement.checkWifiOnly()) publishWifiError(gameInfo)
        else if (getGameState(gameInfo) != GameState.Paused
            && !gameManagement.checkGameLimit()
        ) publishGameLimitError(gameInfo)
        else
            ioScopeNonCancelable.launchCatching { downloadGameLaunchCatching(gameInfo, Logger) }
    }


    override suspend fun gameUpdatedByIdNotify(gameId: String) {
        gameUpdatedByIdFlow.onNext(gameId)
    }

    override fun getCategory(id: String): Category? = gamesRepository.getCategory(id)

    /**
     * Reads the size kept in AppPreferences under the game id, not a size measured on disk.
     */
    override suspend fun getDownloadedGameSize(gameInfo: GameInfo): Long =
        AppPreferences.instance(context).getGameSize(gameInfo.id)


    override fun getFavorites(): Flow<List<LobbyGameInfo>> = favoritesImpl.getFavorites()
    override fun getGameDownloadErrorsFlow(): Flow<Throwable> = gameErrorsSharedFlow
    override fun getGameDownloadProgressFlow(gameInfo: GameInfo): Flow<GameLayer.ProgressEvent> =
        gameDownloadHelper.getGameDownloadProgressFlow(gameInfo)

    /**
     * These getters build the game's download info through its wrapper and read a single field.
     * getGameState is the state that launch, download, update and remove all branch on.
     */
    override fun getGameDownloadingProgress(gameInfo: GameInfo): Int =
        GameWrapperFactory.getGameWrapper(gameInfo)
            .createDownloadInfo(context, gameInfo)
            .progress

    override fun getGameInstallationDate(game: LobbyGameInfo): Long =
        GameWrapperFactory.getGameWrapper(game)
            .createDownloadInfo(context, game)
            .installationDate

    override suspend fun getGameSize(gameInfo: GameInfo): Long =
        gameDownloadHelper.getGameSize(gameInfo)

    override fun getGameState(gameInfo: GameInfo): GameState =
        GameWrapperFactory.getGameWrapper(gameInfo)
            .createDownloadInfo(context, gameInfo)
            .state

    /**
     * Each read builds a new merged flow. Any favorites emission becomes an empty
     * StateChangedEvent, so favorites changes also signal a state refresh. The combined stream
     * passes through throttleLast with a 16 ms window.
     */
    override val gameStateFlow: Flow<StateChangedEvent> get() =
        merge(gamesStateFlow, getFavorites().map { StateChangedEvent() })
            .throttleLast(TimeUnit.MILLISECONDS.toMillis(16))

    /**
     * A null jackpot list becomes an empty one.
     */
    override suspend fun getInstantJackpotList(): List<JackpotManager.JackpotInfo> =
        jackpotManager.getInstantJackpotList().orEmpty()

    override fun getLobbyGames(category: Category): List<LobbyGameInfo> {
        // The id is matched ignoring case, so "Recently_Played" also returns the cached recently
        // played list rather than a repository lookup.
        return if (category.id.equals("recently_played", true))
            recentlyPlayed.recentlyPlayedList
        else
            gamesRepository.getLobbyGames(category)
    }

    override fun getSimpleGameJackpotFlow(gameInfo: GameInfo): Flow<String> =
        jackpotManager.getSimpleGameJackpotFlow(gameInfo)

    @SuppressLint("CheckResult")
    override fun init(middleLayer: MiddleLayer, lobby: Lobby) {
        // A repeat call returns at once, so a later call cannot replace the lobby or the middle
        // layer.
        if (isInitialized) return
        GameDownloadInfoProvider.reset()
        // Stored before any listener starts, because launchGame reads this field.
        this.lobby = lobby
        initPlatforms(middleLayer, lobby)
        subscribe()
        // Each connect event refreshes the recently played cache and rebuilds the multiple games
        // manager. Because catch sits after onEach, an exception in either call is logged and ends
        // this collection.
        network.connectEventFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                recentlyPlayed.refreshCachedGamesList()
                multipleGamesManager.rebuild()
            }
            .onCompletion {
            }
            .catch { t ->
                Logger.e("GameLayerImpl", t.toString())
            }
            .launchIn(ioScopeNonCancelable)

        // Resubscribe events only rebuild the multiple games manager, with the same log-and-stop
        // handling as above.
        network.reSubscribeEventFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                multipleGamesManager.rebuild()
            }
            .onCompletion {
            }
            .catch { t ->
                Logger.e("GameLayerImpl", t.toString())
            }
            .launchIn(ioScopeNonCancelable)

        gameUpdateHelper.onStart()

        // The asset copy runs in the background, so init() returns before the games are marked
        // Installed.
        ioScopeNonCancelable.launchCatching { copyGamesFromAssets() }
        // The platforms' resources are prepared and the download helper started with the game
        // technologies of the config; a failure is logged and the start goes on.
        initFiles = ioScopeNonCancelable.launch { initFilesCatching(middleLayer, Logger) }
        uiScopeNonCancelable.launchCatching {
            multipleGamesManager.init(middleLayer)
        }
        // Set while the asset copy, file preparation and multiple games init may still be running,
        // so it does not mean they have finished.
        isInitialized = true
    }

    /**
     * Prepares the game platforms' resources, then starts the download helper.
     */
    internal suspend fun loadInitFiles(middleLayer: MiddleLayer) = startGameDownloadHelper(middleLayer)

    /**
     * MultipleGamesPlatform receives a GamesInterface built from this layer's context and the
     * given middle layer and lobby.
     */
    private fun initPlatforms(middleLayer: MiddleLayer, lobby: Lobby) {
        val gamesInterface = GamesInterface(context, middleLayer, lobby)
        MultipleGamesPlatform.init(gamesInterface)
    }

    /**
     * All four conditions must hold: the licensee allows demo mode for logged-in users, the game
     * does not disable fun mode, its technology enables fun mode, and its wrapper supports demo.
     * The check below differs only in using the logged-out setting.
     */
    override fun isDemoModeLoggedInSupported(gameInfo: GameInfo): Boolean {
        return repository.configs.licenseeSettings.demoMode.isLoggedInEnabled
                && !gameInfo.isFunModeDisabled
                && lobbyRepository.getGameTechnologySetting(gameInfo.gameTechnology).isFunModeEnabled
                && GameWrapperFactory.getGameWrapper(gameInfo).isDemoModeSupported
    }

    override fun isDemoModeSupported(gameInfo: GameInfo): Boolean {
        return repository.configs.licenseeSettings.demoMode.isLoggedOutEnabled
                && !gameInfo.isFunModeDisabled
                && lobbyRepository.getGameTechnologySetting(gameInfo.gameTechnology).isFunModeEnabled
                && GameWrapperFactory.getGameWrapper(gameInfo).isDemoModeSupported
    }

    override fun isFavorite(gameInfo: GameInfo): Boolean = favoritesImpl.isFavorite(gameInfo)

    override fun isGameDownloadable(gameInfo: GameInfo): Boolean {
        val setting = lobbyRepository.getGameTechnologySetting(gameInfo.gameTechnology)
        return setting.isDownloadable
    }

    /**
     * This uses a case-sensitive, null-aware equals. When no game is current and gameId is null,
     * it returns true.
     */
    override fun isGameInForeground(gameId: String?): Boolean = gameSwitcher.currentGameInfo?.id.equals(
        gameId,
        false
    )

    override fun getLaunchedGame(): GameInfo? = gameSwitcher.currentGameInfo

    override fun isGameInstalled(gameInfo: GameInfo): Boolean =
        getGameState(gameInfo) == GameState.Installed

    private fun launchGame(activity: FragmentActivity, launchGameParams: LaunchGameParams) {
        with(launchGameParams) {
            // The apply binds to the repository lookup only, so the resolved game is written back
            // into the params only when they carried no gameInfo. A missing game throws
            // NullPointerException.
            val game = gameInfo ?: let {
                gamesRepository.getLobbyGame(gameId, htmlGameLaunch) ?: throw NullPointerException(
                    "gameInfo == null"
                )
            }.apply {
                launchGameParams.gameInfo = this
            }

            // Games removed by the content filter get an unavailable dialog, and nothing else
            // happens.
            if (contentFilter.filterItem(game) == null) {
                lobby.commonDialogs.builder()
                    .message(I18N.get("LOBBY_GAME_INFO_GAME_UNAVAILABLE"))
                    .show(activity)
                return
            }

            val gameState = getGameState(game)

            // A game that is checking for or waiting for an update is not launched. Instead
            // updateGame is called without force.
            if (gameState != GameState.CheckingUpdate && gameState != GameState.WaitingForUpdate) {
                val gameSource = analyticsParams.get("{game_source}") ?: "unknown"

                // A game launches if it is installed or one-click launch is enabled for it.
                // Otherwise its game info screen opens, with the source passed along.
                if (gamesRepository.isOneClickGameLaunchEnabled(game)
                    || gameState == GameState.Installed
                ) {
                    // A plain start within 500 ms of the previous launch is dropped and logged. A
                    // switch always passes and restarts the 500 ms window.
                    if (!allowedGameLaunch && !isGameSwitch) {
                        Logger.e(
                            "GameLayerImpl",
                            "Game launch has been prevented due to launch timeout"
                        )
                    } else {
                        allowedGameLaunch = false
                        Handler(Looper.getMainLooper()).postDelayed({
                            allowedGameLaunch = true
                        }, 500)
                        if (isGameSwitch) gameSwitcher.onGameSwitch(context, game)
                        else gameSwitcher.onGameStart(context, game)
                        // Bingo and live games are used as given. Other games are fetched again
                        // from the repository for their type and name and throw if missing.
                        val lobbyGameInfo =
                            if (game.gameTechnology == GameInfo.GameTechnology.BINGO.value
                                || game.gameTechnology == GameInfo.GameTechnology.LIVE.value
                            ) game
                            else gamesRepository.getLobbyGame(game.id, htmlGameLaunch)
                                ?: throw IllegalArgumentException("Required value was null.")

                        val gameType = lobbyGameInfo.gameType
                        // The wrapper supplies the wrapper game type for analytics and then starts
                        // the game.
                        val token = GameWrapperFactory.getGameWrapper(game)
                        // If the {source} key is absent, an empty string is sent.
                        val source = if (analyticsParams.containsKey("{source}")) {
                            analyticsParams["{source}"]
                        } else {
                            ""
                        }

                        // listOfNotNull drops the source event for unknown sources. A real-mode
                        // launch from "push_msg" sends game_start_play_for_real, game_start_push
                        // and game_start, in that order.
                        listOfNotNull(
                            Events.just(
                                when {
                                    isRealMode -> "game_start_play_for_real"
                                    else -> "game_start_play_for_fun"
                                }
                            ),
                            when (gameSource) {
                                "promo_banner" -> Events.just("game_start_promotion")
                                    .withPlaceholder(
                                        "{promotion_name}",
                                        if (analyticsParams.containsKey("{promotion_name}"))
                                            analyticsParams.getValue("{promotion_name}")
                                        else ""
                                    )

                                "bonus_msg" -> Events.just("game_start_bonus")
                                "push_msg" -> Events.just("game_start_push")
                                else -> null
                            },
                            Events.just("game_start")
                        ).forEach {
                            // Every event gets the same common launch placeholders, with the lobby
                            // game type passed twice.
                            analytics.sendEvent(
                                it.withCommonLaunchGamePlaceholders(
                                    game.id,
                                    gameType,
                                    gameType,
                                    token.gameType,
                                    source,
                                    gameSource,
                                    lobbyGameInfo.name
                                )
                            )
                        }

                        // The reality check is deactivated before the wrapper starts the game.
                        realityCheckLobby.deactivate(true)

                        token.startGame(activity, launchGameParams)
                    }
                } else {
                    lobby.openGameInfo(
                        activity,
                        game.id,
                        gameSource,
                        false
                    )
                }
            } else updateGame(game, false)
        }
    }

    override suspend fun onGameUninstalled(gameInfo: GameInfo) =
        gameDownloadHelper.onGameUninstalled(gameInfo)

    /**
     * The download is paused with the false flag.
     */
    override fun pauseDownload(gameInfo: GameInfo) = gameDownloadHelper.pauseDownload(gameInfo, false)

    /**
     * Each error wraps the single affected game in a list; the space error carries no game.
     */
    private fun publishGameLimitError(gameInfo: GameInfo) =
        gameErrorsSharedFlow.onNext(GameLimitReachedException(listOf(gameInfo)))

    private fun publishNoInternetError(gameInfo: GameInfo) =
        gameErrorsSharedFlow.onNext(NoInternetException(listOf(gameInfo)))

    internal fun publishSpaceLimitError() =
        gameErrorsSharedFlow.onNext(NotEnoughSpaceException())

    private fun publishWifiError(gameInfo: GameInfo) =
        gameErrorsSharedFlow.onNext(OnlyWifiException(listOf(gameInfo)))

    override suspend fun removeFavorite(gameInfo: GameInfo) {
        favoritesImpl.removeFavorite(gameInfo)
    }

    /**
     * A download in progress, paused, or pending an update check is cancelled before the game's
     * files are deleted.
     */
    override fun removeGame(gameInfo: GameInfo) {
        with(getGameState(gameInfo)) {
            if (this == GameState.Downloading
                || this == GameState.Paused
                || this == GameState.CheckingUpdate
                || this == GameState.WaitingForUpdate
            ) cancelDownload(gameInfo)
        }
        gameDownloadHelper.deleteGame(gameInfo)
    }

    @SuppressLint("CheckResult")
    override fun removeUnnecessaryGames() {
        // The brand's game ids are read once as a set, and then one background job runs for each
        // wrapper in GameWrapperFactory.ALL.
        val gameIds = gamesRepository.brandGamesIds.toSet()
        GameWrapperFactory.ALL.forEach { wrapper ->
            ioScopeNonCancelable
                .launchCatching { removeUnnecessaryGames(wrapper, gameIds) }
        }
    }

    /**
     * The top-level saveGameSize is imported as storeGameSize. Without the alias, this call would
     * resolve to this private method and launch itself again.
     */
    private fun saveGameSize(gameInfo: GameInfo) {
        ioScopeNonCancelable.launchCatching { storeGameSize(gameInfo) }
    }

    /**
     * The start time of game_launch_success is recorded before the launch, and the switch flag is
     * cleared so the 500 ms launch block applies.
     */
    override fun startGame(activity: FragmentActivity, launchGameParams: LaunchGameParams) {
        analytics.saveEventStartTime("game_launch_success", System.currentTimeMillis())
        launchGameParams.isGameSwitch = false
        launchGame(activity, launchGameParams)
    }

    /**
     * Starts the jackpot manager; init() calls it.
     */
    internal fun subscribe() = jackpotManager.onStart()

    /**
     * The switch flag makes launchGame call onGameSwitch and bypass the 500 ms launch block.
     */
    override fun switchGame(activity: FragmentActivity, launchGameParams: LaunchGameParams) {
        launchGameParams.isGameSwitch = true
        launchGame(activity, launchGameParams)
    }

    /**
     * The size is saved before the connection and Wi-Fi checks, so it is stored even when the
     * update is refused. After any active download is cancelled, the game is deleted, and the
     * callback downloads it again through downloadGame without force. That re-download repeats the
     * connection, Wi-Fi-only and game-limit checks.
     */
    override fun updateGame(gameInfo: GameInfo, force: Boolean) {
        saveGameSize(gameInfo)
        if (!AndroidUtils.hasConnection(context)) publishNoInternetError(gameInfo)
        else if (!force && !gameManagement.checkWifiOnly()) publishWifiError(gameInfo)
        else with(getGameState(gameInfo)) {
            if (this == GameState.Downloading
                || this == GameState.Paused
                || this == GameState.CheckingUpdate
                || this == GameState.WaitingForUpdate
            ) cancelDownload(gameInfo)
            gameDownloadHelper.deleteGame(gameInfo) { downloadGame(gameInfo) }
        }
    }

    /**
     * Both overloads forward to GameUpdateHelper; this one gives only the technology.
     */
    override fun updateGames(gameTechnology: String) {
        gameUpdateHelper.updateGames(gameTechnology)
    }

    override fun updateGames(
        gameTechnology: String,
        gamesToUpdate: List<GameInfo>
    ) {
        gameUpdateHelper.updateGames(
            gameTechnology,
            gamesToUpdate
        )
    }

    /**
     * The one-argument overload never forces, so the Wi-Fi-only rule applies.
     */
    override fun downloadGame(gameInfo: GameInfo) = downloadGame(gameInfo, false)
}
