/*
 * Counts down to a deadline made of the finish listener's start time plus a delay, and once a
 * second sends a clock string to a listener bound to one game id. The finish listener hears the id
 * when the count ends. Time left is read again each time a CountDownTimer is built, so stopping
 * and starting again resumes from the real time left.
 */
package com.bralevo.unified.bingo

import android.os.CountDownTimer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

class BingoTimer(
    private val id: String,
    private val timerFinishListener: TimerFinishListener,
    private var delayInMillis: Long,
    private var countDownTimer: CountDownTimer? = null,
    var timerListener: TimerListener? = null,
    private val adjustTime: Boolean = true
) {

    /**
     * Start time plus delay minus now, e.g. started 10_000, delay 60_000, now 40_000 gives 30_000;
     * it goes negative past the deadline.
     */
    val leftTimeInMillis
        get() = delayInMillis - System.currentTimeMillis() + timerFinishListener.startedTime

    private fun initTimer(): CountDownTimer {
        return object : CountDownTimer(leftTimeInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // A null listener has no gameId, which never equals the non-null id, so a missing
                // or rebound listener is dropped and the tick is skipped.
                if (timerListener?.gameId != id) {
                    timerListener = null
                    return
                }

                // Midnight today plus the time left, so formatting the clock fields shows the time
                // left, e.g. 90_500 ms formats as 00:01:30.
                val calendar = GregorianCalendar().apply {
                    this[Calendar.HOUR_OF_DAY] = 0
                    this[Calendar.MINUTE] = 0
                    this[Calendar.SECOND] = 0
                    this[Calendar.MILLISECOND] = 0
                    timeInMillis += millisUntilFinished
                }


                // The second argument is true only when under one minute is left.
                timerListener?.onTick(
                    SimpleDateFormat(getTimeFormat(millisUntilFinished)).format(calendar.time),
                    millisUntilFinished < TimeUnit.MINUTES.toMillis(1)
                )
            }

            fun getTimeFormat(millisUntilFinished: Long): String {
                val hoursLeft = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) > 0
                // Hours are left out only when adjustTime is on and less than one hour is left.
                return if (!adjustTime || hoursLeft) {
                    FULL_TIMER_FORMAT
                } else {
                    SHORT_TIMER_FORMAT
                }
            }

            override fun onFinish() {
                timerFinishListener.onFinishTicking(id)
            }
        }
    }

    /**
     * A non-null listener cancels the running timer and replaces the old listener; null keeps the
     * current one. Either way a new timer starts.
     */
    fun start(timerListener: TimerListener? = null) {
        if (timerListener != null) {
            fullStop()
            this.timerListener = timerListener
        }

        startTimer()
    }

    private fun startTimer() {
        countDownTimer = initTimer()
        countDownTimer?.start()
    }

    fun stop() = countDownTimer?.cancel()

    /**
     * Timer full stop and disable subscription to event.
     * */
    fun fullStop() {
        stop()
        timerListener = null
    }

    /**
     * Cancels but does not restart; start must be called for the new delay to take effect.
     */
    fun update(delayInMillis: Long) {
        stop()
        this.delayInMillis = delayInMillis
    }

    fun timeReached(): Boolean = leftTimeInMillis <= 0

    companion object {
        const val SHORT_TIMER_FORMAT = "mm:ss"
        const val FULL_TIMER_FORMAT = "HH:mm:ss"
    }
}
