/*
 * Shows a titled, paged section of other apps. setApps cuts the list into pages of columns apps,
 * hands them to a MoreAppsAdapter inside a ViewPager, and drives an IndicatorView of dots that
 * follows the selected page. onFinishInflate wires the child views, adapter and column count, so
 * it must run before applyStyle, init or setApps, which force-unwrap those fields. Saving and
 * restoring state only defer to LinearLayout.
 */
package com.bralevo.unified.main.moreapps

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bralevo.middle.model.AppInfo
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.moreapps.MoreAppsModel
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.bannerview.IndicatorView

class MoreAppsView : LinearLayout {
    var adapter: MoreAppsAdapter? = null
    var columns: Int = 0
    var sectionTitle: TextView? = null
    var viewPager: ViewPager? = null
    var dots: IndicatorView? = null

    companion object {
        fun newInstance(context: Context, parent: ViewGroup): MoreAppsView = LayoutInflater.from(context)
                .inflate(R.layout.view_more_apps_section, parent, false) as MoreAppsView
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    /**
     * A null style is ignored. The title takes the "label:title" substyle and tiles take
     * "style:app_tile_", which the adapter applies only to pages it builds afterwards.
     */
    fun applyStyle(otherAppsStyle: Style?) {
        otherAppsStyle?.also {
            sectionTitle!!.applyStyle(it.getStyleByKey("label:title"))
            applyBasicStyle(it)
            it.getStyleByKey("style:app_tile_")?.also { style ->
                adapter!!.setItemStyle(style)
            }
        }
    }

    fun init(
        moreAppsModel: MoreAppsModel,
        onItemClickListener: AppItemView.OnItemClickListener
    ) {
        adapter!!.init(moreAppsModel, onItemClickListener)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Page width in apps comes from a resource integer; setApps divides by it, so it must not
        // be 0.
        columns = resources.getInteger(R.integer.more_apps_section_columns)
        viewPager = findViewById(R.id.more_apps_pager)
        dots = findViewById(R.id.more_apps_dots)
        sectionTitle = findViewById(R.id.sectionTitle)
        sectionTitle!!.text = I18N["LOBBY_OTHER_APPS_SECTION_TITLE"]
        adapter = MoreAppsAdapter()
        viewPager!!.adapter = adapter
        // Keeps the selected dot in step with swipes between pages.
        viewPager!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                dots!!.setSelected(position)
            }
        })
    }

    public override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)
    }

    public override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()
    }

    /**
     * Rounds the page count up; for example, 10 apps with 4 columns gives pages [0,4), [4,8) and
     * [8,10). Pages are subList views of apps, so they reflect later changes to that list.
     */
    fun setApps(apps: List<AppInfo>) {
        val appsSize = apps.size
        var pagesSize = appsSize / columns
        if ((appsSize % columns) > 0) {
            pagesSize += 1
        }
        val pages = ArrayList<AppsPage>()
        for (i in 0 until pagesSize) {
            pages.add(AppsPage(apps.subList(i * columns, kotlin.math.min(appsSize, i * columns + columns))))
        }
        adapter!!.setPages(pages)
        // With one page or none the dots are hidden. Otherwise the dot count is reset, the pager
        // jumps to the first page without animation, and the first dot is selected.
        if (pagesSize > 1) {
            dots!!.setBannersCount(pages.size)
            viewPager!!.setCurrentItem(0, false)
            dots!!.setSelected(0)
            dots!!.visibility = View.VISIBLE
        } else {
            dots!!.visibility = View.GONE
        }
    }
}
