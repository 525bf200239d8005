/*
 * Builds the lobby's regulation bar from a fixed entry in the lobby common styles, then shows or
 * hides its date, clock, session timer and regulation segments according to login state.
 * applyStyle(LobbyCommonStyles, Style?) has to run first: it sets style and lobbyCommonConfig, and
 * the base class rebuilds the segment views that findViewsByType searches. setVisibility then
 * picks each segment's logged-in or logged-out flag and passes formats into the segments.
 * setSessionTimerState and setTimeOffset write straight to the timer and clock text views, found
 * by id, and return early when their container id is not in the hierarchy.
 */
package com.bralevo.regulation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.regulation.panel.RegulationPanelConfig
import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo
import com.bralevo.unified.view.SessionTimeTextView
import com.bralevo.unified.view.TimeTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LobbyRegulationBarView : RegulationBarView {

    /**
     * Reading this before applyStyle(LobbyCommonStyles, Style?) assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lobbyCommonConfig: LobbyCommonStyles

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override val layoutId: Int
        get() = R.layout.view_time_status_bar

    fun applyStyle(
        lobbyCommonConfig: LobbyCommonStyles,
        headerStyle: Style?,
    ) {
        this.lobbyCommonConfig = lobbyCommonConfig
        // The style field must be set before the base applyStyle runs, because that call styles
        // the container with this.style and getRegulationBarContent reads it.
        style = lobbyCommonConfig.requireConfigStyle("session_panel:lobby_session_panel")
        applyStyle(headerStyle)
    }

    /**
     * Own orderedContent wins unless it is null or empty, in which case the parent style's content
     * is used. For example, an empty own map and a parent with two entries yields those two
     * entries, and null at both levels yields an empty set, so no segments are built.
     */
    override fun getRegulationBarContent(): Set<Map.Entry<String, Style>> =
        (style?.orderedContent?.takeUnless { it.isEmpty() }
            ?: style?.parentStyle?.orderedContent)
            ?.entries
            ?: emptySet<Map.Entry<String, Style>>()

    fun setSessionTimerState(isLoggedIn: Boolean, sessionStartTime: Long) {
        // Acts only when the inflated layout contains a timer container; otherwise the call does
        // nothing.
        if (findViewById<LinearLayout>(R.id.timer_container) == null) return
        findViewById<SessionTimeTextView>(R.id.timer_text_view).setSessionTimerState(
            isLoggedIn,
            sessionStartTime
        )
    }

    /**
     * The zone is set before the offset, both taken from the same server time info.
     */
    fun setTimeOffset(serverTimeOffsetInfo: ServerTimeOffsetInfo) {
        if (findViewById<LinearLayout>(R.id.timeContainer) == null) return
        findViewById<TimeTextView>(R.id.time_textview).setTimeZone(
            serverTimeOffsetInfo.serverTimeZone)
        findViewById<TimeTextView>(R.id.time_textview).timeOffset =
            serverTimeOffsetInfo.offsetFromCurrentTimezone
    }

    /**
     * Each flag is chosen by login state. For example, with isLoggedIn false and
     * time.isLobbyLoggedOutEnabled true, the clock segments are shown using config.time.format.
     */
    fun setVisibility(config: RegulationPanelConfig, isLoggedIn: Boolean) {
        val isTimeVisible =
            if (isLoggedIn) config.time.isLobbyLoggedInEnabled else config.time.isLobbyLoggedOutEnabled
        val isTimerVisible =
            if (isLoggedIn) config.timer.isLobbyLoggedInEnabled else config.timer.isLobbyLoggedOutEnabled
        val isDateVisible =
            if (isLoggedIn) config.date.isLobbyLoggedInEnabled else config.date.isLobbyLoggedOutEnabled
        val isRegulationLogoVisible =
            if (isLoggedIn) config.regulationLogo.isLobbyLoggedInEnabled else config.regulationLogo.isLobbyLoggedOutEnabled
        val isRegulationLabelVisible =
            if (isLoggedIn) config.regulationLabel.isLobbyLoggedInEnabled else config.regulationLabel.isLobbyLoggedOutEnabled

        showTime(isTimeVisible, config.time.format)
        showTimer(isTimerVisible, config.timer.format)
        showDate(isDateVisible, config.date.format)
        showRegulation(isRegulationLogoVisible, isRegulationLabelVisible)
    }

    /**
     * Segments that are hidden or filtered out are already collapsed inside findViewsByType. The
     * date text is formatted once, with the current default locale at the time of the call, so it
     * changes only when this method runs again.
     */
    fun showDate(isEnabled: Boolean, dateFormat: String) {
        findViewsByType("segment_date").forEach { dateSegmentView ->
            dateSegmentView.visibility = if (isEnabled) View.VISIBLE else View.GONE
            if (isEnabled) {
                dateSegmentView.findViewById<TextView>(R.id.date_textview)?.text =
                    SimpleDateFormat(dateFormat, Locale.getDefault()).format(Date())
                // An empty key label is collapsed so that it leaves no blank space beside the
                // value.
                if (dateSegmentView.findViewById<TextView>(R.id.date_key_textview).text.isEmpty())
                    dateSegmentView.findViewById<View>(R.id.date_key_textview).visibility = View.GONE
            }
        }
    }

    /**
     * Each visible clock segment receives the format string through TimeTextView.setFormat, and
     * its key label is collapsed when that label has no text.
     */
    fun showTime(isEnabled: Boolean, timeFormat: String) {
        findViewsByType("segment_clock").forEach { timeSegmentView ->
            timeSegmentView.visibility = if (isEnabled) View.VISIBLE else View.GONE
            if (isEnabled) {
                timeSegmentView.findViewById<TimeTextView>(R.id.time_textview)
                    ?.setFormat(timeFormat)
                if (isEnabled)
                    if (timeSegmentView.findViewById<TextView>(R.id.time_key_textview).text.isEmpty())
                        timeSegmentView.findViewById<View>(R.id.time_key_textview).visibility =
                            View.GONE
            }
        }
    }

    /**
     * Each visible session timer segment has its format property set, and its key label is
     * collapsed when that label is empty.
     */
    fun showTimer(isEnabled: Boolean, timerFormat: String) {
        findViewsByType("segment_session_timer").forEach { sessionTimerSegmentView ->
            sessionTimerSegmentView.visibility = if (isEnabled) View.VISIBLE else View.GONE
            if (isEnabled) {
                sessionTimerSegmentView.findViewById<SessionTimeTextView>(R.id.timer_text_view)
                    ?.format = timerFormat
                if (isEnabled)
                    if (sessionTimerSegmentView.findViewById<TextView>(R.id.timer_key_textview).text.isEmpty())
                        sessionTimerSegmentView.findViewById<View>(R.id.timer_key_textview).visibility =
                            View.GONE
            }
        }
    }
}
