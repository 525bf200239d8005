package com.bralevo.unified.recycler.stickyheaders

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.unified.recycler.AbstractSection
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.recycler.stickyheaders.exposed.StickyHeaderHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home list keeps its sort/filter section on top once it is scrolled past.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StickyGridLayoutManagerTest {

    private class Holder(view: View) : BaseViewHolder(view) {
        override fun bind(position: Int) {}
    }

    private class StickyHolder(view: View) : BaseViewHolder(view), StickyViewHolder {
        var stuck = 0
        var cameOff = 0
        override fun bind(position: Int) {}
        override fun prepareToStick() { stuck++ }
        override fun prepareToComeOff() { cameOff++ }
    }

    private class Rows(context: Context, private val count: Int) : AbstractSection<BaseViewHolder>(context) {
        override fun createViewHolder(parent: ViewGroup): BaseViewHolder = Holder(row(parent.context))
        override fun bindViewHolder(holder: BaseViewHolder, position: Int) {}
        override fun getItemCount() = count
        override fun spanSize() = 1
        override fun singleLine() = false
    }

    private class Panel(context: Context) : SingleRowSection<BaseViewHolder>(context) {
        val holders = mutableListOf<StickyHolder>()
        override fun createViewHolder(parent: ViewGroup): BaseViewHolder = StickyHolder(row(parent.context)).also { holders += it }
    }

    private class Adapter(val sections: List<com.bralevo.unified.recycler.Section<BaseViewHolder>>) :
        RecyclerView.Adapter<BaseViewHolder>(), StickyHeaderHandler {
        override fun getAdapterData(): List<*> = sections
        override fun getItemCount() = sections.sumOf { it.itemCount }
        override fun getItemViewType(position: Int) = sections.indexOf(sectionAt(position))
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = sections[viewType].createViewHolder(parent)
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {}
        private fun sectionAt(position: Int): com.bralevo.unified.recycler.Section<BaseViewHolder> {
            var start = 0
            for (section in sections) {
                if (position < start + section.itemCount) return section
                start += section.itemCount
            }
            throw IndexOutOfBoundsException()
        }
    }

    private lateinit var frame: FrameLayout
    private lateinit var list: RecyclerView
    private lateinit var panel: Panel

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        panel = Panel(activity).apply { setSticky(true) }
        val adapter = Adapter(listOf(Rows(activity, 3), panel, Rows(activity, 40)))
        list = RecyclerView(activity)
        list.layoutManager = StickyGridLayoutManager(activity, 1, adapter)
        list.adapter = adapter
        frame = FrameLayout(activity)
        frame.addView(list, FrameLayout.LayoutParams(400, 600))
        activity.setContentView(frame)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theStickySectionStaysOnTopWhileScrolledPastAndComesOffWhenBack() {
        assertEquals("nothing sticks before the panel is reached", 1, frame.childCount)

        list.scrollBy(0, 500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, frame.childCount)
        val copy = frame.getChildAt(1)
        assertEquals(View.VISIBLE, copy.visibility)
        val stickyCopy = panel.holders.single { it.itemView === copy }
        assertEquals(1, stickyCopy.stuck)

        list.scrollBy(0, -500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.INVISIBLE, copy.visibility)
        assertEquals(1, stickyCopy.cameOff)
    }

    @Test
    fun noSectionSticksWhenNoneIsMarkedSticky() {
        panel.setSticky(false)
        list.scrollBy(0, 500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, frame.childCount)
        assertNull(panel.holders.firstOrNull { it.stuck > 0 })
    }

    companion object {
        fun row(context: Context) = View(context).apply { layoutParams = RecyclerView.LayoutParams(400, 100) }
    }
}
