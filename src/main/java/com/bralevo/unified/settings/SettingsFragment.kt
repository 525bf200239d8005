/*
 * Hosts the settings list under the shared header. onViewCreated builds a sectioned RecyclerView
 * with a styled SettingsSection followed by a FooterSection, and createPresenter wires a
 * SettingsPresenter to this view. The presenter later fills the section through showSettingItems,
 * while row taps and switch changes travel from the section through the listener back to the
 * presenter.
 */
package com.bralevo.unified.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.footer.FooterItemDecoration
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.main.footer.FooterSection
import com.bralevo.unified.recycler.SectionableRecyclerAdapter

class SettingsFragment : HeaderFragment<SettingsContract.Presenter, SettingsContract.Navigator>(),
        SettingsContract.View {

    companion object {
        const val SETTING_ITEM_ID = "setting_item" // item in style

        /**
         * The return inside run makes build() the result; popBackStack is only applied to the
         * builder when clearBackStack is true.
         */
        fun newInstance(clearBackStack: Boolean): SettingsFragment {
            Builder().withBack().noSearch().run {
                if (clearBackStack) popBackStack()
                return build()
            }
        }
    }

    private lateinit var adapter: SectionableRecyclerAdapter
    private lateinit var settingsSection: SettingsSection

    override fun getScreenName(): String? = "settings"
    override val configType: String
        get() = "screen_settings:settings"

    /**
     * Forwards section events unchanged; presenter is asserted non-null, so events must arrive
     * only after the presenter exists.
     */
    private val listener = object : SettingsSection.OnItemClickListener {
        override fun onSettingClick(item: SettingItem) {
            presenter!!.onSettingItemClick(item)
        }

        override fun onSettingItemChanged(item: SettingItem, isChecked: Boolean) {
            presenter!!.onSettingItemChanged(item, isChecked)
        }
    }

    class Builder: HeaderFragment.Builder<SettingsFragment>() {
        override fun createFragment() = SettingsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerView.setTitleWithMode(I18N.get("Settings"))

        val recyclerView = findViewById(R.id.settings_list) as RecyclerView?
        adapter = SectionableRecyclerAdapter(null, null)
        recyclerView!!.adapter = adapter
        // itemStyle is asserted non-null, so the page config must provide a style under
        // SETTING_ITEM_ID or view setup throws.
        val itemStyle = pageConfig.getStyleByKey(SETTING_ITEM_ID)
        // Starts empty; rows appear only once the presenter calls showSettingItems.
        settingsSection = SettingsSection(context!!, ArrayList(), listener, itemStyle!!)
        adapter.addSection(settingsSection)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter.addSection(FooterSection(context!!))

        // The footer decoration is added only when the layout contains the app bar.
        val appBar: AppBarLayout? = findViewById(R.id.main_appbar) as AppBarLayout?
        appBar?.let {
            recyclerView.addItemDecoration(FooterItemDecoration(it))
        }
    }

    /**
     * settingsSection is lateinit, so this throws if called before onViewCreated has run.
     */
    override fun showSettingItems(items: List<SettingItem>) {
        settingsSection.setData(items)
    }

    override fun createPresenter(savedInstanceState: Bundle?): SettingsPresenter {
        // lifecycleScope is cancelled when the fragment's lifecycle is destroyed, which also stops
        // the presenter's user-state collection.
        return SettingsPresenter(this, navigator, middle, lifecycleScope)
    }
}
