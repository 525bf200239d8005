/*
 * Shows a dialog listing sort options: each row is drawn from a map of option key to selected
 * flag, and the user's choice is handed to a presenter built from the application's middle layer.
 * The factory sets callbacks and state directly on the fragment rather than through arguments, so
 * after recreation only the screen name is restored from the saved bundle. When the view is
 * created, the fragment wires the apply button and then notifies the presenter, while onStart
 * sizes and places the window. On tablets the window can be placed relative to an anchor view,
 * either at once or after the decor view has been laid out.
 */
package com.bralevo.unified.main.gamelist.sort

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.analytics.statistics.Statistics
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.settings.OptionState
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyAccessibility
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

class SortingDialog : DialogFragment(), OrderDialogContract.View {

    companion object {
        const val SCREEN_NAME_KEY = "screen_name_key"

        /**
         * Values are assigned to the new instance's properties, so none of them is kept in the
         * fragment's arguments across process or configuration recreation.
         */
        fun getInstance(
            anchor: () -> View? = { null },
            doOnApply: () -> Unit,
            sortButtonPosition: SortButtonPosition = SortButtonPosition.UNKNOWN,
            initiativeScreenName: String,
            state: OptionState? = null
        ) = SortingDialog().also {
            it.doOnApply = doOnApply
            it.anchor = anchor
            it.sortButtonPosition = sortButtonPosition
            it.initiativeScreenName = initiativeScreenName
            it.sortState = state ?: OptionState()
        }

    }

    private var initiativeScreenName = ""
    private var sortState: OptionState = OptionState()

    /**
     * The lookup needs an attached activity whose application is LobbyApplication, and the !!
     * throws if styleKey is missing from commonStyles.
     */
    private val style: Style by lazy {
        (activity?.application as LobbyApplication).middleLayer.repository.commonStyles[styleKey]!!
    }

    private val styleKey = "alert_game_sorts:game_sorts_dialog"

    private val statistics: Statistics by lazy {
        (activity?.application as LobbyApplication).middleLayer.statistics
    }

    /**
     * The screen name and sortState are captured on first access, so they must be set before
     * onViewCreated or onDismiss first reads presenter.
     */
    val presenter: OrderDialogContract.Presenter by lazy {
        (activity?.application as LobbyApplication).middleLayer.run {
            SortingDialogPresenter(
                this,
                this@SortingDialog,
                lifecycleScope,
                initiativeScreenName,
                sortState
            )
        }
    }

    /**
     * Kept as a lambda so each call in adjustDialog fetches the anchor's current view and
     * position.
     */
    var anchor: () -> View? = { null }
    var sortButtonPosition: SortButtonPosition = SortButtonPosition.UNKNOWN
    var doOnApply: () -> Unit = { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is present only on recreation, and a missing key keeps the current name.
        savedInstanceState?.let {
            initiativeScreenName = it.getString(SCREEN_NAME_KEY) ?: initiativeScreenName
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_sort, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Tells the presenter whether the dismissal comes from a configuration change rather than
        // from the user.
        presenter.onDismiss(activity?.isChangingConfigurations == true)
    }

    override fun onResume() {
        super.onResume()
        statistics.onScreenOpened("sort")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SCREEN_NAME_KEY, initiativeScreenName)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the window is sized and placed again after returning to the
        // fragment.
        adjustDialog(sortButtonPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners(view)
        // This is the first read of presenter here, so the lazy instance is built after the
        // listeners are attached.
        presenter.onViewCreated()

        val context = requireContext()
        // Tablets and phones use different background style keys from the same style object.
        val styleBackground =
            style.getStyleByKey(if (AndroidUtils.isTablet(context)) "view:alert_content_tablet" else "view:alert_content")

        view.findViewById<View>(R.id.background)
            .applyBasicStyle(styleBackground)

        view.findViewById<View>(R.id.label)?.applyButtonStyle(style.getStyleByKey("label:alert_title"))

        view.findViewById<View>(R.id.button_apply)
            ?.applyButtonStyle(style.getStyleByKey("button:alert_positive_button"))
    }

    private fun setListeners(view: View) {
        with(view) {
            // The presenter records the choice before the external callback runs, and
            // dismissAllowingStateLoss avoids an exception if state was already saved.
            findViewById<AppCompatButton>(R.id.button_apply).setOnClickListener {
                presenter.onApply()

                doOnApply.invoke()

                dismissAllowingStateLoss()
            }
        }
    }

    fun adjustDialog(sortButtonPosition: SortButtonPosition = SortButtonPosition.UNKNOWN) {
        // dialog!! assumes the dialog already exists, which holds when this is called from
        // onStart.
        dialog!!.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (AndroidUtils.isTablet(requireContext())) {
                // Falls back to a width of 0 when the fragment has no context.
                val width = this@SortingDialog.context?.resources?.getDimension(R.dimen.sorting_dialog_width_tablet)?.toInt() ?: 0
                setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

                when(sortButtonPosition) {
                    SortButtonPosition.UNKNOWN -> setGravity(Gravity.CENTER)
                    SortButtonPosition.BOTTOM -> {
                        setGravity(Gravity.BOTTOM or Gravity.START)

                        // If anchor() returns null, location stays (0,0) and the dialog is placed
                        // from the screen's left edge.
                        val location = intArrayOf(0, 0)
                        anchor()?.getLocationInWindow(location)

                        val defaultButtonWidth = anchor()?.width ?: 0

                        val metrics = DisplayMetrics()
                        (anchor()?.context as Activity?)?.windowManager?.defaultDisplay?.getMetrics(metrics)
                        // Despite its name, this is the distance from the anchor's top to the
                        // bottom of the display, e.g. 1600 − 1450 = 150.
                        val navigationBarHeight = metrics.let { it.heightPixels - location[1] }
                        val offset = this@SortingDialog.context?.resources?.getDimension(R.dimen.sorting_dialog_bottom_offset)?.toInt() ?: 0

                        with(attributes) {
                            // Centres the dialog over the anchor: with the anchor at x 800, dialog
                            // width 400 and button width 100, x = 800 − 150 = 650, so both centres
                            // sit at 850.
                            x = location[0] - (width - defaultButtonWidth) / 2
                            // With BOTTOM gravity, y counts up from the bottom edge, so the
                            // dialog's bottom sits offset pixels above the anchor's top, e.g. 150
                            // + 16 = 166.
                            y = navigationBarHeight + offset
                            // Reassigning attributes is what makes the window apply the changed x
                            // and y.
                            attributes = this
                        }
                    }
                    SortButtonPosition.TOP_CONTAINER -> {
                        // Hidden so the user never sees the window at its pre-calculated position.
                        decorView.visibility = View.INVISIBLE // hide decor view until values calculated properly
                        setGravity(Gravity.TOP or Gravity.END)

                        // Held in a variable so the layout listener below can call the same
                        // routine.
                        var decorViewRoutine: (View) -> Unit = {}
                        val postDeferred: (View) -> Unit = { decorView: View ->
                            decorView.postDelayed({
                                val location = intArrayOf(0, 0)
                                anchor()?.getLocationInWindow(location)
                                // A (0,0) location is treated as an anchor that is missing or not
                                // yet placed, so the dialog is centred instead.
                                if (location[0] == 0 && location[1] == 0) {
                                    //View in unknown position
                                    setGravity(Gravity.CENTER)
                                } else {
                                    val defaultButtonHeight = anchor()?.height ?: 0

                                    val metrics = DisplayMetrics()
                                    (anchor()?.context as Activity?)?.windowManager?.defaultDisplay?.getMetrics(metrics)
                                    val offset =
                                        this@SortingDialog.context?.resources?.getDimension(R.dimen.sorting_dialog_bottom_offset)
                                            ?.toInt()
                                            ?: 0

                                    with(attributes) {
                                        // With END gravity, x counts from the right edge: with
                                        // width 2000, anchor x 1700 and offset 16, x = 316, so the
                                        // dialog's right edge is 16 px left of the anchor.
                                        x = (metrics.widthPixels - location[0]) + offset
                                        // Vertically centres the dialog on the anchor: an anchor
                                        // top of 100 and height 60 give a centre of 130, and a
                                        // decor height of 200 gives y = 30.
                                        y = (location[1] + defaultButtonHeight / 2) - (decorView.height / 2)
                                        attributes = this
                                    }
                                }
                                // Runs in both branches, so the window always becomes visible
                                // again.
                                decorView.visibility = View.VISIBLE
                            }, 200)
                        }
                        decorViewRoutine = postDeferred
                        // If the decor view is already measured, placement is scheduled at once;
                        // otherwise it waits for the first layout pass.
                        if (decorView.isLaidOut && !decorView.isLayoutRequested) {    //decorView is already measured
                            decorViewRoutine(decorView)
                        } else {
                            decorView.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    // Removing the listener first makes placement run only once,
                                    // even when later layouts occur.
                                    v.removeOnLayoutChangeListener(this)
                                    //Now we can trust result
                                    decorViewRoutine(v)
                                }
                            })
                        }
                    }
                }
            } else {
                val size = Point()
                windowManager.defaultDisplay.getSize(size)
                setGravity(
                    Gravity.CENTER_HORIZONTAL or
                            if (AndroidUtils.isTablet(requireContext())) Gravity.CENTER_VERTICAL else Gravity.BOTTOM
                )
                // In portrait the dialog fills the width; in landscape its width equals the screen
                // height, e.g. 1080 on a 2400×1080 display.
                setLayout(
                    if (size.x < size.y) ViewGroup.LayoutParams.MATCH_PARENT else size.y,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun disableExit(disable: Boolean) {
        // The apply button is enabled whenever exit is not disabled.
        view?.findViewById<AppCompatButton>(R.id.button_apply)?.isEnabled = !disable
    }

    @SuppressLint("InflateParams")
    override fun showSorting(sortState: Map<String, Boolean>) {
        // Clearing first means repeated calls rebuild the rows instead of adding duplicates.
        view?.findViewById<LinearLayout>(R.id.container_sorting)?.removeAllViews()

        val layout = view?.findViewById<LinearLayout>(R.id.container_sorting)

        // Rows appear in the map's iteration order.
        sortState.forEach { (key, selected) ->
            val view: View =
                LayoutInflater.from(activity).inflate(R.layout.view_order_item, layout, false)

            view.findViewById<TextView>(R.id.name)?.apply {
                applyStyle(style.getStyleByKey("label:checkbox_text"), 1f)
                text = I18N[getOrderName(key)]
            }

            view.findViewById<View>(R.id.selection)?.apply {
                applyButtonStyle(style.getStyleByKey("button:checkbox"))
                // INVISIBLE keeps the indicator's space, so row height does not change with
                // selection.
                visibility = if (selected) View.VISIBLE else View.INVISIBLE
            }

            view.findViewById<View>(R.id.divider)
                .applyBasicStyle(style.getStyleByKey("separator:separator_view"))

            // updateSorting uses this tag to match each row back to its key in the map.
            view.tag = key

            view.setOnClickListener {
                presenter.onSortingStateChanged(key)
            }

            view.updateContentDescription(selected)

            layout?.addView(view)
        }

        // Hides the divider under the last row; with an empty map the index is −1, getChildAt
        // returns null, and nothing changes.
        layout?.getChildAt(sortState.keys.size - 1)?.findViewById<View>(R.id.divider)?.visibility =
            View.GONE
    }

    /**
     * Updates existing rows in place; a row whose key is absent from the map counts as unselected.
     */
    override fun updateSorting(sortState: Map<String, Boolean>) {
        view?.findViewById<LinearLayout>(R.id.container_sorting)?.let { layout ->
            for (i in 0 until layout.childCount) {

                val image = layout.getChildAt(i).findViewById<View>(R.id.selection)
                image.visibility = if (sortState[layout.getChildAt(i).tag] == true)
                    View.VISIBLE
                else
                    View.GONE

                layout.getChildAt(i).updateContentDescription(sortState[layout.getChildAt(i).tag] == true)

                if (sortState[layout.getChildAt(i).tag] == true) {
                    // Moves accessibility focus to the newly selected row so screen readers
                    // announce it.
                    layout.getChildAt(i).requestTalkBack()
                }
            }
        }
    }

    fun View.updateContentDescription(isChecked: Boolean) {
        val name = findViewById<TextView>(R.id.name).text.toString()

        // A selected row is not clickable, so tapping the current choice sends no change to the
        // presenter.
        isClickable = !isChecked

        val radioSelectedText =
            if (isChecked) I18N["LOBBY_POPUP_FILTRATION_SELECTED_DESCRIPTION"] else I18N["LOBBY_POPUP_FILTRATION_UNSELECTED_DESCRIPTION"]

        // Exposes each row to accessibility services as a radio button, with a localized selected
        // or unselected state.
        applyAccessibility(name, radioSelectedText, RadioButton::class.java.name)
    }

    fun View.requestTalkBack() {
        performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    }

    /**
     * Shows the configured text for the matching sorting rule and falls back to the raw key when
     * the rules or a matching entry are missing.
     */
    fun getOrderName(systemName: String) =
        (activity?.application as LobbyApplication).middleLayer.repository.configs.filters.sortingRules?.orderedContent?.find { it.id == systemName }?.text
            ?: systemName

}
