/*
 * Shows how long a session has lasted as clock-style text, ticking once a second on the main
 * thread while logged in and showing LOGGED_OUT_STATE_TEXT otherwise. setSessionTimerState sets
 * the login flag and start time, attach and detach start and stop the ticking, and updateTask
 * reads those shared fields on each tick and reposts itself. The flag, the start time and the
 * shown text are carried through recreation by SavedState.
 */
package com.bralevo.unified.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.TextView
import com.bralevo.unified.utils.getAppLangLocale
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

class SessionTimeTextView : TextView {
    private val handler = Handler(Looper.getMainLooper())
    private var dateFormat: SimpleDateFormat? = null
    private var sessionStartTime: Long = -1
    private var isUserLoggedIn: Boolean = false

    /**
     * Setting the pattern rebuilds dateFormat at once; startUpdate also rebuilds it from this
     * pattern on every start.
     */
    var format: String = "HH:mm:ss"
        set(value) {
            field = value
            dateFormat = getDateFormat(value)
        }

    private val updateTask = object : Runnable {
        override fun run() {
            if (isUserLoggedIn.not()) {
                text = LOGGED_OUT_STATE_TEXT
            } else {
                // The elapsed time is laid onto today's midnight so that a date pattern prints it
                // as a duration: 3,725,000 ms elapsed formats as 01:02:05 with the default
                // pattern, and 24 hours or more wraps back to 00.
                val calendar = GregorianCalendar()

                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)

                // offset is counted in milliseconds from last restart
                calendar.timeInMillis = calendar.timeInMillis +
                        (SystemClock.elapsedRealtime() - sessionStartTime)

                // The task is posted only from startUpdate and from itself, and startUpdate sets
                // dateFormat before posting.
                text = dateFormat!!.format(calendar.time)

                handler.postDelayed(this, TimeUnit.SECONDS.toMillis(1))
            }
        }
    }

    constructor(context: Context?) : super(context) {
        text = LOGGED_OUT_STATE_TEXT
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        text = LOGGED_OUT_STATE_TEXT
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        text = LOGGED_OUT_STATE_TEXT
    }

    fun getDateFormat(format: String): SimpleDateFormat {
        return SimpleDateFormat(format, context.getAppLangLocale())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startUpdate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopUpdate()
    }

    /**
     * Restores the fields and the last shown text but does not post the task; ticking resumes only
     * when startUpdate runs, such as from onAttachedToWindow or setSessionTimerState.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            isUserLoggedIn = state.isLoggedIn
            sessionStartTime = state.sessionStartTime
            text = state.text
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).also {
            it.text = text.toString()
            it.isLoggedIn = isUserLoggedIn
            it.sessionStartTime = sessionStartTime
        }
    }

    /**
     * startTime is subtracted from SystemClock.elapsedRealtime(), so it must come from that clock;
     * logging out stops the ticks and leaves the old start time in place.
     */
    fun setSessionTimerState(isLoggedIn: Boolean, startTime: Long) {
        isUserLoggedIn = isLoggedIn
        if (!isUserLoggedIn) {
            stopUpdate()
            text = LOGGED_OUT_STATE_TEXT
        } else {
            sessionStartTime = startTime
            startUpdate()
        }
    }

    fun startUpdate() {
        dateFormat = getDateFormat(format)
        // Removing before posting keeps a single tick chain when start is called more than once,
        // such as on attach and then from setSessionTimerState.
        handler.removeCallbacks(updateTask)
        handler.post(updateTask)
    }

    fun stopUpdate() {
        handler.removeCallbacks(updateTask)
    }

    class SavedState : BaseSavedState {
        var text = ""
        var sessionStartTime: Long = 0
        var isLoggedIn: Boolean = false

        constructor(parcelable: Parcelable?) : super(parcelable)

        /**
         * Fields are read in the order writeToParcel writes them, a long, an int flag and then a
         * string, so both sides must change together.
         */
        constructor(`in`: Parcel) : super(`in`) {
            sessionStartTime = `in`.readLong()
            isLoggedIn = `in`.readInt() != 0
            text = `in`.readString() ?: ""
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeLong(sessionStartTime)
            out.writeInt(if (isLoggedIn) 1 else 0)
            out.writeString(text)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        const val LOGGED_OUT_STATE_TEXT = "00:00"
    }
}
