/*
 * Shows a post-login dialog that reports betting and casino totals, then closes after a countdown
 * or a tap on the continue button. onCreate reads the style and builds the view model.
 * onViewCreated and onConfigurationChanged both rebuild the content through inflateView.
 * inflateView observes loading, statistics, button-enable and timer data from the view model and
 * updates the views from them. Each close path goes through closeDialog, which dismisses the
 * dialog, clears the model and notifies whichever parent implements AlertButtonListener.
 */
package com.bralevo.unified.dialogs.slovakia

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.ComponentDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.HtmlUtils
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.ext.blockBackPress
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.dialogs.CustomMovementMethod
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.view.LoadingView

/**
 * Reads its three behaviour flags from the arguments bundle, so instances should come from
 * getInstance; if a key is missing, the getter defaults below apply.
 */
class SlovakianRegulationDialog : DialogFragment() {

    lateinit var model: SlovakianViewModel
    lateinit var middleLayer: MiddleLayer

    var style: Style? = null

    /**
     * Set when the automatic close is posted, so a repeated zero timer value cannot queue a second
     * closeDialog.
     */
    private var closeScheduled = false

    val continueButtonEnabledImmediately: Boolean
        get() {
            return requireArguments().getBoolean(
                KEY_CONTINUE_BUTTON_ENABLED_IMMEDIATELY,
                false
            )
        }

    /**
     * The getter defaults to true when the key is absent, but getInstance always writes the key
     * with a default of false, so an instance from getInstance() hides the loading indicator.
     */
    val showLoadingIndicator: Boolean
        get() {
            return requireArguments().getBoolean(KEY_SHOW_LOADING_INDICATOR, true)
        }

    val isDialogCancelable: Boolean
        get() {
            return requireArguments().getBoolean(KEY_IS_CANCELABLE, true)
        }

    /**
     * Looks at the parent fragment first and falls back to the activity; if neither implements the
     * interface, closing notifies nobody.
     */
    private val listener: AlertButtonListener?
        get() = parentFragment as? AlertButtonListener ?: activity as? AlertButtonListener

    companion object {
        const val KEY_CONTINUE_BUTTON_ENABLED_IMMEDIATELY =
            "Continue_button_enabled_immediately"
        const val KEY_SHOW_LOADING_INDICATOR = "Show_loading_indicator"
        const val KEY_IS_CANCELABLE = "Is_cancelable"

        fun getInstance(
            continueButtonEnabledImmediately: Boolean = false,
            showLoadingIndicator: Boolean = false,
            isCancelable: Boolean = true
        ): SlovakianRegulationDialog {
            return SlovakianRegulationDialog().apply {
                arguments = bundleOf(
                    KEY_CONTINUE_BUTTON_ENABLED_IMMEDIATELY to continueButtonEnabledImmediately,
                    KEY_SHOW_LOADING_INDICATOR to showLoadingIndicator,
                    KEY_IS_CANCELABLE to isCancelable
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assumes the hosting application is LobbyApplication; the cast throws otherwise, and the
        // view model factory below relies on the same assumption.
        middleLayer = (activity?.application as LobbyApplication).middleLayer
        style = middleLayer.lobbyRepository.commonStyles.requireConfigStyle("popup_slovakian:slovakian_popup")
        val factory = SlovakianViewModelFactory(
            (context?.applicationContext as LobbyApplication).middleLayer,
            continueButtonEnabledImmediately

        )
        // The continueButtonEnabledImmediately flag is handed to the view model factory, which
        // decides when the button-enable data fires.
        model = ViewModelProviders.of(this, factory).get(SlovakianViewModel::class.java)
        // Copies the argument into DialogFragment's own cancelable setting, which governs touches
        // outside the dialog; back presses are blocked separately in onCreateDialog.
        isCancelable = isDialogCancelable
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ComponentDialog(requireContext(), android.R.style.Theme_Dialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.apply {
                // The window stays transparent; the visible background comes from the styled
                // dialogBackground view in inflateView.
                setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                if (!showLoadingIndicator) {
                    // Without a loading indicator, nothing is dimmed behind the dialog until
                    // statistics arrive; the statistics observer turns dimming back on.
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
            }
            // Back presses are swallowed whatever isDialogCancelable says, so the user can only
            // leave through closeDialog.
            blockBackPress()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.slovakian_dialog_container, container)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the content inside the container frame so the layout matches the new
        // configuration; view model state is kept and the observers are registered again.
        view?.findViewById<FrameLayout>(R.id.container)?.let { inflateView(it) }
    }


    override fun onDestroyView() {
        // With retainInstance set, the dismiss message is cleared so that tearing down the dialog
        // view does not also dismiss the retained fragment.
        dialog?.let { dialog ->
            if (retainInstance) {
                dialog.setDismissMessage(null)
            }
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateView(view as ViewGroup)

    }

    fun closeDialog() {
        // Dismisses even after state has been saved, because closeDialog can also run from a
        // delayed handler posted earlier.
        dismissAllowingStateLoss()
        model.clear()
        // The two integer codes pass straight through to the listener, and no payload is sent.
        listener?.onAlertButtonClicked(59, 107, null)
    }

    fun inflateView(container: ViewGroup) {
        // Clears any earlier content so that repeated calls, such as after a configuration change,
        // do not stack layouts.
        container.removeAllViews()
        layoutInflater.inflate(R.layout.slovakian_afterlogin_dialog, container, true)
        view?.findViewById<FrameLayout>(R.id.dialogBackground)?.applyBasicStyle(style)
        view?.findViewById<TextView>(R.id.title)?.applyStyle(style?.getStyleByKey("label:title"))
        val bodyTextStyle = style?.getStyleByKey("label:text")
        view?.findViewById<TextView>(R.id.textView)?.applyStyle(bodyTextStyle, 1.0f)
        val methodBuilder = CustomMovementMethod.Builder()
        // Links in the body text open through the lobby's URL handler instead of the default link
        // handling.
        methodBuilder.withUrlClickListener {
            middleLayer.lobby.openUrl(
                requireContext(),
                ExternalPageParams(it, "", false, false, false, false, false, false, Bundle())
            )
        }
        view?.findViewById<TextView>(R.id.textView)?.movementMethod = methodBuilder.build()
        val continueButtonStyle = style?.getStyleByKey("button:button_continue")
        view?.findViewById<Button>(R.id.continueButton)
            ?.applyButtonStyle(style?.getStyleByKey("button:button_continue"))

        // Content is hidden while loading. When the indicator is enabled, the spinner is shown and
        // the styled background is swapped for a transparent one until loading ends.
        model.loadingLiveData.observe(this) { isLoading ->

            val progressViewVisibility = if (isLoading) View.VISIBLE else View.GONE
            val contentVisibility = if (isLoading) View.GONE else View.VISIBLE
            if (showLoadingIndicator) {
                view?.findViewById<LoadingView>(R.id.contentLoadingView)?.visibility =
                    progressViewVisibility
                if (isLoading) {
                    view?.findViewById<FrameLayout>(R.id.dialogBackground)?.setBackgroundColor(
                        Color.TRANSPARENT
                    )
                } else {
                    view?.findViewById<FrameLayout>(R.id.dialogBackground)?.applyBasicStyle(style)
                }
            }

            view?.findViewById<ConstraintLayout>(R.id.content)?.visibility = contentVisibility

        }
        // Fills the localized template with the statistics. Each placeholder is replaced
        // case-insensitively, so "{TotalBetsSB}" also matches, and the result is rendered as HTML.
        model.getStatistic()?.observe(viewLifecycleOwner) { statistics ->
            statistics?.let {
                val text = bodyTextStyle?.text.orEmpty()
                val bodyText = I18N.get(text)
                    .replace(
                        "{totalbetsSB}",
                        statistics.totalBetsSB,
                        true
                    )
                    .replace(
                        "{totalwinsSB}",
                        statistics.totalWinsSB,
                        true
                    )
                    .replace(
                        "{totalbetscasino}",
                        statistics.totalBetsCasino,
                        true
                    )
                    .replace(
                        "{totalwinscasino}",
                        statistics.totalWinsCasino,
                        true
                    )

                    .replace(
                        "{monthlybetsSB}",
                        statistics.monthlyBetsSB,
                        true
                    )
                    .replace(
                        "{monthlywinsSB}",
                        statistics.monthlyWinsSB,
                        true
                    )
                    .replace(
                        "{monthlybetscasino}",
                        statistics.monthlyBetsCasino,
                        true
                    )
                    .replace(
                        "{monthlywinscasino}",
                        statistics.monthlyWinsCasino,
                        true
                    )
                view?.findViewById<TextView>(R.id.textView)?.text =
                    HtmlUtils.fromHtml(bodyText)
            }
            // Dimming is switched on only once statistics have arrived, which undoes the flag
            // cleared in onCreateDialog.
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )
            // The button is only ever enabled here; nothing in this class disables it again.
            model.enableContinueButton()?.observe(viewLifecycleOwner) {
                view?.findViewById<Button>(R.id.continueButton)?.isEnabled = true

            }
            // This observer is registered only after the first statistics emission, so the
            // countdown label stays empty until then.
            model.timerValueLiveData.observe(this) { timerValueMillis ->

                val text = continueButtonStyle?.text.orEmpty()
                val buttonText = I18N.get(text)

                val buttonTitle: String

                // Only an exact zero gives the bare label. Any other value is appended, for
                // example "Continue" and 5 give "Continue 5", and a null value also takes this
                // branch.
                if (timerValueMillis != null && timerValueMillis == 0L) {
                    buttonTitle = buttonText
                } else {
                    buttonTitle = "%s %d".format(buttonText, timerValueMillis)
                }

                view?.findViewById<Button>(R.id.continueButton)?.text = buttonTitle

                // Close automatically shortly after the countdown reaches zero
                if (timerValueMillis != null) {
                    if (timerValueMillis == 0L && !closeScheduled) {
                        closeScheduled = true
                        // Waits 500 ms after the timer hits zero before closing, and runs on the
                        // thread that created the Handler.
                        Handler().postDelayed({ closeDialog() }, 500L)
                    }
                }

            }

        }
        // A manual tap closes at once and does not set closeScheduled.
        view?.findViewById<Button>(R.id.continueButton)?.setOnClickListener { closeDialog() }

    }
}
