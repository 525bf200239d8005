/*
 * Hosts a bingo game in a web view and answers the page's bundle requests. The Bingo web view
 * client built in initUnifiedWebViewClient calls back into checkGameState, closeGameBingo and
 * openUrl. When a download is needed, the state flow is collected; each emission tells the page
 * the bundle is ready once the game is installed, then restarts collection of the progress flow,
 * whose values go to the page as progress responses. The two jobs are kept in fields so that a new
 * subscription cancels the previous one.
 */
package com.bralevo.unified.html.game

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.UnifiedWebViewClientBingo
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class HtmlGameBingoFragment : HtmlGameFragment() {

    var gameStateJob: Job? = null
    private var gameProgressJob: Job? = null


    /**
     * An unknown id gets a prepare-bundle error. If a download is needed, the state subscription
     * starts before the download, so the download's state changes can reach it. Otherwise the page
     * is told at once that the bundle is ready.
     */
    fun checkGameState(externalGameId: String) {
        Logger.d()
        val bingoGameInfo = lobby.getGameInfo(externalGameId)
        bingoGameInfo?.apply {
            lobby.checkGameNeedToDownload(this)
            Logger.d()
            if (lobby.checkGameNeedToDownload(this)) {
                subscribeToState(this)
                lobby.downloadGame(this)
            } else {
                (unifiedWebViewClient as UnifiedWebViewClientBingo).sendPrepareBundleResponse(webView)
            }
        } ?: (unifiedWebViewClient as UnifiedWebViewClientBingo).sendPrepareBundleError(webView)
    }

    fun closeGameBingo() {
        // closeGame runs in a coroutine tied to the fragment's lifecycle.
        lifecycleScope.launch {
            closeGame()
        }
    }


    override fun getDecodeUrl(url: String): String {
        // For bingo games, the placeholder is replaced with gameId before decoding. For example,
        // "a?id=[externalGameId]" with gameId "7" becomes "a?id=7". Other technologies keep the
        // parent's decoding.
        return if (gameInfo.gameTechnology == GameInfo.GameTechnology.BINGO.value) {
            URLDecoder.decode(url.replace(EXTERNAL_GAME_ID, gameId))
        } else {
            super.getDecodeUrl(url)
        }
    }

    override fun initUnifiedWebViewClient() {
        val bingoTech = GameInfo.GameTechnology.BINGO_SLOTS
        // If the bingo slots setting names an overridden technology, that technology's setting is
        // used. Only its isDownloadable flag reaches the client.
        val settingBingo =
            lobby.getGameTechnologySetting(bingoTech.value).overriddenTechnology.let { overridden ->
                if (overridden == null) {
                    lobby.getGameTechnologySetting(bingoTech.value)
                } else {
                    lobby.getGameTechnologySetting(overridden)
                }
            }

        val htcmdUrlFormatAdapter = lobby.getGameHtcmdUrlAdapter()

        val gameInfo = gameInfo
        // Bingo games take their version from the bingo slots setting
        val setting =
            lobby.getGameTechnologySetting(
                if (gameInfo.gameTechnology == GameInfo.GameTechnology.BINGO.value) {
                    bingoTech.value
                } else {
                    gameInfo.gameTechnology
                }
            )
        // A missing version is passed to the client as an empty string.
        val gameVersion = setting.getGameVersion(gameInfo.id)
        this.unifiedWebViewClient =
            UnifiedWebViewClientBingo(
                htcmdUrlFormatAdapter,
                gameInfo,
                gameVersion.orEmpty(),
                {
                    checkGameState(it)
                },
                {
                    closeGameBingo()
                },
                {
                    openUrl(it)
                },
                settingBingo.isDownloadable,
                requireContext()
            )
    }

    fun openUrl(url: String) {
        lobby.openUrl(requireContext(), ExternalPageParams(url))
    }


    fun subscribeToGameProgress(gameInfo: GameInfo) {
        // Cancelling the old job keeps a single collector forwarding progress.
        gameProgressJob?.apply {
            cancelSafely()
            gameProgressJob = null
        }
        // flowOn moves only the upstream flow to IO. onEach runs in lifecycleScope's context. An
        // error is logged by catch and ends this collection.
        lobby.getDownloadProgressFlow(gameInfo)
            .flowOn(Dispatchers.IO).onEach {
                (unifiedWebViewClient as UnifiedWebViewClientBingo).sendProgressResponse(webView, it)
            }.onCompletion {
            }.catch {
                Logger.e { it.toString() }
            }.launchIn(lifecycleScope).apply {
                gameProgressJob = this
            }
    }

    fun subscribeToState(gameInfo: GameInfo) {
        gameStateJob?.apply {
            cancelSafely()
            gameStateJob = null
        }
        gameStateJob =
            lobby
                .getGameStateFlow(gameInfo)
                .flowOn(Dispatchers.IO)
                .onEach {
                    Logger.d { "$it" }
                    // Readiness is sent only once the lobby reports the game installed. Earlier
                    // states just refresh the progress subscription.
                    if (lobby.checkGameIsInstalled(gameInfo)) {
                        (unifiedWebViewClient as UnifiedWebViewClientBingo).sendPrepareBundleResponse(webView)
                    }
                    subscribeToGameProgress(gameInfo)
                }
                .onCompletion {
                }
                .catch {
                    Logger.e { it.toString() }
                }
                .launchIn(lifecycleScope)
    }

    /**
     * This restarts only the progress subscription. The state subscription is left as it is.
     */
    fun update(gameInfo: GameInfo) {
        subscribeToGameProgress(gameInfo)
    }

    companion object {
        const val EXTERNAL_GAME_ID = "[externalGameId]"
        /**
         * The info may be null. It is stored under "GAME_INFO" alongside "REAL_MODE" in the
         * fragment arguments.
         */
        fun newInstance(info: LobbyGameInfo?, realMode: Boolean): HtmlGameBingoFragment {
            val fragment = HtmlGameBingoFragment()
            val args = Bundle().apply {
                putParcelable("GAME_INFO", info)
                putBoolean("REAL_MODE", realMode)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
