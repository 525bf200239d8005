/*
 * Screen where the user switches automatic game removal on or off and picks its value on a seek
 * bar. onCreateView nests this screen's layout inside the base header layout. onViewCreated styles
 * each widget from page config keys, then wires listeners that pass changes to the presenter. The
 * seek bar works in offsets from the config minimum: progress plus minValue goes to the presenter,
 * and values coming back are shifted the other way. The seek bar and its value label are enabled
 * only while the switch is on.
 */
package com.bralevo.unified.gamemanagement.auto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.gamemanagement.BaseGameManagementFragmentWithSubHeader
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.utils.extentions.applyAccessibility
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applySwitchStyle
import com.bralevo.unified.utils.extentions.updateStateDescription
import java.util.TreeMap

class GameManagementAutoFragment :
    BaseGameManagementFragmentWithSubHeader<GameManagementAutoContract.Presenter, GameManagementAutoContract.Navigator>(),
    GameManagementAutoContract.View {

    companion object {
        /**
         * When isHidden is true, popBackStack() is added to the builder chain; in every case the
         * fragment is built with a back button and no search.
         */
        fun newInstance(isHidden: Boolean = false): GameManagementAutoFragment {
            return Builder()
                .withBack()
                .noSearch()
                .apply { if (isHidden) popBackStack() }
                .build()
        }

        /* From Config */
        const val SEPARATOR = "separator:separator_"
        /**
         * onViewCreated looks up each of these keys in pageConfig to style one widget.
         */
        const val SWITCH_ID = "switch:use_auto_removing"
        const val LABEL_TITLE_ID = "label:item_top_label"
        /**
         * updateSwitch also reads this key from the common styles for configType and uses its
         * contentDescription as the accessibility text.
         */
        const val LABEL_SWITCH_ID = "label:item_switch_label"
        const val LABEL_SEEK_ID = "label:item_seek_label"
        const val LABEL_DESCRIPTION_ID = "label:item_bottom_label"
        const val ICON_ID = "imageview:icon_switch"
        const val SEEK_BAR_ID = "seekbar:game_limit_seekbar"
        const val SEEK_VALUE = "button:seek_value"

    }

    /**
     * updateSwitch passes this key to requireConfigStyle, so the common styles must hold an entry
     * for it.
     */
    override val configType: String get() = "screen_game_management_auto:game_management_automatically"

    override fun getScreenName(): String = "auto_game_removal"

    /**
     * The presenter gets this view, the navigator, middle and the lifecycle scope, so work it
     * launches in that scope is cancelled when the fragment's lifecycle is destroyed.
     */
    override fun createPresenter(savedInstanceState: Bundle?): GameManagementAutoContract.Presenter = GameManagementAutoPresenter(
        this,
        navigator,
        middle,
        lifecycleScope
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class builds the header layout. This screen's content is inflated without
        // attaching and then added to its container_fragment frame, so if that frame is missing
        // the content is not shown.
        val layout = super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragmant_game_management_auto, container, false)
        layout?.findViewById<FrameLayout>(R.id.container_fragment)?.addView(view)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // seek bar stays disabled until auto removal is switched on
        findViewById<View>(R.id.seek_bar)?.isEnabled = false
        findViewById<View>(R.id.seek_value)?.isEnabled = false
        findViewById<View>(R.id.installed_games)?.visibility = View.GONE

        // An empty map, passed to the seek bar's applyStyle as its formula parameters.
        val formulaParms = TreeMap<Int, String>()

        findViewById<TextView>(R.id.settings_item_text)?.applyStyle(pageConfig.getStyleByKey(LABEL_SWITCH_ID))
        findViewById<TextView>(R.id.description_top)?.applyStyle(pageConfig.getStyleByKey(LABEL_TITLE_ID))
        findViewById<TextView>(R.id.description_seek)?.applyStyle(pageConfig.getStyleByKey(LABEL_SEEK_ID))
        findViewById<TextView>(R.id.description_bottom)?.applyStyle(pageConfig.getStyleByKey(LABEL_DESCRIPTION_ID))
        findViewById<TextView>(R.id.seek_value)?.applyStyle(pageConfig.getStyleByKey(SEEK_VALUE))
        findViewById<SwitchCompat>(R.id.switcher)?.applySwitchStyle(pageConfig.getStyleByKey(SWITCH_ID))
        findViewById<ImageView>(R.id.settings_item_icon)?.applyStyle(pageConfig.getStyleByKey(ICON_ID))
        // The !! means the page config must define a style for SEEK_BAR_ID, or this line throws a
        // NullPointerException.
        findViewById<AppCompatSeekBar>(R.id.seek_bar)?.applyStyle(pageConfig.getStyleByKey(SEEK_BAR_ID)!!, formulaParms)

        findViewById<View>(R.id.separator_1)?.applyBasicStyle(pageConfig.getStyleByKey(SEPARATOR))

        headerView.setTitleWithMode(I18N.get("LOBBY_MENU_GAME_MANAGEMENT_AUTO"))

        storageGroup3.visibility = View.GONE
        guideline3.setGuidelinePercent(0.5f)

        val autoConfig = middle.repository.configs.gamesAutoremovalConfig
        // Progress runs from 0 to maxValue - minValue. For example, min 5 and max 30 give a bar of
        // 0 to 25, where progress 10 stands for 15.
        findViewById<AppCompatSeekBar>(R.id.seek_bar)?.let { seekBar ->
            seekBar.max = autoConfig.maxValue - autoConfig.minValue
        }

        findViewById<SwitchCompat>(R.id.switcher)?.apply {
            setOnCheckedChangeListener { buttonView, isChecked ->
                // update description on the layout for accessibility service
                val newString = (buttonView as? SwitchCompat)?.let { (if (it.isChecked) it.textOn else it.textOff).toString() }
                this@GameManagementAutoFragment.findViewById<LinearLayout>(R.id.setting_item_view_layout)?.updateStateDescription(newString)
                // The listener runs on user taps and also when code sets isChecked to a different
                // value, so the presenter hears both.
                presenter?.setAutoRemovalStatus(isChecked)
                this@GameManagementAutoFragment.findViewById<View>(R.id.seek_bar)?.isEnabled = isChecked
                this@GameManagementAutoFragment.findViewById<View>(R.id.seek_value)?.isEnabled = isChecked
            }
        }

        findViewById<NestedScrollView>(R.id.rootView)?.let {
            // set scroll view to depend on footer view
            setDependFooterView(it)
        }

        findViewById<AppCompatSeekBar>(R.id.seek_bar)?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // The value is sent only when the user lets go of the thumb, not on each progress
            // step. With min 5, a final progress of 10 sends 15.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                findViewById<AppCompatSeekBar>(R.id.seek_bar)?.also { it ->
                    presenter?.setAutoRemovalValue(it.progress + middle.repository.configs.gamesAutoremovalConfig.minValue)
                }
            }
        })
    }

    override fun scrollContentUp() {
        findViewById<NestedScrollView>(R.id.rootView)?.smoothScrollTo(0, 0)
    }

    /* GameManagementAutoContract.View */

    override fun setAutoRemovalState(switchState: Boolean, lastRemovalValue: Int, seekValue: String?) {
        // Setting the switch first may fire its listener. The progress is then the value minus the
        // minimum, so 15 with min 5 gives 10.
        findViewById<SwitchCompat>(R.id.switcher)?.isChecked = switchState
        findViewById<AppCompatSeekBar>(R.id.seek_bar)?.progress = lastRemovalValue - middle.repository.configs.gamesAutoremovalConfig.minValue
        // seekValue is shown as given; null leaves the label empty.
        findViewById<TextView>(R.id.seek_value)?.text = seekValue
        updateSwitch()
    }

    override fun setAutoRemovalStatus(status: Boolean) {
        findViewById<SwitchCompat>(R.id.switcher)?.isChecked = status
        // Enablement is also set here directly, because the switch listener runs only when
        // isChecked actually changes.
        findViewById<View>(R.id.seek_value)?.isEnabled = status
        findViewById<View>(R.id.seek_bar)?.isEnabled = status
        updateSwitch()
    }

    fun updateSwitch() {
        // Makes the row non-clickable and passes the label style's contentDescription and the
        // switch to applyAccessibility. It runs after each of the two view updates above.
        findViewById<LinearLayout>(R.id.setting_item_view_layout)?.apply {
            isClickable = false
            // Inside apply, findViewById searches this row, so the switch must sit inside
            // setting_item_view_layout.
            middle.lobbyRepository.commonStyles.requireConfigStyle(configType).getStyleByKey(LABEL_SWITCH_ID)?.contentDescription.also { text ->
                findViewById<SwitchCompat>(R.id.switcher).also { switchCompat ->
                    applyAccessibility(text, switchCompat)
                }
            }
        }
    }

    /**
     * Gives newInstance's builder chain a plain GameManagementAutoFragment to create.
     */
    class Builder : HeaderFragment.Builder<GameManagementAutoFragment>() {
        override fun createFragment(): GameManagementAutoFragment = GameManagementAutoFragment()
    }
}
