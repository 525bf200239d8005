/*
 * Places a regulation clock widget into a container view for one game and keeps it in step with
 * lobby settings. Construction subscribes to the user game service's mode flow on a UI scope, and
 * each emitted flag reaches showClockWidget as regulationBarRemoved. The first qualifying call
 * creates the widget through the lobby and adds it to the container; later calls only refresh its
 * views and toggle visibility. Activity start and stop show or hide an existing widget, and
 * activity destroy cancels the scope's children.
 */
package com.bralevo.unified.html.game

import com.bralevo.gameplatform.GameLaunchMode
import com.bralevo.gameplatform.overlay.view.game.IGameRegulationBarView
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.game.GameWrapper
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.RegulationConfig
import com.bralevo.unified.commons.model.RegulationType
import com.bralevo.unified.commons.model.regulation.panel.RegulationPanelConfig
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.getNewUiScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible

class GameRegulationBarWrapper(
    private val regulationContainer: ViewGroup,
    private val lobby: GamesLobbyInterface,
    private val gameWrapper: GameWrapper,
    private val gameInfo: GameInfo,
    config: RegulationConfig
) {

    /**
     * Null until setupClockWidget runs; setClockVisibility dereferences it with !!, so it is
     * reached only through showClockWidget, which creates the widget first or checks it is
     * non-null.
     */
    private var topClockWidget: IGameRegulationBarView? = null
    private var topUserName: TextView? = null
    private var showUserName = false

    /**
     * Resolved once from config.type; the when branches below single out PL, COM and PT and treat
     * every other type alike.
     */
    private val regulationType = RegulationType.findRegulationType(config.type)
    private val coroutineScope = getNewUiScope()
    private val panel: RegulationPanelConfig = config.panelConfig

    init {
        subscribeOnGameModeChange()
    }

    private fun canClockWidgetShowTimer(launchMode: GameLaunchMode): Boolean {

        val gameRealTimerEnabled = panel.timer.isGameRealEnabled
        val gameFunTimerEnabled = panel.timer.isGameFunEnabled
        val isRealMode = GameLaunchMode.REAL_MODE == launchMode
        val isFunInRealMode = GameLaunchMode.FUN_IN_REAL_MODE == launchMode

        // For PL the result is the real timer flag in any mode; for other types, for example, a
        // true real flag in FUN_IN_REAL_MODE with a false fun flag gives false.
        return when (regulationType) {
            RegulationType.PL -> gameRealTimerEnabled
            else -> gameRealTimerEnabled && (isRealMode || (isFunInRealMode && gameFunTimerEnabled))
        }
    }

    /**
     * COM never shows the widget, PT shows it only once the regulation bar is removed, and every
     * other type always shows it.
     */
    private fun canShowClockWidget(regulationBarRemoved: Boolean) =
        when (regulationType) {
            RegulationType.COM -> false
            RegulationType.PT -> regulationBarRemoved
            else -> true
        }

    fun onActivityDestroy() {
        coroutineScope.cancelChildren()
    }

    fun onActivityStart() {
        // The server time option is read again on each start, so a change made while stopped is
        // applied before the widget is shown; both calls do nothing if no widget exists yet.
        checkServerTimeOption()
        startUpdateTime()
    }

    fun onActivityStop() {
        stopUpdateTime()
    }

    private fun setClockVisibility(visible: Boolean) {

        topClockWidget!!.isClockWidgetEnable = visible
        topClockWidget!!.setVisibility(if (visible) View.VISIBLE else View.GONE)
        // Showing also calls show() on the widget, the same step onActivityStart takes.
        if (visible) startUpdateTime()
    }

    private fun setServerTimeEnabled(serverTimeEnabled: Boolean) {

        // The session timer state is pushed on every call, whatever happens with the server time
        // below.
        topClockWidget?.setUserSessionTimerState(
            lobby.isLoginTimerEnabled(),
            timerShouldTick(lobby.getGameLaunchMode()),
            lobby.getSessionStartTime()
        )

        // All three conditions must hold for a fetch; otherwise the offset is reset to 0 at once.
        if (lobby.hasServerTimeSetting() && lobby.getUserInfo().isLoggedIn && serverTimeEnabled) {
            coroutineScope.launch {
                try {
                    // Adding a fresh Job makes this IO block's job a child of that Job rather than
                    // of the launching coroutine.
                    val info = withContext(Dispatchers.IO.plus(Job())) {
                        lobby.getServerTimeOffset()
                    }

                    // Offset and time zone both come from the one response.
                    topClockWidget?.setTimeOffset(info!!.offsetFromCurrentTimezone)
                    topClockWidget?.setTimeZone(info!!.serverTimeZone)
                } catch (e: Throwable) {
                    if (e is CancellationException) {
                        // The exception built here is thrown, so cancellation does not end in the
                        // zero-offset fallback below.
                        throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                    }
                    // Any other failure falls back to no offset from local time
                    topClockWidget?.setTimeOffset(0)
                }
            }
        } else topClockWidget?.setTimeOffset(0)
    }

    private fun setupClockWidget(regulationBarRemoved: Boolean){

        val context = regulationContainer.context
        val clockWidget = lobby.getClockWidget(context)
        topClockWidget = clockWidget
        // The view is added only here, and setupClockWidget runs only while topClockWidget is
        // null, so the container gets it once.
        regulationContainer.addView(clockWidget!!.view)

        topClockWidget?.isClockWidgetEnable = isRegulationPanelEnabled()
        topClockWidget?.showGameHistory()
        topClockWidget?.showGameSearch()

        topClockWidget?.also { widget ->
            val netPositionAvailable = lobby.isNetPositionAvailable(gameInfo.id)
            // Maps busy state to true while autoplay or a game round is running; the lobby builds
            // the net position flow from it.
            val autoPlayFlow = gameWrapper
                .busyManager
                .forGame(gameInfo.id)
                .busyFlow
                .map { it.isAutoplay || it.isGameRound }

            val netPositionFlow = lobby.getNetPositionFlow(autoPlayFlow)
            widget.showNetPosition(netPositionAvailable, netPositionFlow)
        }

        // Both steps use topClockWidget through ?., so they must follow its assignment above.
        checkServerTimeOption()
        updateClockWidgetViews(regulationBarRemoved)
    }

    fun showClockWidget(regulationBarRemoved: Boolean) {


        // With the panel disabled nothing changes, and a widget already shown stays as it is.
        if (isRegulationPanelEnabled()) {
            if (canShowClockWidget(regulationBarRemoved)) {

                when (topClockWidget) {
                    null -> setupClockWidget(regulationBarRemoved)
                    else -> updateClockWidgetViews(regulationBarRemoved)
                }

                setClockVisibility(true)
            } else topClockWidget?.also {
                // The check skips hiding a widget that is already disabled.
                if (it.isClockWidgetEnable) setClockVisibility(false)
            }
        }
    }

    private fun checkServerTimeOption() {
        setServerTimeEnabled(lobby.isServerTimeEnabled())
    }

    private fun timerShouldTick(launchMode: GameLaunchMode): Boolean {

        val isRealMode = GameLaunchMode.REAL_MODE == launchMode
        val isFunInRealMode = GameLaunchMode.FUN_IN_REAL_MODE == launchMode
        val gameFunTimerEnabled = panel.timer.isGameFunEnabled

        // In FUN_IN_REAL_MODE with the fun timer flag false, PL still ticks but other types do
        // not; any mode other than the two checked never ticks.
        return when (regulationType) {
            RegulationType.PL -> isRealMode || isFunInRealMode
            else -> isRealMode || (isFunInRealMode && gameFunTimerEnabled)
        }

    }

    private fun updateClockWidgetViews(regulationBarRemoved: Boolean) {

        topClockWidget?.showGameSessionTimer(lobby.isLoggedInGameSessionTimerEnabled())
        topClockWidget?.setTimersFormat(lobby.getUserSessionTimerFormat(), lobby.getGameSessionTimerFormat())
        topClockWidget?.showClock(lobby.isInGameClockEnabled())
        topClockWidget?.showRegulation(
            lobby.getRegulationConfig().panelConfig.regulationLogo.isInGameEnabled,
            lobby.getRegulationConfig().panelConfig.regulationLabel.isInGameEnabled,
        )

        // The game session timer is updated as active only when it is enabled and the regulation
        // bar is removed.
        topClockWidget?.updateGameSessionTimer(lobby.isLoggedInGameSessionTimerEnabled() && regulationBarRemoved, true)

        topUserName = topClockWidget?.getTopUserName()
        topUserName?.isVisible = false

        // The user name shows only when the licensee allows it and the bar is removed; its text is
        // set even while it stays hidden.
        showUserName = lobby.getLicenseeSettings().showUserName

        if (!showUserName) {
            topUserName?.isVisible = false
        } else {
            topUserName?.isVisible = regulationBarRemoved
            topUserName?.text = lobby.getUserInfo().loginCredentials.userName
        }
    }


    private fun isRegulationPanelEnabled(): Boolean {
        val isRegulationPanelEnabled = lobby.getGameTechnologySetting(gameInfo.gameTechnology).isRegulationPanelEnabled
        // The lobby-wide flag and the flag for this game's technology must both be true.
        return lobby.isRegulationPanelEnabled() && isRegulationPanelEnabled
    }

    private fun startUpdateTime() {
        topClockWidget?.show()
    }

    internal fun stopUpdateTime() {
        topClockWidget?.hide()
    }

    private fun subscribeOnGameModeChange() {
        // A failure anywhere upstream is logged, and the collection then ends, so no further mode
        // changes are followed.
        lobby
            .getUserGameService()
            .gameModeFlow()
            .flowOn(Dispatchers.IO)
            .flowOn(Dispatchers.IO)
            .onEach {
                showClockWidget(it)
            }.onCompletion {

            }.catch {
                Logger.error(it)
            }.launchIn(coroutineScope)
    }
}
