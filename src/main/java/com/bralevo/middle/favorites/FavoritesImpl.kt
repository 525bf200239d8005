/*
 * Keeps the player's favorite games in sync between a local games repository and a favorites
 * server. Adding or removing a favorite records a pending action in the repository, then tries to
 * send it and clears the action once the server accepts it. Each login event fetches the server
 * list, merges it into the repository and replays every pending add and remove action. Server
 * calls are message exchanges bridged into suspend functions: each request registers a response
 * handler and an error handler, and both are cleared when either fires. The service handle is
 * looked up lazily and shared by both request methods.
 */
package com.bralevo.middle.favorites

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.messages.api.IMessage
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.features.fragmentname.ScreenNameHelper
import com.bralevo.middle.model.favorites.FavoriteAction
import com.bralevo.middle.network.Network
import com.bralevo.middle.userservice.LoginState
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.network.favorites.api.IFavoritesService
import com.bralevo.unified.network.types.favorites.ChangePlayerFavoritesErrorResponse
import com.bralevo.unified.network.types.favorites.ChangePlayerFavoritesResponse
import com.bralevo.unified.network.types.favorites.GetPlayerFavoritesErrorResponse
import com.bralevo.unified.network.types.favorites.GetPlayerFavoritesResponse
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.onError
import com.bralevo.unified.utils.coroutines.onSuccess
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class FavoritesImpl(
    private val network: Network,
    private val userService: UserService,
    private val gamesRepository: GamesRepository,
    private val analytics: Analytics
) : Favorites {

    companion object {
        const val LOG_TAG = "FavoritesImpl"
        /**
         * Sent as the only requested category in the get-favorites request.
         */
        const val REQUESTED_FAVORITES = "games"
    }

    /**
     * Filled on the first server request by whichever request method runs first, then reused by
     * both.
     */
    private var favoritesService: IFavoritesService? = null

    /**
     * Reads only from the repository, so server-side favorites appear here after the login sync
     * has merged them.
     */
    override fun getFavorites(): Flow<List<LobbyGameInfo>> {
        return gamesRepository.favorites
    }

    override fun isFavorite(gameInfo: GameInfo): Boolean {
        return gamesRepository.isFavorite(gameInfo.id)
    }

    override suspend fun addFavorite(info: GameInfo) {
        analytics.sendEvent(
            Events.just("game_add_to_favorites")
                .withPlaceholder("{gameId}", info.id)
                .withPlaceholder("{current_screen}", ScreenNameHelper.getLastScreenName())
        )
        // The analytics event is sent before the local change, so it is recorded even when the
        // server call later fails.
        addFavoriteAction(info.id, isAdd = true)
    }

    override suspend fun removeFavorite(info: GameInfo) {
        analytics.sendEvent(
            Events.just("game_removed_from_favorites")
                .withPlaceholder("{gameId}", info.id)
                .withPlaceholder("{current_screen}", ScreenNameHelper.getLastScreenName())
        )
        addFavoriteAction(info.id, isAdd = false)
    }

    /**
     * Each LoggedIn event starts its own sync job in the non-cancelable IO scope, so repeated
     * logins can run syncs at the same time.
     */
    init {
        userService.loginEventFlow
            .filter { it.loginState == LoginState.LoggedIn }
            .flowOn(Dispatchers.IO)
            .onEach {
                // A separate job keeps the collector free, and a failed sync only logs its error
                // without ending the collection.
                ioScopeNonCancelable.launch {
                    /* Catch and handle errors */
                    runCatching {
                        // Merging first brings the repository up to date before pending actions
                        // are pushed; any failure here skips both replays, leaving the actions
                        // stored for a later login.
                        val playerFavorites = getPlayerFavorites()
                        gamesRepository.mergeWithFavoritesFromServer(playerFavorites)

                        /* Send pending requests to add favorites to the server */
                        val favoriteActions = gamesRepository.getFavoriteActions()
                        // For example, pending actions [A add, B remove, C add] produce one "add"
                        // request for [A, C] and one "remove" request for [B].
                        val addActions = favoriteActions.filter { it.isFavorite }
                        // The call returns only after its launched request finishes, because
                        // withContext waits for its children, so the adds complete before the
                        // removes are sent.
                        changePlayerFavoritesFromActions(addActions, "add")

                        /* Send pending requests to remove favorites from the server */
                        val removeActions = favoriteActions.filter { !it.isFavorite }
                        changePlayerFavoritesFromActions(removeActions, "remove")
                    }.onFailure {
                        Logger.e(
                            LOG_TAG,
                            "Error updating favorites from server: ${it.stackTraceToString()}"
                        )
                    }
                }
            }
            .onCompletion {
            }
            .catch {
                // Catches only errors from the login flow itself; errors inside a sync are handled
                // by its runCatching.
                Logger.e(LOG_TAG, "loginEventFlow: ${it.stackTraceToString()}")
            }
            .launchIn(ioScopeNonCancelable)
    }

    /**
     * A null action from the repository becomes an empty list, which still runs the removal step
     * and makes no network call.
     */
    private suspend fun addFavoriteAction(gameId: String, isAdd: Boolean) {
        val favoriteAction = gamesRepository.addFavoriteAction(gameId, isAdd)
        changePlayerFavoritesFromActions(
            favoriteActions = listOfNotNull(favoriteAction),
            action = if (isAdd) "add" else "remove"
        )
    }

    private suspend fun changePlayerFavoritesFromActions(
        favoriteActions: List<FavoriteAction>,
        action: String
    ) = withContext(Dispatchers.IO) {
        // The failure is caught inside the child, so it is logged rather than propagated to the
        // caller.
        launch {
            runCatching {
                val gameIds = favoriteActions.map { it.gameId }
                // When logged out, the request is skipped and the actions stay in the repository
                // until the next login replays them.
                if (!userService.userState.isLoggedIn) return@launch
                // The repository entries are removed only after a success response; an error
                // response resumes with an exception and the actions stay pending.
                changePlayerFavorites(gameIds, action)
                /* Remove changed items from data source */
                gamesRepository.removeFavoriteActions(gameIds)
            }.onFailure {
                Logger.e(
                    LOG_TAG,
                    "changePlayerFavoritesFromActions error:\n" + it.stackTraceToString()
                )
            }
        }
    }

    /**
     * Suspends until one of the two handlers resumes the continuation; if neither message arrives,
     * the caller stays suspended.
     */
    private suspend fun getPlayerFavorites(): List<String> = suspendCoroutine { continuation ->
        if (!userService.userState.isLoggedIn) {
            // The exception surfaces to the caller, so in the login sync it is logged and nothing
            // is merged or replayed.
            continuation.onError(Favorites.FavoritesException(Favorites.Error.USER_IS_NOT_LOGGED_IN))
            return@suspendCoroutine
        }
        Logger.v(LOG_TAG, "getPlayerFavorites() called")
        val networkManager = network.networkManager
        if (favoritesService == null) {
            favoritesService = networkManager.getServiceImplementation(IFavoritesService::class.java)
        }
        val responseHandler = object : IEventHandler<GetPlayerFavoritesResponse> {
            override fun onEvent(message: GetPlayerFavoritesResponse) {
                val response: GetPlayerFavoritesResponse = message
                // Both handler types are cleared on either outcome, so the other handler cannot
                // resume the same continuation again.
                networkManager.clearMessageHandlers(GetPlayerFavoritesResponse::class.java)
                networkManager.clearMessageHandlers(GetPlayerFavoritesErrorResponse::class.java)
                Logger.d(LOG_TAG, "Received favorites: ${response.data!!.favoriteGames}")
                continuation.onSuccess(response.data?.favoriteGames!!)
            }
        }
        val errorHandler = object : IEventHandler<GetPlayerFavoritesErrorResponse> {
            override fun onEvent(message: GetPlayerFavoritesErrorResponse) {
                val error: GetPlayerFavoritesErrorResponse = message
                networkManager.clearMessageHandlers(GetPlayerFavoritesResponse::class.java)
                networkManager.clearMessageHandlers(GetPlayerFavoritesErrorResponse::class.java)
                Logger.e(LOG_TAG, "GetPlayerFavoritesError: ${error.data!!.errorMessage}")
                continuation.onError(Favorites.FavoritesException(Favorites.Error.UMS_ERROR))
            }
        }
        // Handlers are registered before the request is sent, so a reply that arrives immediately
        // is not missed.
        networkManager.registerEventHandler(responseHandler, GetPlayerFavoritesResponse::class.java)
        networkManager.registerEventHandler(errorHandler, GetPlayerFavoritesErrorResponse::class.java)
        favoritesService!!.getPlayerFavorites(listOf(REQUESTED_FAVORITES))
    }

    /**
     * On success, resumes with the same ids it was given; an empty list resumes at once without
     * registering handlers or sending a request.
     */
    private suspend fun changePlayerFavorites(list: List<String>, action: String): List<String> = suspendCoroutine { continuation ->
        if (list.isEmpty()) {
            continuation.onSuccess(list)
            return@suspendCoroutine
        }
        val networkManager = network.networkManager
        if (favoritesService == null) {
            favoritesService = networkManager.getServiceImplementation(IFavoritesService::class.java)
        }
        val responseHandler = object : IEventHandler<ChangePlayerFavoritesResponse> {
            override fun onEvent(message: ChangePlayerFavoritesResponse) {
                val response: ChangePlayerFavoritesResponse = message
                networkManager.clearMessageHandlers(ChangePlayerFavoritesResponse::class.java)
                networkManager.clearMessageHandlers(ChangePlayerFavoritesErrorResponse::class.java)
                Logger.d(LOG_TAG, "Received response status: ${response.data!!.status}")
                // The status is only logged; any success message resumes with the input ids.
                continuation.onSuccess(list)
            }
        }
        val errorHandler = object : IEventHandler<ChangePlayerFavoritesErrorResponse> {
            override fun onEvent(message: ChangePlayerFavoritesErrorResponse) {
                val error: ChangePlayerFavoritesErrorResponse = message
                networkManager.clearMessageHandlers(ChangePlayerFavoritesResponse::class.java)
                networkManager.clearMessageHandlers(ChangePlayerFavoritesErrorResponse::class.java)
                Logger.e(LOG_TAG, "ChangePlayerFavoritesError: ${error.data!!.errorMessage}")
                continuation.onError(Favorites.FavoritesException(Favorites.Error.UMS_ERROR))
            }
        }
        networkManager.registerEventHandler(responseHandler, ChangePlayerFavoritesResponse::class.java)
        networkManager.registerEventHandler(errorHandler, ChangePlayerFavoritesErrorResponse::class.java)
        // The action string is "add" or "remove", as passed in by the callers.
        favoritesService!!.changePlayerFavorites(action, list)
    }
}
