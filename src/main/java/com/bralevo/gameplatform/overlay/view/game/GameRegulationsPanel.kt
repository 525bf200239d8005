/*
 * Displays a horizontal strip of player-limit segments (loss balance, session time, total bets and
 * total wins) plus a clock, built from the game_top_panel layout. Callers push values through the
 * IGameRegulationsPanel methods. Amounts arrive in hundredths and are shown with the current
 * currency prefix, and durations are shown as hours:minutes:seconds. A single-thread scheduler
 * ticks once per second while the view is attached, and each tick is posted to the UI thread to
 * redraw the clock. applyStyle hides the whole panel when given no style, and the limit segments
 * are shown or hidden together while the clock is left alone.
 */
package com.bralevo.gameplatform.overlay.view.game

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

@SuppressLint("DefaultLocale")
class GameRegulationsPanel @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr), IGameRegulationsPanel {

    private var lossTv: TextView? = null
    private var timeTv: TextView? = null
    private var betsTv: TextView? = null
    private var winsTv: TextView? = null

    private var lossIc: ImageView? = null
    private var timeIc: ImageView? = null
    private var betsIc: ImageView? = null
    private var winsIc: ImageView? = null

    private var clockTv: TextView? = null
    private var clockIv: ImageView? = null
    private var dateFormat: SimpleDateFormat? = null

    /**
     * Starts false, so calling setLimitsVisibility(false) first changes nothing, and the layout's
     * own visibility holds until applyStyle or a real change runs updateViews.
     */
    private var isLimitsVisible = false
    /**
     * Only read when an amount is next written, so changing it does not rewrite texts already
     * shown.
     */
    private var currency = "$"

    // The clock's thread ends once the clock is stopped and idle; starting the clock again starts a new one.
    private val executor = ScheduledThreadPoolExecutor(1).apply { setKeepAliveTime(1, TimeUnit.SECONDS); allowCoreThreadTimeOut(true) }
    /**
     * Runs on the executor thread, so it posts updateTime back to the UI thread instead of
     * touching the TextView directly.
     */
    private var command: Runnable? = Runnable { post { updateTime() } }
    /**
     * Kept after cancellation so startClock can tell a finished or cancelled task from a running
     * one.
     */
    private var clockTask: ScheduledFuture<*>? = null

    init {
        inflateView()
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Each segment takes its icon and value styles from its own nested key, and a missing key
     * yields a null style for that view. The method ends with updateViews so limit visibility is
     * applied again after styling.
     */
    fun applyStyle(style: Style?) {
        if (style == null) {
            visibility = View.GONE
            return
        }

        val lossSegmentStyle = style.getStyleByKey("panel_segment:segment_balance")
        val timeLimitSegmentStyle = style.getStyleByKey("panel_segment:segment_session_limit")
        val betsSegmentStyle = style.getStyleByKey("panel_segment:segment_total_bets")
        val winsSegmentStyle = style.getStyleByKey("panel_segment:segment_total_win")
        val clockSegmentStyle = style.getStyleByKey("panel_segment:segment_clock")

        lossIc?.applyStyle(lossSegmentStyle?.getStyleByKey("imageview:icon"))
        lossTv?.applyStyle(lossSegmentStyle?.getStyleByKey("label:value"))
        timeIc?.applyStyle(timeLimitSegmentStyle?.getStyleByKey("imageview:icon"))
        timeTv?.applyStyle(timeLimitSegmentStyle?.getStyleByKey("label:value"))
        betsIc?.applyStyle(betsSegmentStyle?.getStyleByKey("imageview:icon"))
        betsTv?.applyStyle(betsSegmentStyle?.getStyleByKey("label:value"))
        winsIc?.applyStyle(winsSegmentStyle?.getStyleByKey("imageview:icon"))
        winsTv?.applyStyle(winsSegmentStyle?.getStyleByKey("label:value"))
        clockIv?.applyStyle(clockSegmentStyle?.getStyleByKey("imageview:icon"))
        clockTv?.applyStyle(clockSegmentStyle?.getStyleByKey("label:value"))

        applyBasicStyle(style)

        updateViews()
    }

    /**
     * Hours are not wrapped at 24: 3725 gives 01:02:05 and 90000 gives 25:00:00.
     */
    override fun formatSecondsToDate(seconds: Long): String {
        val hour = seconds / 3600
        val second = seconds % 3600 % 60
        return String.format("%02d:%02d:%02d", hour, seconds % 3600 / 60, second)
    }

    /**
     * The casts throw if the layout lacks any of these ids. The two closing calls run during init,
     * while currency is still the default, so the loss text becomes "$0.00" and the time text
     * becomes 00:00:00.
     */
    fun inflateView() {
        inflate(context, R.layout.game_top_panel, this)
        lossTv = findViewById<View>(R.id.game_top_panel_loss_limit) as TextView
        timeTv = findViewById<View>(R.id.game_top_panel_time_limit) as TextView
        betsTv = findViewById<View>(R.id.gamTopPanelBets) as TextView
        winsTv = findViewById<View>(R.id.gamTopPanelWins) as TextView
        lossIc = findViewById<View>(R.id.session_balance_icon) as ImageView
        timeIc = findViewById<View>(R.id.time_limit_icon) as ImageView
        betsIc = findViewById<View>(R.id.bets_icon) as ImageView
        winsIc = findViewById<View>(R.id.wins_icon) as ImageView
        clockIv = findViewById<View>(R.id.ivClock) as ImageView
        clockTv = findViewById<View>(R.id.tvClock) as TextView
        updateLimitDifference(0)
        updateTimeLimit(0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startClock()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopClock()
    }

    override fun setCurrency(currency: String) {
        this.currency = currency
    }

    override fun setLimitsVisibility(isVisible: Boolean) {
        if (isLimitsVisible != isVisible) {
            isLimitsVisible = isVisible
            updateViews()
        }
    }

    override fun setTimeFormat(timeFormat: String) {
        dateFormat = SimpleDateFormat(timeFormat)
    }

    /**
     * Schedules only when no live task exists, so repeated attach calls never stack two tickers,
     * and the zero initial delay shows the time at once.
     */
    fun startClock() {
        if (clockTask == null || clockTask!!.isCancelled || clockTask!!.isDone) {
            clockTask = executor.scheduleAtFixedRate(command, 0, 1, TimeUnit.SECONDS)
        }
    }

    /**
     * Cancelling with interruption ends the repeating task, and the next startClock sees it as
     * cancelled and schedules a fresh one.
     */
    fun stopClock() {
        clockTask?.cancel(true)
    }

    /**
     * The value is in hundredths: 12345 becomes "$123.45" with currency "$", and the decimal
     * separator follows the device's default locale.
     */
    override fun updateBets(value: Long) {
        betsTv!!.text = String.format("%s%.2f", currency, value / 100.0)
    }

    /**
     * Converts hundredths to a two-decimal string, for example -250 to "-2.50", then hands it to
     * the String overload, which adds the currency.
     */
    override fun updateLimitDifference(value: Long) {
        updateLimitDifference((value / 100.0).let { String.format("%.2f", it) })
    }

    /**
     * Requires setTimeFormat to have been called before the first tick, since dateFormat is read
     * with !!.
     */
    fun updateTime() {
        clockTv?.text = dateFormat!!.format(Date())
    }

    override fun updateTimeLimit(seconds: Long) {
        timeTv!!.text = formatSecondsToDate(seconds)
    }

    /**
     * Posted to the view's message queue, so it can be called from any thread; the clock segment
     * is never touched here.
     */
    fun updateViews() {
        post {
            if (isLimitsVisible) {
                lossTv?.visibility = View.VISIBLE
                timeTv?.visibility = View.VISIBLE
                betsTv?.visibility = View.VISIBLE
                winsTv?.visibility = View.VISIBLE
                lossIc?.visibility = View.VISIBLE
                timeIc?.visibility = View.VISIBLE
                betsIc?.visibility = View.VISIBLE
                winsIc?.visibility = View.VISIBLE
            } else {
                lossTv?.visibility = View.GONE
                timeTv?.visibility = View.GONE
                betsTv?.visibility = View.GONE
                winsTv?.visibility = View.GONE
                lossIc?.visibility = View.GONE
                timeIc?.visibility = View.GONE
                betsIc?.visibility = View.GONE
                winsIc?.visibility = View.GONE
            }
        }
    }

    override fun updateWins(value: Long) {
        winsTv!!.text = String.format("%s%.2f", currency, value / 100.0)
    }

    /**
     * Takes an already formatted amount and only prepends the currency.
     */
    override fun updateLimitDifference(dxLoss: String) {
        lossTv!!.text = String.format("%s%s", currency, dxLoss)
    }

    override fun getView(): View = this
}
