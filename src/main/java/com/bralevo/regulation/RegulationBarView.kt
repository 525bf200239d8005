/*
 * Forms the base for a styled status bar: every constructor inflates the subclass's layoutId into
 * this FrameLayout, and applyStyle rebuilds a FlexboxLayout with one child per entry from
 * getRegulationBarContent. An entry's type string chooses both a layout in generateView and a
 * StyleApplyHelper routine in applyConfig. New views start GONE and are stored in views under the
 * entry's key. findViewsByType matches those views back to their entries, so the subclasses' show
 * methods touch only segments of one type that are neither hidden nor removed by the middle
 * layer's content filter.
 */
package com.bralevo.regulation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.flexbox.FlexboxLayout
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.utils.StyleApplyHelper
import com.bralevo.unified.utils.extentions.applyBasicStyle

abstract class RegulationBarView : FrameLayout {

    /**
     * Subclasses set this before applyStyle; it is applied to the container and read by
     * getRegulationBarContent.
     */
    var style: Style? = null

    protected val inflater: LayoutInflater
    /**
     * Keyed by content entry key; it is cleared and refilled on each applyStyle that receives a
     * non-null style.
     */
    val views = mutableMapOf<String, View>()

    /**
     * The application context must be a LobbyApplication, or this cast throws ClassCastException.
     */
    protected val middleLayer: MiddleLayer =
        (context.applicationContext as LobbyApplication).middleLayer

    constructor(context: Context) : super(context) {
        inflater = LayoutInflater.from(context)
        inflater.inflate(layoutId, this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflater = LayoutInflater.from(context)
        inflater.inflate(layoutId, this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflater = LayoutInflater.from(context)
        inflater.inflate(layoutId, this, true)
    }

    /**
     * This is read in the superclass constructors before subclass fields are initialised, so an
     * override must compute it in a getter, as the lobby subclass does, and not from a backing
     * field.
     */
    abstract val layoutId: Int

    abstract fun getRegulationBarContent(): Set<Map.Entry<String, Style>>

    /**
     * Types not listed here, and a null style, leave the view unstyled; the type strings match
     * those in generateView.
     */
    fun applyConfig(key: String, style: Style?, view: View) {
        when (style?.type) {
            "segment_game_session_timer" -> {
                StyleApplyHelper.applyGameSessionTimer(
                    style, view
                )
            }

            "segment_session_timer" -> {
                StyleApplyHelper.applyTimerConfig(
                    style, view
                )
            }

            "segment_clock" ->
                StyleApplyHelper.applyTimeConfig(style, view)

            "segment_game_search" -> StyleApplyHelper.applyGameSearch(style, view)
            "segment_game_history" -> StyleApplyHelper.applyGameHistory(style, view)
            "segment_date" -> StyleApplyHelper.applyDateConfig(style, view)
            "user_name_label" ->
                StyleApplyHelper.applyNameUserLabelConfig(style, view)

            "segment_game_net_position" -> StyleApplyHelper.applyNetPosition(style, view)
            "segment_regulation" -> StyleApplyHelper.applyRegulationsConfig(
                style,
                view
            )
        }
    }

    open fun applyStyle(
        style: Style?
    ) {
        // A null style hides the whole bar and returns early, so the existing segments and the
        // views map stay as they were.
        if (style == null) {
            visibility = View.GONE
            return
        }
        applyBasicStyle(style)
        val container = findViewById<FlexboxLayout>(R.id.regulation_bar_container)
        // Clearing the map and the container together keeps them in step, so repeated calls do not
        // duplicate segments.
        views.clear()
        container.removeAllViews()
        container.applyBasicStyle(style)
        // The header style passed in is applied first, then the bar's own style field.
        container.applyBasicStyle(this.style)
        // Entries whose type is null, or whose type generateView does not know, are skipped and
        // get no entry in views.
        getRegulationBarContent().forEach { (key, regulationConfig) ->
            regulationConfig.type?.let { type ->
                generateView(type)?.let { newView ->
                    newView.visibility = View.GONE
                    views[key] = newView
                    container.addView(newView)
                    applyConfig(key, regulationConfig, newView)
                }
            }
        }
    }

    /**
     * Each stored key must still be present in the current content, because first() throws
     * NoSuchElementException when no entry matches. For example, with two segment_clock entries
     * where one is isHidden, only the other is returned and the hidden one is set GONE. Views of
     * other types are left untouched.
     */
    fun findViewsByType(type: String): List<View> {
        return views
            .filter { (key, view) ->
                val viewConfig = getRegulationBarContent()
                    .filter { it.key == key }
                    .map { it.value }
                    .first()
                if (viewConfig.type != type) return@filter false
                // Segments of this type that are hidden or filtered out get collapsed
                if (!viewConfig.isHidden && middleLayer.contentFilter.filterItem(viewConfig) != null) {
                    true
                } else {
                    view.visibility = View.GONE
                    false
                }
            }
            .values.toList()
    }

    /**
     * Views are inflated with attachToRoot false, so they get layout params from this parent but
     * are added to the flexbox container by applyStyle.
     */
    fun generateView(type: String): View? {
        return when (type) {
            "segment_game_session_timer" -> inflater.inflate(
                R.layout.view_time_status_bar_game_session_timer,
                this,
                false
            )

            "segment_session_timer" -> inflater.inflate(
                R.layout.view_time_status_bar_timer,
                this,
                false
            )

            "segment_clock" -> inflater.inflate(
                R.layout.view_time_status_bar_time,
                this,
                false
            )

            "segment_game_search" -> inflater.inflate(
                R.layout.view_time_status_bar_search,
                this,
                false
            )

            "segment_game_history" -> inflater.inflate(
                R.layout.view_time_status_bar_history,
                this,
                false
            )

            "segment_date" -> inflater.inflate(
                R.layout.view_time_status_bar_date,
                this,
                false
            )

            "user_name_label" -> inflater.inflate(
                R.layout.view_time_status_bar_name_game_menu,
                this,
                false
            )

            "segment_game_net_position" -> inflater.inflate(
                R.layout.view_time_status_bar_net_position,
                this,
                false
            )

            "segment_regulation" -> inflater.inflate(
                R.layout.view_time_status_bar_regulations,
                this,
                false
            )

            else -> null
        }
    }

    /**
     * The logo and the label are toggled separately, and the container stays visible while either
     * one is on. The separator shows only when both are visible: for example, logo true and label
     * false leaves the container visible but the separator GONE.
     */
    open fun showRegulation(isLogoVisible: Boolean, isLabelVisible: Boolean) {
        findViewsByType("segment_regulation").forEach { regulationSegmentView ->
            val regulationLogo = regulationSegmentView.findViewById<View>(R.id.regulation_icon)
            regulationLogo?.let { it.visibility = if (isLogoVisible) View.VISIBLE else View.GONE }
            val regulationLabel = regulationSegmentView.findViewById<View>(R.id.regulations_label)
            regulationLabel?.let { it.visibility = if (isLabelVisible) View.VISIBLE else View.GONE }
            val regulationContainer =
                regulationSegmentView.findViewById<View>(R.id.regulation_container)
            val isContainerVisible = isLabelVisible || isLogoVisible
            regulationContainer?.let { it.visibility = if (isContainerVisible) View.VISIBLE else View.GONE }

            val separator =
                regulationSegmentView?.findViewById<View>(R.id.separator)
            separator?.let {
                val isRegulationRendered =
                    regulationSegmentView.findViewById<View>(R.id.regulations_label).visibility == View.VISIBLE &&
                            regulationSegmentView.findViewById<View>(R.id.regulation_icon)?.visibility == View.VISIBLE
                it.visibility = if (isRegulationRendered) View.VISIBLE else View.GONE
            }
        }
    }
}
