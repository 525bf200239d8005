package com.bralevo.unified.gameadvisor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.bralevo.unified.R
import com.bralevo.unified.common.GameItemCallbackWithPresenter
import com.bralevo.unified.commons.ScreensKt
import com.bralevo.unified.gameadvisor.adapter.GameAdvisorAdapterCallback
import com.bralevo.unified.gameadvisor.adapter.GameAdvisorPagerAdapter
import com.bralevo.unified.gameadvisor.view.GameAdvisorTabView
import com.bralevo.unified.ui.BaseFragment

/**
 * The game advisor's content: a tab per advisor item over a pager of their pages, a close button
 * and a "don't show for now" check box.
 */
class GameAdvisorFragment : BaseFragment<GameAdvisorContract.Presenter, GameAdvisorContract.Navigator>(),
    GameAdvisorContract.View {

    override val configType: String = ScreensKt.SCREEN_GAME_ADVISOR

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var hideCheckBox: CheckBox
    private lateinit var pagerAdapter: GameAdvisorPagerAdapter
    private var items: List<GameAdvisorModel.Item> = emptyList()

    override fun createPresenter(savedInstanceState: Bundle?): GameAdvisorContract.Presenter =
        GameAdvisorPresenter(this, navigator, middle, requireArguments().getString(KEY_GAME_ID)!!, savedInstanceState, lifecycleScope)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_game_advisor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout = view.findViewById(R.id.tabs_layout)
        viewPager = view.findViewById(R.id.view_pager)
        hideCheckBox = view.findViewById(R.id.hide_temporarily_checkbox)

        val presenter = presenter!!
        val callback = object : GameItemCallbackWithPresenter(presenter), GameAdvisorAdapterCallback {
            override fun onSubTabClicked(parent: GameAdvisorModel.TabsItem?, subItem: GameAdvisorModel.Item?) =
                presenter.onSubTabClicked(parent, subItem)
        }
        val gameItemStyle = pageConfig.gameTileStyle?.let { middle.lobbyRepository.styles[it] }
        pagerAdapter = GameAdvisorPagerAdapter(callback, middle, pageConfig, gameItemStyle)
        viewPager.adapter = pagerAdapter

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = presenter.onTabSelected(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = presenter.onTabUnselected(tab.position)
            override fun onTabReselected(tab: TabLayout.Tab) = presenter.onTabReselected(tab.position)
        })
        view.findViewById<View>(R.id.close_button)?.setOnClickListener { presenter.onClose() }
        hideCheckBox.setOnCheckedChangeListener { _, isChecked -> presenter.onHideTemporarily(isChecked) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter?.onSaveInstanceState(outState)
    }

    override fun setupTabs(item: GameAdvisorModel.Item?) {
        items = listOfNotNull(item)
        tabLayout.removeAllTabs()
        for (tabItem in items) {
            val tabView = layoutInflater.inflate(R.layout.view_game_advisor_tab, tabLayout, false) as GameAdvisorTabView
            // The tab view reads its item from the tag when it is attached.
            tabView.tag = tabItem
            tabView.findViewById<TextView>(android.R.id.text1)?.text = tabItem.name
            tabView.applyStyle(pageConfig)
            tabLayout.addOnTabSelectedListener(tabView)
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView), false)
        }
        pagerAdapter.setItems(items)
        if (items.isNotEmpty()) tabLayout.getTabAt(0)?.select()
    }

    override fun refreshContent(items: List<GameAdvisorModel.Item>) {
        // Pages are rebuilt from the items the tabs show, whose states the presenter has changed.
        pagerAdapter.setItems(this.items)
    }

    override fun setCurrentContentItem(position: Int) {
        if (position < pagerAdapter.count) viewPager.currentItem = position
    }

    override fun hideTabsLayout(hide: Boolean) {
        tabLayout.visibility = if (hide) View.GONE else View.VISIBLE
    }

    override fun checkHideTemporarily(hidden: Boolean) {
        hideCheckBox.isChecked = hidden
    }

    override fun getScreenName(): String = ScreensKt.SCREEN_GAME_ADVISOR

    companion object {
        private const val KEY_GAME_ID = "game_id"
        private const val KEY_CLOSE_ON_RETURN = "close_on_return"

        fun newInstance(gameId: String, closeOnReturn: Boolean): GameAdvisorFragment =
            GameAdvisorFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_GAME_ID, gameId)
                    putBoolean(KEY_CLOSE_ON_RETURN, closeOnReturn)
                }
            }
    }
}
