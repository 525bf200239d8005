package com.bralevo.unified.game.gameswheel.view

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.bralevo.unified.game.gameswheel.view.adapter.WheelAdapter
import com.bralevo.unified.game.gameswheel.view.adapter.WheelArrayAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The games wheel on the left screen edge: the selected game sits in the middle of the strip,
 * the games near it are reported visible, and a tap on a game reports that game.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WheelViewUnifiedTest {

    @Test
    fun selectedGameIsCentredOnTheStripAndATapReportsTheGameUnderIt() {
        val wheel = WheelViewUnified(RuntimeEnvironment.getApplication())
        wheel.position = WheelView.LEFT
        wheel.selectionAngle = 0f
        wheel.setWheelWidth(100)
        val visible = sortedSetOf<Int>()
        val selected = mutableListOf<Int>()
        val clicked = mutableListOf<Int>()
        wheel.setOnWheelItemVisibilityChangeListener(object : WheelView.OnWheelItemVisibilityChangeListener {
            override fun onItemVisibilityChange(adapter: WheelAdapter, position: Int, isVisible: Boolean) {
                if (isVisible) visible.add(position) else visible.remove(position)
            }
        })
        wheel.setOnWheelItemSelectedListener(object : WheelView.OnWheelItemSelectedListener {
            override fun onWheelItemSelected(parent: WheelView, itemDrawable: Drawable?, position: Int) {
                selected.add(position)
            }
        })
        wheel.setOnWheelItemClickListener(object : WheelView.OnWheelItemClickListener {
            override fun onWheelItemClick(parent: WheelView, position: Int, cloned: Boolean) {
                clicked.add(position)
            }
        })
        wheel.adapter = object : WheelArrayAdapter<Int>((0 until 5).toList()) {
            override fun getDrawable(position: Int): Drawable = ColorDrawable(Color.RED)
        }
        wheel.selected = 2
        wheel.measure(
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        )
        wheel.layout(0, 0, wheel.measuredWidth, wheel.measuredHeight)

        assertEquals(100, wheel.width)
        assertEquals(2, selected.last())
        assertTrue("selected game and its neighbours visible: $visible", visible.containsAll(listOf(1, 2, 3)))

        // The selected game sits in the middle of the strip.
        tap(wheel, 50f, 500f)
        assertEquals(listOf(2), clicked)
        // Nothing is under the strip's top corner.
        tap(wheel, 2f, 2f)
        assertEquals(listOf(2), clicked)
    }

    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
    }
}
