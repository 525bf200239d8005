/*
 * Builds one page of app tiles: each app gets an AppItemView with zero width and weight 1 so that
 * tiles share space equally. When there are fewer apps than columns, the missing slots are filled
 * with empty views of the same weight so tiles keep their size. init must supply the model,
 * listener and style before update adds any tile.
 */
package com.bralevo.unified.main.moreapps

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bralevo.middle.model.AppInfo
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.moreapps.MoreAppsModel
import com.bralevo.unified.R

class AppsPageView : LinearLayout {
    var moreAppsModel: MoreAppsModel? = null
    var onItemClickListener: AppItemView.OnItemClickListener? = null
    var itemStyle: Style? = null
    /**
     * Number of slots update pads the page up to; while it stays 0, no empty views are added.
     */
    var columns: Int = 0

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    companion object {
        fun newInstance(context: Context?, parent: ViewGroup?): AppsPageView = LayoutInflater.from(context)
            .inflate(R.layout.view_more_apps_page_view, parent, false) as AppsPageView
    }

    /**
     * Throws a NullPointerException if itemStyle, moreAppsModel or onItemClickListener is still
     * null, and casts the item's params to LinearLayout.LayoutParams before setting zero width and
     * weight 1.
     */
    fun addAppView(item: AppInfo) {
        val appView = AppItemView.newInstance(context, this).also {
            it.applyStyle(itemStyle!!)
            it.init(moreAppsModel!!, onItemClickListener!!)
            it.layoutParams = (it.layoutParams as LinearLayout.LayoutParams).also { lp ->
                lp.width = 0
                lp.weight = 1f
            }
        }
        appView.update(item)
        this@AppsPageView.addView(appView)
    }

    /**
     * Inflates a placeholder with zero width, full height and weight 1 so it takes the same share
     * as an app tile.
     */
    fun addEmptyView() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_empty, this, false).also {
            it.layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT).also { lp ->
                lp.weight = 1f
            }
        }
        addView(view)
    }

    fun init(
        moreAppsModel: MoreAppsModel?,
        onItemClickListener: AppItemView.OnItemClickListener?,
        itemStyle: Style?
    ) {
        this.moreAppsModel = moreAppsModel
        this.onItemClickListener = onItemClickListener
        this.itemStyle = itemStyle
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * Clears and rebuilds the page each time; for example, 4 columns with 3 apps gives 3 tiles
     * plus 1 empty view, while 4 or more apps gives no padding.
     */
    fun update(page: AppsPage) {
        removeAllViews()
        val size = page.apps.size
        page.apps.forEach {
            addAppView(it)
        }
        if (size < columns) {
            for (i in 0 until columns - size) {
                addEmptyView()
            }
        }
    }
}
