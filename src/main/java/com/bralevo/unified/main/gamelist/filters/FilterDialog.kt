/*
 * Shows a game-filter dialog whose sections come from presenter-supplied maps of rule to selected
 * flag. Each section is drawn either as a checkbox list or as paged tiles. The presenter drives
 * the dialog through the FilterDialogContract.View methods: setFilterState refreshes a section it
 * finds by tag, or appends a new one, and showGamesCount or hideGamesCount rewrite the apply
 * button from a styled text pattern. User toggles go back to presenter.onFilterStateChanged, and
 * lifecycle events are forwarded to the presenter. The initiating screen name is kept in the
 * saved-state bundle across recreation.
 */
package com.bralevo.unified.main.gamelist.filters

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.bralevo.middle.analytics.statistics.Statistics
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.AdjustableScrollView
import com.bralevo.unified.view.bannerview.IndicatorView

import java.math.BigDecimal
import java.math.RoundingMode

class FilterDialog : DialogFragment(), FilterDialogContract.View {

    /**
     * Filled in onViewCreated from the positive button style's text; while null, showGamesCount
     * and hideGamesCount leave the button untouched.
     */
    var buttonTextPattern: String? = null

    /**
     * Built on first access, which in the normal lifecycle is onViewCreated, after onCreate has
     * restored initiativeScreenName; the cast needs an attached activity whose application is
     * LobbyApplication.
     */
    val presenter: FilterDialogContract.Presenter by lazy {
        val isFilterInitialized = FilterDialogPresenter.isFiltersInitialized
        FilterDialogPresenter((activity?.application as LobbyApplication).middleLayer, this, lifecycleScope, initiativeScreenName)
    }
    val styleKey = "alert_game_filters:game_filters_dialog"

    /**
     * Resolved once on first use; the !! throws if commonStyles has no entry for styleKey.
     */
    val style: Style by lazy { (activity?.application as LobbyApplication).middleLayer.repository.commonStyles[styleKey]!! }

    val statistics: Statistics by lazy { (activity?.application as LobbyApplication).middleLayer.statistics }
    var suspendEvents = false
    /**
     * Set by getInstance, overwritten in onCreate from saved state when present, and passed to the
     * presenter when it is created.
     */
    private var initiativeScreenName = ""

    /**
     * Called from onStart, when the dialog window exists; tablets get a fixed-width popup placed
     * relative to the anchor view, other devices a bottom sheet.
     */
    fun adjustDialog() {
        dialog!!.window?.let {
            if (AndroidUtils.isTablet(requireContext())) {
                it.setGravity(Gravity.BOTTOM or Gravity.START)
                it.setBackgroundDrawable(ColorDrawable(0))

                // Falls back to a width of 0 when there is no context or no resources.
                val width: Int = getContext()?.let {
                    context -> context.resources?.getDimension(R.dimen.sorting_dialog_width_tablet)?.toInt() ?: 0
                } ?: 0
                it.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
                it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

                val pos = intArrayOf(0, 0)
                anchor()?.getLocationInWindow(pos)
                val viewWidth = anchor()?.width ?: 0
                val location = IntArray(2)
                anchor()?.getLocationInWindow(location)
                val dm = DisplayMetrics()
                (anchor()?.context as Activity?)?.windowManager?.defaultDisplay?.getMetrics(dm)
                // Distance from the anchor's top to the bottom of the display; with a display 1600
                // px high and the anchor top at 1200, this is 400.
                val heightDifference = dm.heightPixels - location[1]
                // centre the dialog horizontally on the anchor and place its bottom 16dp above the anchor's top
                val attrs = it.attributes
                // With BOTTOM gravity, y is measured up from the bottom edge. For example, anchor
                // x 100 and width 80 with a dialog 400 wide give x = 100 - (400 - 80) / 2 = -60.
                attrs.x = pos[0] - (width - viewWidth) / 2
                attrs.y = heightDifference + AndroidUtils.dpToPixels(requireContext(), 16)
                it.attributes = attrs
            } else {
                val size = Point()
                it.windowManager.defaultDisplay.getSize(size) // full width in portrait, as wide as the screen height in landscape
                it.setGravity((if (AndroidUtils.isTablet(requireActivity())) Gravity.CENTER_VERTICAL else Gravity.BOTTOM) or Gravity.CENTER_HORIZONTAL)
                it.setBackgroundDrawable(ColorDrawable(0))
                it.setLayout(if (size.x < size.y) WindowManager.LayoutParams.MATCH_PARENT else size.y, WindowManager.LayoutParams.WRAP_CONTENT /* by contents */)
            }
        }
        // Redraws the content after the window layout changes.
        view?.invalidate()
    }

    /**
     * Supplies the view the tablet popup is positioned against; with the default null, the
     * position arrays and display metrics keep their zero values.
     */
    var anchor: () -> View? = { null }
    var doOnApply: () -> Unit = {}

    /**
     * Toggles only clickability, unlike disableExit, which changes the enabled state.
     */
    override fun allowExit(allow: Boolean) {
        view?.findViewById<View>(R.id.button_apply)?.isClickable = allow
    }

    /**
     * Inflates with the container for layout params but does not attach; the caller adds the view.
     * The section tag is the section name and each row's tag is its ContentRule, which
     * setFilterState and updateSection use to find them again.
     */
    fun createListSection(name: String, content: Map<ContentRule, Boolean>): View {
        val sectionView = LayoutInflater.from(this.activity).inflate(R.layout.view_filter_section_list, view?.findViewById(R.id.container), false)
                .apply section@{
                    tag = name
                    findViewById<TextView>(R.id.title).text = I18N.get(name)
                    findViewById<TextView>(R.id.title)?.applyStyle(style.getStyleByKey(KEY_STYLE_SECTION_TITLE), 1f)
                    findViewById<View>(R.id.title).applyBasicStyle(style.getStyleByKey(KEY_STYLE_SECTION_TITLE))
                    content.forEach {
                        LayoutInflater.from(this@FilterDialog.activity).inflate(R.layout.view_filter_list_item, findViewById(R.id.filters_list), false).apply {
                            tag = it.key
                            this@section.findViewById<LinearLayout>(R.id.filters_list).addView(this)
                            val cb = findViewById<AppCompatCheckBox>(R.id.selection)
                            findViewById<TextView>(R.id.name).text = I18N.get(it.key.text)
                            cb.isChecked = it.value
                            findViewById<TextView>(R.id.name)?.applyStyle(style.getStyleByKey("label:list_checkbox_label"), 1f)
                            cb.applyStyle(style.getStyleByKey("button:list_checkbox_button"))
                            findViewById<View>(R.id.divider).applyBasicStyle(style.getStyleByKey("separator:separator_view"))
                            // The checkbox is shrunk and its button drawable replaced, so the
                            // styled background set just above is what shows.
                            cb.scaleX = 0.9f
                            cb.scaleY = 0.9f
                            cb.setButtonDrawable(R.drawable.background_transparent)
                            // Makes the whole row toggle the checkbox, which in turn fires the
                            // checked-change listener.
                            this.setOnClickListener { cb.performClick() }
                            // Only the last rule's row drops its divider.
                            if (it.key == content.keys.last()) {
                                this.findViewById<View>(R.id.divider).visibility = View.GONE
                            }
                            // Each toggle reports the section name and this row's rule;
                            // updateSection re-attaches the same listener after a programmatic
                            // change.
                            cb.setOnCheckedChangeListener { _, _ -> this@FilterDialog.presenter.onFilterStateChanged(name, it.key) }
                        }
                    }
                }
        return sectionView
    }

    /**
     * Only the type "list" gives checkbox rows; any other value, including none, gives the tile
     * pager.
     */
    fun createSection(name: String, content: Map<ContentRule, Boolean>): View {
        return when (presenter.getSectionType(name)) {
            "list" -> createListSection(name, content)
            else -> createTileSection(name, content)
        }
    }

    fun createTileSection(name: String, content: Map<ContentRule, Boolean>): View {
        val sectionView = LayoutInflater.from(this.activity).inflate(R.layout.view_filter_section_tile, view?.findViewById<LinearLayout>(R.id.container), false)
                .apply section@{
                    tag = name
                    findViewById<TextView>(R.id.title)?.apply {
                        applyStyle(style.getStyleByKey(KEY_STYLE_SECTION_TITLE))
                        applyBasicStyle(style.getStyleByKey(KEY_STYLE_SECTION_TITLE))
                        text = I18N.get(name)
                    }

                    findViewById<WrapViewPager>(R.id.pager).apply pager@{
                        // The adapter gets its own mutable copy of the map, so later state changes
                        // must go through updateContent rather than the caller's map.
                        this.adapter = TileAdapter(content.toMutableMap(), requireActivity(), style) {
                            this@FilterDialog.presenter.onFilterStateChanged(name, it)
                        }
                        this.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                            override fun onPageSelected(position: Int) {
                                this@section.findViewById<IndicatorView>(R.id.dots).setSelected(position)
                            }
                        })
                        style.getStyleByKey("button:page_indicator_button")?.let {
                            this@section.findViewById<IndicatorView>(R.id.dots).setStyle(it)
                        }
                        // Number of pages rounded up: with 7 rules and 3 tiles per page, 7 / 3 =
                        // 2.33 becomes 3.
                        val pages = BigDecimal.valueOf(content.size.toDouble() / (this.adapter as TileAdapter).TILES_PER_PAGE_COUNT.toDouble()).setScale(0, RoundingMode.UP).toInt()
                        // With one page, or zero for an empty section, the page indicator is
                        // hidden.
                        if (pages > 1) {
                            this@section.findViewById<IndicatorView>(R.id.dots).setBannersCount(pages)
                            this@section.findViewById<IndicatorView>(R.id.dots).setSelected(0)
                        } else {
                            this@section.findViewById<IndicatorView>(R.id.dots).visibility = View.GONE
                        }
                    }
                }
        return sectionView
    }

    override fun disableExit(disable: Boolean) {
        view?.findViewById<View>(R.id.button_apply)?.isEnabled = !disable
    }

    override fun disableReset(disable: Boolean) {
        view?.findViewById<View>(R.id.button_reset)?.isEnabled = !disable
    }

    /**
     * Tells the presenter whether the activity is only changing configuration; without an activity
     * this is false.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        val removing = activity?.isChangingConfigurations ?: false
        presenter.onDismiss(removing)
    }

    override fun hideGamesCount() {
        buttonTextPattern?.let {
            // Removes the placeholder from the translated pattern, matching case-insensitively.
            view?.findViewById<AppCompatButton>(R.id.button_apply)?.text = I18N.get(it).replace(TEXT_PLACEHOLDER_ESTIMATED_COUNT, "", true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        presenter.onConfigurationChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the value set by getInstance unless the bundle holds a saved one.
        savedInstanceState?.getString(SCREEN_NAME_KEY)?.let { initiativeScreenName = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_filters, container, false)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Reported on every resume, not only on first display.
        statistics.onScreenOpened("filters")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SCREEN_NAME_KEY, initiativeScreenName)
    }

    override fun onStart() {
        super.onStart()
        adjustDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order: the presenter applies first, then the caller's callback runs, then the dismiss
        // reports onDismiss to the presenter.
        view.findViewById<View>(R.id.button_apply)?.setOnClickListener {
            presenter.onApply()
            doOnApply()
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.button_reset).setOnClickListener { presenter.reset() }
        (view.findViewById<AdjustableScrollView>(R.id.scroll)).maxHeightPercent = if (AndroidUtils.isLandscape(requireContext())) 0.5f else 0.7f
        view.findViewById<View>(R.id.background).applyBasicStyle(style.getStyleByKey("view:alert_content"))
        view.findViewById<View>(R.id.label)?.applyButtonStyle(style.getStyleByKey("label:alert_title"))
        view.findViewById<View>(R.id.button_apply)?.applyButtonStyle(style.getStyleByKey("button:alert_positive_button"))
        view.findViewById<View>(R.id.button_reset)?.applyButtonStyle((style.getStyleByKey("button:alert_reset_button")))
        // Stored before presenter.onViewCreated, so a games count the presenter pushes in response
        // already has its pattern.
        buttonTextPattern = style.getStyleByKey("button:alert_positive_button")?.text
        // Called last, once the buttons have listeners and styles, since the presenter may start
        // filling sections from here.
        presenter.onViewCreated()
    }

    override fun showGamesCount(count: Int) {
        buttonTextPattern?.let {
            // Replaces the placeholder in the translated pattern with the count in parentheses; a
            // count of 12 yields "(12)" in its place.
            view?.findViewById<AppCompatButton>(R.id.button_apply)?.text = I18N.get(it).replace(TEXT_PLACEHOLDER_ESTIMATED_COUNT, "($count)", true)
        }
    }


    /**
     * Finds the row by its ContentRule tag and sets the checkbox without notifying the presenter.
     */
    fun updateSection(view: LinearLayout, sectionName: String, key: ContentRule, value: Boolean) {
        val cb = (view.findViewWithTag<ViewGroup>(key).findViewById<View>(R.id.selection) as AppCompatCheckBox)
        cb.setOnCheckedChangeListener(null) // to avoid a presenter call.
        cb.isChecked = value
        // Restores the same listener that createListSection installed.
        cb.setOnCheckedChangeListener { _, _ -> presenter.onFilterStateChanged(sectionName, key) }
    }

    /**
     * Finds sections by matching the tag to the section name; child 1 of a section view is its
     * pager or its list, and the update is chosen by that child's type.
     */
    override fun setFilterState(sectionName: String, key: ContentRule, value: Boolean) {
        view?.findViewById<ViewGroup>(R.id.container)?.let { container ->
            (0..(container.childCount - 1))
                    .mapNotNull { ix -> container.getChildAt(ix).takeIf { it.tag == sectionName }?.let { it as ViewGroup } }
                    .forEach {
                        val v = it.getChildAt(1)
                        if (v is ViewPager) updateSection(v, key, value) else updateSection(v as LinearLayout, sectionName, key, value)
                    }
        }
    }

    /**
     * Does nothing when the pager's adapter is not a TileAdapter.
     */
    fun updateSection(view: ViewPager, key: ContentRule, value: Boolean) {
        (view.adapter as? TileAdapter)?.updateContent(key, value)
    }

    /**
     * Applies each rule's state in turn through the single-rule update, so none of these changes
     * reaches the presenter.
     */
    fun updateSection(view: LinearLayout, sectionName: String, stateMap: Map<ContentRule, Boolean>) {
        stateMap.forEach {
            updateSection(view, sectionName, it.key, it.value)
        }
    }

    fun updateSection(view: ViewPager, stateMap: Map<ContentRule, Boolean>) {
        stateMap.forEach {
            updateSection(view, it.key, it.value)
        }
    }

    /**
     * Each section is handled on its own, so sections not yet on screen get created.
     */
    override fun setFilterState(stateMap: Map<String, Map<ContentRule, Boolean>>) {
        stateMap.forEach { setFilterState(it.key, it.value) }
    }

    /**
     * The first call for a section name builds and appends it; later calls only refresh the
     * section already shown.
     */
    override fun setFilterState(section: String, stateMap: Map<ContentRule, Boolean> ) {
        view?.findViewById<ViewGroup>(R.id.container)?.let { container ->
            var updated = false
            (0..(container.childCount - 1))
                    .mapNotNull { ix -> container.getChildAt(ix).takeIf { it.tag == section }?.let { it as ViewGroup } }
                    .forEach {
                        val v = it.getChildAt(1)
                        if (v is ViewPager) updateSection(v, stateMap) else updateSection(v as LinearLayout, section, stateMap)
                        updated = true
                    }
            if (!updated) {
                // Appended at the end, so sections appear in the order their names first arrive.
                container.addView(createSection(section, stateMap))
            }
        }
    }

    companion object {
        const val KEY_STYLE_SECTION_TITLE = "label:section_title"
        const val SCREEN_NAME_KEY = "screen_name_key"
        /**
         * Token in the positive button's translated text that is replaced by the games count or
         * removed.
         */
        const val TEXT_PLACEHOLDER_ESTIMATED_COUNT = "[estimated_count]"

        /**
         * The anchor and doOnApply are kept only in fields, so a fragment recreated by the system
         * has their defaults; only initiativeScreenName is also written to the saved state.
         */
        fun getInstance(anchor: () -> View? = { null }, doOnApply: () -> Unit, initiativeScreenName: String): FilterDialog {
            return FilterDialog().also {
                it.doOnApply = doOnApply
                it.anchor = anchor
                it.initiativeScreenName = initiativeScreenName
            }
        }
    }
}
