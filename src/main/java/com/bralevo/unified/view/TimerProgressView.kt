/*
 * Counts down to an absolute end time in epoch millis and draws the remaining time as centred
 * text. startTimer stores the end time and then ticks once a second through a flow launched in the
 * UI scope, turning the remaining time into a percentage for progress. Each progress assignment
 * invalidates the view, and drawProgress formats timeOffset plus timeDiff with a pattern that
 * timeFormatOutputText returns. When a tick sees under 1000 ms left, it cancels its own job,
 * clears endTime and notifies the listener. Detaching from the window cancels every job in the
 * scope.
 */
package com.bralevo.unified.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.flowInterval
import com.bralevo.unified.utils.coroutines.newUiScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class TimerProgressView : AbstractProgressView {

    private var endTime : Long = 0

    private val uiScope: CoroutineScope = newUiScope

    private var timerJob : Job? = null

    override var progress : Int = 0
        set(value) {
            // Every assignment, including each tick, requests a redraw so the text stays current.
            field = value
            invalidate()
        }

    var timeFormatOutputText : (Int) -> String = { _ : Int -> "" }

    // Local midnight as epoch millis, so the remaining time can be formatted as a time of day
    val timeOffset : Long by lazy {
        val zeroTime = SimpleDateFormat("HH:mm:ss").parse("00:00:00")
        zeroTime.time
    }

    private var timerListener : TimerListener? = null

    interface TimerListener {
        fun onTimerFinish()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)

    override fun drawProgress(canvas: Canvas) {
        val rect = Rect()

        val dataToDraw = timeFormat.format(Date(timeOffset + timeDiff))
        textPaintDigits.getTextBounds(dataToDraw, 0, dataToDraw.length, rect)

        canvas.drawText(dataToDraw, width / 2f, height / 2 + rect.height() / 2f, textPaintDigits)
    }

    /**
     * Worked out again on each read from the wall clock; it reads -1 while endTime is 0, which is
     * its state before a start and after a finish.
     */
    val timeDiff : Long get() =
        if (endTime > 0) {
            abs(endTime) - abs(System.currentTimeMillis())
        } else -1

    /**
     * A new formatter is built on each read, so the pattern can change with the remaining
     * milliseconds.
     */
    val timeFormat : SimpleDateFormat get() = SimpleDateFormat(timeFormatOutputText(timeDiff.toInt()))

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uiScope.coroutineContext.cancelChildren()
    }

    fun setListener(listener: TimerListener) {
        timerListener = listener
    }

    /**
     * With no arguments it restarts the countdown toward the end time already stored.
     */
    fun startTimer(endTime: Long = this.endTime, progressOffset: Int = 0) {
        timerJob?.cancelSafely()
        timerJob = null
        this.endTime = endTime
        val timeDiff = timeDiff
        // If 1000 ms or less remains, the listener is told at once and no ticking starts; if no
        // time remains, nothing happens.
        if (timeDiff > 0 && timeDiff > 1000) {
            // Stretches the interval so progress starts at progressOffset: timeDiff 60000 with
            // offset 25 gives 60000 / 75 * 100 = 80000, and progress = (80000 - 60000) * 100 /
            // 80000 = 25.
            val endOffset = timeDiff.toDouble() / (100 - progressOffset) * 100
            val interval = if (progressOffset > 0) endOffset.toLong() else timeDiff
            // Declared before it is assigned so the onEach lambda can cancel its own job.
            var job : Job? = null
            job = flowInterval(1L, TimeUnit.SECONDS)
                .flowOn(Dispatchers.IO)
                .onEach {
                    if (this.timeDiff < 1000) {
                        job?.cancelSafely()
                        this.endTime = 0L
                        timerListener?.onTimerFinish()
                    }
                    // After a finish timeDiff reads -1, so any interval over 100 ms gives
                    // (interval + 1) * 100 / interval = 100.
                    progress = ((interval - this.timeDiff) * 100 / interval).toInt()
                }
                .onCompletion {  }
                .catch { Logger.error(it) }
                .launchIn(uiScope)
            timerJob = job
            // Sets the first value now rather than waiting a second for the first tick.
            progress = ((interval - this.timeDiff) * 100 / interval).toInt()
        } else if (timeDiff > 0) {
            timerListener?.onTimerFinish()
        }
    }
}
