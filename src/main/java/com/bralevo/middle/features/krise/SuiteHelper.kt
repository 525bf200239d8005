/*
 * Holds the shared state of a game-suite web client and builds the strings and JSON it exchanges
 * with that client. The mutable fields mode, sound and page are read by replacePlaceholders and
 * makeClientOptionsResponse. mode changes only through setUserStateFlow, and page only through
 * toShopPage or toMapPage. getKRisePendingGames asks the game service for pending features and
 * maps them to one lobby game. RequestConsumer parses incoming client messages and either answers
 * an options request through makeRequest or hands off to openGame and close.
 */
package com.bralevo.middle.features.krise

import com.bralevo.casino.client.game.proxy.api.platform.IGameService
import com.bralevo.casino.common.types.game.common.response.GameSuitePendingFeaturesInfo
import com.bralevo.casino.gateway.game.messages.common.GameSuitePendingFeaturesErrorResponse
import com.bralevo.casino.gateway.game.messages.common.GameSuitePendingFeaturesResponse
import com.bralevo.gameplatform.GameLaunchMode
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.network.Network
import com.bralevo.middle.userservice.BrokenGamesInfo
import com.bralevo.middle.userservice.KriseGames
import com.bralevo.middle.userservice.NoBrokenGames
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LicenseeSettings
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.withErrorReturn
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONArray
import org.json.JSONObject

object SuiteHelper {
    /**
     * These names are matched inside square brackets, such as "[mode]", and replacePlaceholders
     * ignores case when it replaces them.
     */
    const val gameSuitePlaceholder = "gamesuite"
    const val languagePlaceholder = "language"
    const val modePlaceholder = "mode"
    const val pagePlaceholder = "subpage"
    const val soundPlaceholder = "soundmuted"

    /**
     * shop and map carry the same text as SUBPAGE_SHOP and SUBPAGE_MAP.
     */
    val shop = "featureshop"
    val map = "gamesuitemap"
    val modeReal = "real"
    val modeFun = "fun"

    val kriseType = "krise"
    const val KINGDOM_RISE_SUITE_NAME = "kingdoms_rise"

    /**
     * Stays "fun" until setUserStateFlow receives a logged-in state.
     */
    var mode = modeFun
    /**
     * While null, a "[soundmuted]" placeholder is left unreplaced, and the "muted" key is left out
     * of the options response.
     */
    var sound: Boolean? = null

    val defaultPlaceholders: Map<String, String> by lazy {
        hashMapOf<String, String>("clientType" to "casino", "clientPlatform" to "mobile")
    }

    /**
     * Any launch mode other than REAL_MODE gives "fun". The stored mode field is not used here.
     */
    fun suiteParams(suite: String, gameLaunchMode: GameLaunchMode): Map<String, String> {
        val something = if (gameLaunchMode == GameLaunchMode.REAL_MODE) { modeReal } else { modeFun }
        return mapOf(modePlaceholder to something, gameSuitePlaceholder to suite)
    }

    var page : String? = null

    /**
     * Read once on first access, so a later locale change does not reach replacePlaceholders.
     */
    val language: String by lazy { I18N.get().currentLocale }

    var lastVisitedPage : String? = null

    /**
     * Returns this so a call can be chained, as in toShopPage().replacePlaceholders(url). page
     * stays set afterwards until another page is chosen.
     */
    fun toShopPage() : SuiteHelper {
        page = SUBPAGE_SHOP
        lastVisitedPage = SUBPAGE_SHOP

        return this
    }

    fun toMapPage() : SuiteHelper {
        page = SUBPAGE_MAP
        lastVisitedPage = SUBPAGE_MAP

        return this
    }

    /**
     * A null game falls back to KINGDOM_RISE_SUITE_NAME, and the mode comes from the stored field.
     */
    fun suiteParamsForLobby(game: String?): Map<String, String> {
        return mapOf(modePlaceholder to mode, gameSuitePlaceholder to (game ?: KINGDOM_RISE_SUITE_NAME))
    }

    suspend fun getKRisePendingGames(middleLayer: IMiddleLayer) : BrokenGamesInfo = withContext(Dispatchers.IO) {
        // An empty list is the fallback value passed to withErrorReturn. An empty result leads to
        // NoBrokenGames.
        val games = withErrorReturn(listOf<String>()) {
            // The timeout is 10 seconds, which is 10,000 ms.
            withTimeout(TimeUnit.SECONDS.toMillis(10)) {
                val stats = middleLayer.network.networkManager.apiCall(
                    GameSuitePendingFeaturesResponse::class.java,
                    GameSuitePendingFeaturesErrorResponse::class.java
                ) {
                    it.getServiceImplementation(IGameService::class.java)
                        .gameSuitePendingFeatures()
                }

                // The payload is a JSON string. Despite the name, array holds an object whose
                // "pendingFeatures" key carries the list.
                val array = JSONObject(
                    (stats!!.data as GameSuitePendingFeaturesInfo).pendingFeaturesJson
                )
                val res: MutableList<String> = mutableListOf()

                if (array.has("pendingFeatures")) {
                    with(array.getJSONArray("pendingFeatures")) {
                        repeat(this.length()) {
                            // Each gameCode is looked up in the repository. Codes with no lobby
                            // game are dropped, and the lobby game's id is kept rather than the
                            // code, in list order.
                            getJSONObject(it).getString("gameCode").let { id ->
                                middleLayer.gamesRepository.getLobbyGame(id)?.let {
                                    res.add(it.id)
                                }
                            }
                        }
                    }
                }
                res
            }
        }

        // Only the first match is reported. For example, entries [unknown, B, C] give
        // KriseGames(id of B).
        if(games.isEmpty()){NoBrokenGames }else{ KriseGames(games[0]) }
    }


    /**
     * Returns false only when krise is disabled and name equals KINGDOM_RISE_SUITE_NAME. Any other
     * name, null included, is allowed.
     */
    fun isSuiteActionSupported(licenseeSettings: LicenseeSettings, name: String?): Boolean {
        return licenseeSettings.isKriseEnabled || KINGDOM_RISE_SUITE_NAME != name
    }

    fun addGpasGames(json: JSONObject, gamesRepository: GamesRepository) {
        // Any existing "games" entry is replaced. The result is {"games":{"available":[brand game
        // ids]}}.
        json.put("games", JSONObject())
        val gpasGames = JSONArray()

        gamesRepository.brandGamesIds.forEach {
            gpasGames.put(it)
        }

        json.getJSONObject("games")
            .put("available",  gpasGames)
    }

    fun replacePlaceholders(string: String): String {
        // Strings with no bracketed word are returned unchanged. For example, with mode "fun" and
        // sound null, "u?m=[mode]&s=[soundmuted]" becomes "u?m=fun&s=[soundmuted]" and then
        // "u?m=fun".
        if (Regex("[A-Za-z =]*\\[[A-Za-z ]*\\]").containsMatchIn(string)) {
            var headers = string
            defaultPlaceholders.forEach {
                headers = headers.replace("[${it.key}]", it.value, ignoreCase = true)
            }
            headers = headers.replace("[$languagePlaceholder]", language, ignoreCase = true)
            headers = with(page) {
                if(this != null) {
                    headers.replace("[$pagePlaceholder]", page!!, ignoreCase = true)
                } else {
                    headers
                }
            }
            headers =
                headers.replace("[$modePlaceholder]", mode, ignoreCase = true)
            headers = with(sound) {
                if(this != null) {
                    headers.replace("[$soundPlaceholder]", sound.toString(), ignoreCase = true)
                } else {
                    headers
                }
            }
            // Removes each leftover "&name=[placeholder]" pair. A leftover placeholder that is not
            // preceded by "&" stays in the string.
            headers =
                Regex("\\&[A-Za-z. =]*\\[[A-Za-z. ]*\\]").replace(headers, "")
            return headers
        }
        return string
    }

    /**
     * Each emitted state sets mode, and collection errors are logged. Each call starts one more
     * collector.
     */
    fun setUserStateFlow(flow: MutableStateFlow<UserState>) {
        flow.onEach {
            mode = if(it.isLoggedIn) {
                modeReal
            } else {
                modeFun
            }
        }.catch {
            Logger.error(it)
        }.launchIn(ioScopeNonCancelable)
    }

    suspend fun makeClientOptionsResponse(userService: UserService, gamesRepository: GamesRepository): String {
        val json = JSONObject()
        // The _type value tells the web client which message this is. It is the reply to a
        // GetClientOptionsRequest.
        json.put("_type", "com.pt.casino.client.integration.gamesuite.options.GetClientOptionsResponse")
        json.put("sound", JSONObject())
        json.getJSONObject("sound").put("muted", sound)
        // The sound level is always 100.
        json.getJSONObject("sound").put("soundLevel", 100)

        val sessionToken = userService.getNonIdToken()

        // The "user" section is added only when the token is neither null nor empty.
        if (!sessionToken.isNullOrEmpty()) {
            json.put("user", JSONObject())
            json.getJSONObject("user")
                    .put("sessionToken", sessionToken)
        }
        addGpasGames(json, gamesRepository)
        return json.toString()
    }

    /**
     * The call's return value is not used here.
     */
    fun makeBalanceRequest(network: Network) {
        network.networkManager.getServiceImplementation(IGameService::class.java)
            .playerGameSuitInfo()
    }

    const val SUBPAGE_SHOP = "featureshop"
    const val SUBPAGE_MAP = "gamesuitemap"

    /**
     * Used as a callback taking raw message strings from the client. Subclasses decide how to open
     * a game, close the suite, and send a response.
     */
    abstract class RequestConsumer(val userService: UserService, val gamesRepository: GamesRepository, private val uiScope: CoroutineScope) : (String) -> Unit {
        override fun invoke(t: String) {
            // The literal "undefined" is ignored entirely.
            if(t != "undefined") {
                // Text that is not valid JSON, such as "{close-cp-iframe}", prints a stack trace
                // and yields null. It then falls through to the close check below.
                val parsedObject: JSONObject? = try {
                    JSONObject(t)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    null
                }
                if (parsedObject != null && parsedObject.has("_type")) {
                val type = parsedObject.get("_type")
                if (type == "com.pt.casino.client.integration.gamesuite.options.GetClientOptionsRequest") {
                    // The response is built on the IO dispatcher and passed to makeRequest back in
                    // uiScope. Any failure is logged.
                    uiScope.launch(EmptyCoroutineContext) {
                        try {
                            val data = withContext(Dispatchers.IO + Job()) {
                                makeClientOptionsResponse(userService, gamesRepository)
                            }
                            makeRequest(data)
                        } catch (ex: Throwable) {
                            Logger.error(ex)
                        }
                    }
                } else if (type == "com.pt.casino.client.integration.gamesuite.CloseGameSuiteClientNotification") {
                    close()
                }  else if (type == "com.pt.casino.client.integration.gamesuite.OpenGameNotification") {
                    (JSONObject(t).getString("gameCode")).let {
                        openGame(it)
                    }
                }
            } else if (t == "{close-cp-iframe}") {
                close()
            }
          }
        }

        abstract fun openGame(gameCode: String)

        abstract fun close()

        abstract fun makeRequest(data: String)
    }

    /**
     * Looks up "<suite>_TITLE" in upper case, for example "kingdoms_rise" gives
     * "KINGDOMS_RISE_TITLE". If I18N returns the key itself, it is treated as having no
     * translation and "" is returned.
     */
    fun suiteTitleForName(suite: String): String {
        with("${suite}_title") {
            val key = this.uppercase(Locale.getDefault())
            val translated = I18N.get(key)
            return if(translated == key) { "" } else { translated }
        }
    }
}
