/*
 * Shows the more-apps list screen. Once the view exists it builds a sectioned recycler list with
 * an apps section followed by a footer, and it passes item and progress taps from the apps section
 * to the presenter. The presenter later fills the apps section through showApps, and a header tap
 * scrolls the list back to the top with the app bar expanded.
 */
package com.bralevo.unified.moreapp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.model.AppInfo
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.footer.FooterItemDecoration
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.main.footer.FooterSection
import com.bralevo.unified.recycler.SectionableRecyclerAdapter

class MoreAppsFragment : HeaderFragment<MoreAppsContract.Presenter, MoreAppsContract.Navigator>(),
    MoreAppsContract.View {

    private var appBarLayout: AppBarLayout? = null
    private lateinit var appsSection: MoreAppsSection
    private var adapter: SectionableRecyclerAdapter? = null
    private var appsListView: RecyclerView? = null
    override fun getScreenName(): String? = "more_apps"

    override val configType: String
        get() = "screen_more:more"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_more_apps, container, false)
    }

    /**
     * Clears the list's adapter when the fragment is destroyed. The !! relies on onViewCreated
     * having already set appsListView.
     */
    override fun onDestroy() {
        super.onDestroy()
        appsListView!!.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerView.setTitleWithMode(I18N["LOBBY_MORE_APPS_SCREEN_TITLE"])

        appsListView = findViewById(R.id.settings_list)
        adapter = SectionableRecyclerAdapter(null, null)
        appsListView!!.adapter = adapter
        // The item style comes from the page config under APP_ITEM_ID and must exist, because
        // style!! throws if the config has no entry for that key.
        val style = pageConfig.getStyleByKey(APP_ITEM_ID)
        // The section starts with an empty list and gets data only when the presenter calls
        // showApps.
        appsSection = MoreAppsSection(context, arrayListOf(), object :
            MoreAppsSection.OnItemClickListener {
            override fun onItemClick(appModel: AppInfo, downloadItem: DownloadItem?) {
                presenter!!.onItemClick(appModel, downloadItem)
            }

            override fun onProgressClick(downloadItem: DownloadItem) {
                presenter!!.onProgressClick(downloadItem)
            }
        }, style!!)
        adapter!!.addSection(appsSection)
        appsListView!!.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The footer section is added after the apps section, so it renders below the apps.
        adapter!!.addSection(FooterSection(context))
        appBarLayout = findViewById(R.id.main_appbar)
        appsListView!!.addItemDecoration(FooterItemDecoration(appBarLayout!!))
    }

    override fun scrollContentUp() {
        // The app bar expands with animation and the list scrolls smoothly to its first item.
        appBarLayout!!.setExpanded(true, true)
        appsListView!!.smoothScrollToPosition(0)
    }

    /**
     * appsSection is lateinit, so calling this before onViewCreated throws.
     */
    override fun showApps(appModels: List<AppInfo>) {
        appsSection.setData(appModels)
    }

    override fun createPresenter(savedInstanceState: Bundle?): MoreAppsContract.Presenter {
        // lifecycleScope ties the presenter's coroutines to this fragment's lifecycle.
        return MoreAppsPresenter(this, this.navigator!!, this.middle, lifecycleScope)
    }

    class Builder : HeaderFragment.Builder<MoreAppsFragment>() {
        override fun createFragment(): MoreAppsFragment {
            return MoreAppsFragment()
        }

    }

    companion object {
        const val APP_ITEM_ID = "tile_more_from:more_from_tile"
        fun newInstance(): MoreAppsFragment {
            return Builder().withBack().noSearch().build()
        }
    }
}
