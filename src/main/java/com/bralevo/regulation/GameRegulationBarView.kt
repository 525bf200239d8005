/*
 * Shows a game screen's regulation bar: a clock, user and game session timers, and game history,
 * game search and net position segments, each found by segment type. The bar acts on most of these
 * segments only while isClockWidgetEnable is true. show() schedules command once per second on the
 * shared executor, and command posts updateTime back to the view's thread. hide() and detaching
 * cancel that task, and detaching also drops command, so later startUpdate calls only log a
 * warning. The game session start time is stored in SharedPreferences, so a restarted timer can
 * resume from the stored value.
 */
package com.bralevo.regulation

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bralevo.gameplatform.overlay.view.game.IGameRegulationBarView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.nativeclient.view.NetPositionTextView
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.model.NetPosition
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.bralevo.unified.html.R
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.getAppLangLocale
import com.bralevo.unified.view.SessionTimeTextView
import com.bralevo.unified.view.TimeTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class GameRegulationBarView : RegulationBarView, IGameRegulationBarView {
    private var updateTask: ScheduledFuture<*>? = null
    /**
     * Wraps updateTime in post so the executor thread never touches views directly; set to null on
     * detach, which stops startUpdate from scheduling again.
     */
    private var command: Runnable?
    private var timeOffset: Long
    /**
     * Appended after the formatted time with a space; an empty value means no suffix.
     */
    private var timeZone: String
    private val prefs: SharedPreferences
    /**
     * Built in init and replaced by setDateFormat; both use the app language locale.
     */
    private var dateFormat: SimpleDateFormat? = null
    /**
     * Last real-mode state applied by updateGameSessionTimer, used to act only when that state
     * changes.
     */
    var isRealMode: Boolean = false
    override var isClockWidgetEnable: Boolean


    /**
     * With no primary constructor, this block runs after the super call in each secondary
     * constructor, so context and resources are already available.
     */
    init {
        command = Runnable { post { updateTime() } }
        timeOffset = 0
        timeZone = ""
        isClockWidgetEnable = false

        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        var format: String = (context.applicationContext as LobbyApplication).middleLayer.repository.regulationConfig.panelConfig.time.format
        // The isFullDataFormat resource flag overrides the configured pattern with DEFAULT_FORMAT.
        if (resources.getBoolean(R.bool.isFullDataFormat)){
            format = DEFAULT_FORMAT
        }
        dateFormat = SimpleDateFormat(format, context.getAppLangLocale())
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Stores the style before calling super, so getRegulationBarContent reads the new style if the
     * base class asks for content during applyStyle.
     */
    override fun applyStyle(headerStyle: Style?) {
        style = headerStyle
        super.applyStyle(headerStyle)
    }

    override val layoutId: Int
        get() = com.bralevo.unified.R.layout.widget_clock


    /**
     * Uses the style's own ordered content, falling back to the parent style's when it is null or
     * empty; with neither, the bar gets an empty set.
     */
    override fun getRegulationBarContent(): Set<Map.Entry<String, Style>> {
        var orderedContent: OrderedJSONObject<Style>? = style?.orderedContent
        if (orderedContent == null || orderedContent.isEmpty()) {
            orderedContent = style?.parentStyle?.orderedContent
        }
        return orderedContent?.entries ?: emptySet()
    }

    /**
     * Returns null when no "user_name_label" view was built or it lacks the text view.
     */
    override fun getTopUserName(): TextView? {
        val userNamePlate = views["user_name_label"]
        return userNamePlate?.findViewById(com.bralevo.unified.R.id.userNameGameMenu)
    }

    override fun hide() {
        stopUpdate()
    }

    /**
     * Cancels the clock task before dropping command, so a tick already queued cannot reschedule
     * work for a detached view.
     */
    override fun onDetachedFromWindow() {
        stopUpdate()
        command = null
        super.onDetachedFromWindow()
    }

    override fun setDateFormat(format: String) {
        dateFormat = SimpleDateFormat(format, context.getAppLangLocale())
    }

    /**
     * Refreshes at once rather than waiting up to a second for the next tick.
     */
    override fun setTimeOffset(timeOffset: Long) {
        this.timeOffset = timeOffset
        updateTime()
    }

    /**
     * Takes effect on the next tick, since no refresh is triggered here.
     */
    override fun setTimeZone(timeZone: String) {
        this.timeZone = timeZone
    }

    /**
     * Formats are applied only while the clock widget flag is set; otherwise the timers keep their
     * previous formats.
     */
    override fun setTimersFormat(userSessionTimerFormat: String, gameSessionTimerFormat: String) {
        for (view in findViewsByType("segment_game_session_timer")) {
            if (isClockWidgetEnable){
                view.findViewById<SessionTimeTextView>(com.bralevo.unified.R.id.game_session_timer_textview).format = gameSessionTimerFormat
            }
        }
        for (view in findViewsByType("segment_session_timer")) {
            if (isClockWidgetEnable) {
                view.findViewById<SessionTimeTextView>(com.bralevo.unified.R.id.timer_text_view).format = userSessionTimerFormat
            }
        }
    }

    override fun setUserSessionTimerState(
        isEnabled: Boolean,
        isLoggedIn: Boolean,
        sessionStartTime: Long
    ) {
        // Visibility follows isEnabled even when the widget flag is off; only the timer state
        // update depends on the flag.
        for (view in findViewsByType("segment_session_timer")) {
            view.visibility = if (isEnabled) View.VISIBLE else View.GONE
            if (isClockWidgetEnable)
            {
                view.findViewById<SessionTimeTextView>(com.bralevo.unified.R.id.timer_text_view)
                    .setSessionTimerState(isLoggedIn, sessionStartTime)
            }
        }
    }

    override fun show() {
        startUpdate()
    }

    override fun showClock(isEnabled: Boolean) {
        for (view in findViewsByType("segment_clock")) {
            if (isClockWidgetEnable){
                view.visibility = if (isEnabled) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Requires the context to be a MultipleGamesActivity and lobby info for the current game. A
     * segment shows only if the regulation panel is on, this bar is visible, the game technology
     * allows history in the panel, and the lobby is in real mode.
     */
    override fun showGameHistory() {
        for (view in findViewsByType("segment_game_history")) {
            val multipleGamesActivity = context as MultipleGamesActivity
            val isRealMode = multipleGamesActivity.lobby.isRealMode()
            val currentGameCode =
                multipleGamesActivity.gameContextProvider.gameContext.getCurrentGameCode()
            val gameInfo = multipleGamesActivity.lobby.getLobbyGameInfo(currentGameCode)!!
            val gameTechnologySetting =
                multipleGamesActivity.lobby.getGameTechnologySetting(gameInfo.gameTechnology)
            val gameHistoryInPanelEnabled = gameTechnologySetting.gameHistoryInPanelEnabled
            if (isClockWidgetEnable) {
                view.visibility =
                    if (multipleGamesActivity.lobby.isRegulationPanelEnabled() && visibility == View.VISIBLE && gameHistoryInPanelEnabled && isRealMode)
                        View.VISIBLE
                    else
                        View.GONE
            }
        }
    }

    /**
     * Shows a search segment only when the regulation panel, the technology's panel search setting
     * and helpSearchEnabled are all true and this bar is visible.
     */
    override fun showGameSearch() {
        for (view in findViewsByType("segment_game_search")) {
            val multipleGamesActivity = context as MultipleGamesActivity
            val currentGameCode =
                multipleGamesActivity.gameContextProvider.gameContext.getCurrentGameCode()
            val gameInfo = multipleGamesActivity.lobby.getLobbyGameInfo(currentGameCode)!!
            val gameTechnologySetting =
                multipleGamesActivity.lobby.getGameTechnologySetting(gameInfo.gameTechnology)
            val gameSearchInPanelEnabled = gameTechnologySetting.gameSearchInPanelEnabled
            val helpSearchEnabled =
                multipleGamesActivity.lobby.getRegulationConfig().panelConfig.helpSearchEnabled
            if (isClockWidgetEnable) {
                val isGameSearchEnabled =
                    multipleGamesActivity.lobby.isRegulationPanelEnabled() && gameSearchInPanelEnabled && helpSearchEnabled
                view.visibility =
                    if (isGameSearchEnabled && visibility == View.VISIBLE) View.VISIBLE else View.GONE
            }
        }
    }

    override fun showGameSessionTimer(isEnabled: Boolean) {
        for (view in findViewsByType("segment_game_session_timer")) {
            if (isClockWidgetEnable){
                // Hidden whenever the bar itself is not visible, regardless of isEnabled.
                view.visibility = if (visibility == View.VISIBLE && isEnabled) View.VISIBLE else View.GONE
            }
        }
    }
    /**
     * Subscribes the text view again on each call while shown; filterNotNull keeps null positions
     * from reaching it.
     */
    override fun showNetPosition(isAvailable: Boolean, netPositionFlow: Flow<NetPosition?>) {
        for (view in findViewsByType("segment_game_net_position")) {
            if (isClockWidgetEnable) {
                if (visibility == View.VISIBLE && isAvailable) {
                    view.visibility = View.VISIBLE
                    val textView = view
                        .findViewById<NetPositionTextView>(com.bralevo.unified.R.id.net_position_text)
                    textView.subscribe(netPositionFlow.filterNotNull())
                } else {
                    view.visibility = View.GONE
                }
            }
        }
    }

    override fun showRegulation(isLogoEnabled: Boolean, isLabelEnabled: Boolean) {
        super.showRegulation(isLogoEnabled, isLabelEnabled)
    }

    /**
     * Needs isClockWidgetEnable to be true when called; otherwise show() schedules nothing.
     */
    fun startUpdate() {

        if (isClockWidgetEnable) {
            val command = command
            if (command == null) {
                Logger.w(TAG, "Time update task is not set")
                return
            }
            // Do not schedule again while the previous task is still running
            if (updateTask != null && !updateTask!!.isCancelled && !updateTask!!.isDone) {
                return
            }
            // Zero initial delay gives an immediate first tick, then one tick per second; the
            // returned future lets stopUpdate cancel it.
            updateTask = executor.scheduleAtFixedRate(command, 0, 1, TimeUnit.SECONDS)
        }
    }

    /**
     * The future is not cleared, but startUpdate treats a cancelled or done task as absent and
     * schedules a new one.
     */
    fun stopUpdate() {

        // Cancels even when the clock widget is disabled, so a task scheduled before the flag
        // was cleared does not keep running.
        updateTask?.cancel(true)
    }
    override fun updateGameSessionTimer(isRealMode: Boolean, newSession: Boolean) {
        for (view in findViewsByType("segment_game_session_timer")) {
            if (isRealMode && visibility == View.VISIBLE) {
                // Only acts on a switch into real mode; repeated calls while already in real mode
                // leave the timer untouched. The flag is reset to false when the timer is hidden,
                // so switching back into real mode restarts it.
                if (isRealMode != this.isRealMode) {
                    this.isRealMode = isRealMode
                    if (newSession) {
                        // commit writes synchronously, so the getLong below reads this new start
                        // time.
                        prefs.edit()
                            .putLong(GAME_SESSION_KEY, SystemClock.elapsedRealtime())
                            .commit()
                    }
                    view.visibility = View.VISIBLE
                    // Without a stored start, the current elapsed time is used, so the timer
                    // starts at zero.
                    val startTime = prefs.getLong(
                        GAME_SESSION_KEY, SystemClock.elapsedRealtime()
                    )
                    view.findViewById<SessionTimeTextView>(com.bralevo.unified.R.id.game_session_timer_textview)
                        .setSessionTimerState(true, startTime)
                    view.findViewById<SessionTimeTextView>(com.bralevo.unified.R.id.game_session_timer_textview)
                        .startUpdate()
                }
            } else {
                // Clearing the flag here lets the next real-mode call start the timer again.
                this.isRealMode = false
                view.visibility = View.GONE
                view.findViewById<SessionTimeTextView>(com.bralevo.unified.R.id.game_session_timer_textview)
                    .stopUpdate()
                view.findViewById<SessionTimeTextView>(com.bralevo.unified.R.id.game_session_timer_textview)
                    .setSessionTimerState(false, SystemClock.elapsedRealtime())
            }
        }
    }

    /**
     * Shifts the current time back by timeOffset milliseconds; for example, an offset of 3600000
     * shows the time one hour earlier.
     */
    fun updateTime() {
        for (view in findViewsByType("segment_clock")) {
            if (isClockWidgetEnable){
                // With the widget flag off, clock segments keep their last text.
                var currentTime = Date()
                if (timeOffset != 0L) {
                    currentTime = Date(currentTime.time - timeOffset)
                }

                val timeTextView = view.findViewById<TimeTextView>(com.bralevo.unified.R.id.time_textview)
                val formattedTime = if (timeZone.isEmpty()) {
                    dateFormat!!.format(currentTime)
                } else {
                    dateFormat!!.format(currentTime) + " " + timeZone
                }
                timeTextView.text = formattedTime
            }

        }
    }

    override val view: View
        get() = this

    companion object {
        /**
         * A single thread shared by every instance, so the clock ticks of several bars run one
         * after another.
         */
        @JvmField
        val executor = ScheduledThreadPoolExecutor(1)
        const val TAG = "GameRegulationBarView"
        const val GAME_SESSION_KEY = "GameSessionKey"
        const val PREFS_NAME = "GameSessionPrefs"
        /**
         * Used in place of the configured time format when the isFullDataFormat resource flag is
         * true.
         */
        val DEFAULT_FORMAT: String = "yyyy-MM-dd HH:mm:ss"
    }
}
