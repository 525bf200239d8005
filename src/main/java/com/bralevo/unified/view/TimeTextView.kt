/*
 * Shows the current time, shifted back by timeOffset, in a settable date pattern with an optional
 * time zone label, refreshing on the main thread. Attaching, setFormat and changes to timeOffset
 * restart one self-reposting updateTask, and detaching stops it. Each run then waits getDelay,
 * which by default puts the next tick on the next minute boundary and which subclasses may
 * override.
 */
package com.bralevo.unified.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import com.bralevo.unified.utils.getAppLangLocale
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

@SuppressLint("AppCompatCustomView")
open class TimeTextView : TextView {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * if you want to set time zone, use 'ZZZZ' in format, "26/07/2012 15:15:21 UTC+03:00"
     * if you want to use just 'z' in format it will set just time zone name: "26/07/2012 15:15:21 UTC"
     */
    private var format: DateFormat? = null
    /**
     * When true, updateTask formats once and does not post itself again.
     */
    var onlyOneUpdate = false
    private var timeZone: String = ""

    /**
     * Milliseconds subtracted from the current time before display; for example, 3,600,000 shows
     * the time one hour earlier.
     */
    var timeOffset: Long = 0
        set(value) {
            field = value
            startUpdate()
        }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startUpdate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopUpdate()
    }

    fun setFormat(timeFormat: String?) {
        format = SimpleDateFormat(timeFormat, context.getAppLangLocale())
        startUpdate()
    }

    /**
     * Only stores the label, which is appended after a space on the next tick rather than at once.
     */
    fun setTimeZone(timeZone: String) {
        this.timeZone = timeZone
    }

    fun startUpdate() {
        handler.removeCallbacks(updateTask)
        handler.post(updateTask)
    }

    fun stopUpdate() {
        handler.removeCallbacks(updateTask)
    }

    open fun getDelay(now: Calendar): Long {
        // Waits until the next minute boundary: at second 20 this gives 60000 - 20000 = 40000 ms,
        // minus the current milliseconds.
        return TimeUnit.MINUTES.toMillis(1) -
                TimeUnit.SECONDS.toMillis(now[Calendar.SECOND].toLong()) -
                now[Calendar.MILLISECOND]
    }

    private val updateTask = object : Runnable {
        override fun run() {
            var now = Date()
            if (timeOffset != 0L) {
                now = Date(now.time - timeOffset)
            }
            // With no format set, the text is left unchanged, but ticking still continues.
            if (format != null) {
                text = format!!.format(now) + if (TextUtils.isEmpty(timeZone)) {
                    ""
                } else {
                    " $timeZone"
                }
            }
            // The delay is worked out from the shifted time, so ticks line up with the minute
            // boundaries of the displayed clock.
            val col = Calendar.getInstance()
            col.timeInMillis = now.time
            if (onlyOneUpdate) {
                return
            }
            handler.postDelayed(this, getDelay(col))
        }
    }
}
