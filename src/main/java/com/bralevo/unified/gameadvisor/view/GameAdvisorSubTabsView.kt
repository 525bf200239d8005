/*
 * Shows a tab item's sub tabs as a vertical, centered list. update installs a new adapter built
 * from the tab's subItemList. Clicks are routed to callback.onSubTabClicked with the parent tab
 * and the clicked view's tag. Each row view must therefore carry its GameAdvisorModel.Item as its
 * tag, or the cast in the listener throws.
 */
package com.bralevo.unified.gameadvisor.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.gameadvisor.GameAdvisorModel
import com.bralevo.unified.gameadvisor.adapter.GameAdvisorAdapterCallback
import com.bralevo.unified.gameadvisor.adapter.GameAdvisorSubTabsAdapter

class GameAdvisorSubTabsView : FrameLayout {

    companion object {
        fun newInstance(context: Context?): GameAdvisorSubTabsView {
            return View.inflate(context, R.layout.view_game_advisor_content_sub_tabs, null) as GameAdvisorSubTabsView
        }
    }

    private var recycler: RecyclerView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        recycler = findViewById<View>(R.id.recycler) as RecyclerView
        // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents change.
        recycler!!.setHasFixedSize(true)
        // A vertical list. The following line then centers the recycler inside this FrameLayout,
        // which requires the layout's recycler params to be FrameLayout.LayoutParams.
        recycler!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        (recycler!!.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
    }

    /**
     * Replaces any earlier adapter on every call. styleConfig must be non-null, or this line
     * throws.
     */
    fun update(item: GameAdvisorModel.TabsItem, callback: GameAdvisorAdapterCallback, styleConfig: Style?) {
        recycler!!.adapter = GameAdvisorSubTabsAdapter(item.subItemList, View.OnClickListener { view -> callback.onSubTabClicked(item, view.tag as GameAdvisorModel.Item) }, styleConfig!!)
    }
}
