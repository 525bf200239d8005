/*
 * Shows a game-advisor page's games in a RecyclerView, as a grid or as a horizontal row depending
 * on device type and orientation. newInstance inflates the layout, and onFinishInflate runs during
 * that inflation, so the recycler and its layout manager exist before newInstance sets the middle
 * layer and item style. update must come after newInstance, because it requires both of those
 * fields to be non-null. Each update call builds a fresh adapter from the games item and replaces
 * the previous one.
 */
package com.bralevo.unified.gameadvisor.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.gameadvisor.GameAdvisorModel
import com.bralevo.unified.gameadvisor.adapter.GameAdvisorAdapterCallback
import com.bralevo.unified.gameadvisor.adapter.GameAdvisorGamesAdapter

class GameAdvisorGamesView : FrameLayout {

    companion object {

        fun newInstance(context: Context?, middleLayer: IMiddleLayer?, gameItemStyle: Style?): GameAdvisorGamesView {
            // The cast only succeeds if the layout's root element is this class. The two fields
            // below are set after inflation, so they are still null inside onFinishInflate.
            val view = View.inflate(context, R.layout.view_game_advisor_content_games, null) as GameAdvisorGamesView
            view.middleLayer = middleLayer
            view.gameItemStyle = gameItemStyle
            return view
        }
    }

    private var middleLayer: IMiddleLayer? = null
    private var gameItemStyle: Style? = null
    private var recycler: RecyclerView? = null
    private var adapter: GameAdvisorGamesAdapter? = null
    private var isGrid: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * A phone in landscape gets a horizontal single-row list. Every other case gets a grid whose
     * column count comes from the tablet or phone resource. For example, a tablet in landscape
     * still gets the grid with the tablet column count.
     */
    fun createLayoutManager(): RecyclerView.LayoutManager {
        val context = context
        val resources = context.resources
        val spanCount = if (AndroidUtils.isTablet(context)) resources.getInteger(R.integer.game_advisor_tablet_grid_column_count) else resources.getInteger(R.integer.game_advisor_grid_column_count)
        return if (AndroidUtils.isLandscape(context) && !AndroidUtils.isTablet(context)) {
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        } else GridLayoutManager(context, spanCount)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        recycler = findViewById(R.id.recycler)
        recycler!!.setHasFixedSize(false)
        recycler!!.layoutManager = createLayoutManager()

    }

    fun update(item: GameAdvisorModel.GamesItem, callback: GameAdvisorAdapterCallback?) {
        val context = context
        val resources = context.resources
        val pageItemCount = TypedValue()
        // Reads the dimen as a raw float, following resource references, rather than converting it
        // to pixels.
        resources.getValue(R.dimen.game_advisor_page_item_count, pageItemCount, true)
        // The page item count is passed only in landscape; portrait passes 0.0f. gameInfoList,
        // callback, middleLayer and gameItemStyle must all be non-null here, or this line throws.
        adapter = GameAdvisorGamesAdapter(item.gameInfoList!!, if (AndroidUtils.isLandscape(context)) pageItemCount.float else 0.0f, callback!!, middleLayer!!, gameItemStyle!!)
        recycler!!.adapter = adapter
    }
}
