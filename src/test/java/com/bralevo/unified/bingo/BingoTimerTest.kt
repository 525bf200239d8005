package com.bralevo.unified.bingo

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Bingo lobby: a room's countdown to its next game ticks as "mm:ss" to the screen showing that
 * room, drops a screen that has moved on to another room, and tells the presenter when the time
 * is up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BingoTimerTest {

    private class Screen(var room: String?) : TimerListener {
        override fun getGameId() = room
        val ticks = mutableListOf<Pair<String, Boolean>>()
        override fun onTick(remainingTime: String, isOpen: Boolean) {
            ticks += remainingTime to isOpen
        }
    }

    private val finished = mutableListOf<String>()
    private val presenter = object : TimerFinishListener {
        override fun onFinishTicking(gameId: String) {
            finished += gameId
        }

        override fun getStartedTime(): Long = System.currentTimeMillis()
    }

    @Test
    fun countdownTicksForItsRoomAndEndsWithTheFinishCallback() {
        val screen = Screen("room1")
        val timer = BingoTimer("room1", presenter, 90_000L)

        timer.start(screen)
        shadowOf(Looper.getMainLooper()).idle()

        val (text, lastMinute) = screen.ticks.first()
        assertTrue(text, Regex("01:(29|30)").matches(text))
        assertFalse(lastMinute)

        screen.room = "room2"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(timer.timerListener)
        val ticksSoFar = screen.ticks.size

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90))
        assertEquals(ticksSoFar, screen.ticks.size)
        assertEquals(listOf("room1"), finished)
    }
}
