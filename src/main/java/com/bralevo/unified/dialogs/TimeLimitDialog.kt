/*
 * Shows a session time-limit popup that either lets the user pick a number of minutes to extend
 * the session or leaves a single button that goes back to the lobby. show() puts the message, time
 * options, display type and extend flag into the arguments bundle, and keeps the listener on the
 * instance. onCreate reads the arguments back. onViewCreated finds the views, wires the clicks,
 * fills the spinner and then calls applyStyle, which relies on those views already being found.
 * Each click dismisses the dialog and forwards the choice to the listener.
 */
package com.bralevo.unified.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.DialogType
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.HintAdapter
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applySpinnerStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.createButtonBackgroundDrawable

class TimeLimitDialog : BaseDialogFragment() {
    /**
     * Spinner labels; extendClick expects each one to be a number followed by a space and the
     * minutes string.
     */
    private var times: List<String>? = null
    private var message: String? = null
    private var displayType: DialogType? = null
    private var listener: CommonDialogs.TimeLimitDialogListener? = null
    private var messageTextView: TextView? = null
    private var spinner: Spinner? = null
    private var expiredButton: Button? = null
    private var toLobbyButton: Button? = null
    private var screenStyle: Style? = null
    private var sharedStyle: Style? = null
    /**
     * When false, the spinner and extend button are hidden and only the lobby button remains.
     */
    private var showExtendButton = false
    /**
     * True only with two or more options; a single option is shown in a disabled spinner.
     */
    private var spinnerEnabled = false

    fun applyStyle() {
        // With no screen-specific style, or one equal to the shared style, only visibility changes
        // and the layout keeps its default look.
        if (screenStyle == null || screenStyle == sharedStyle) {
            if (!showExtendButton) {
                spinner?.visibility = View.GONE
                expiredButton?.visibility = View.GONE
            }
            return
        }
        val view = findViewById<View>(R.id.root_layout)
        view?.applyBasicStyle(screenStyle!!.getStyleByKey("view:dialog_content"))
        if (messageTextView != null) {
            messageTextView!!.applyStyle(screenStyle!!.getStyleByKey("label:message"))
        }
        if (expiredButton != null) {
            expiredButton!!.applyButtonStyle(screenStyle!!.getStyleByKey("button:extend_session_button"))
        }
        if (toLobbyButton != null) {
            toLobbyButton!!.applyButtonStyle(screenStyle!!.getStyleByKey("button:exit_to_lobby_button"))
        }
        val spinnerStyle = screenStyle!!.getStyleByKey("button:time_selection_button")
        // The same selection-button style is passed as both spinner arguments.
        spinner?.applySpinnerStyle(spinnerStyle!!, spinnerStyle)
        expiredButton!!.text = I18N.get("GAMEUI_SPAIN_TIME_LIMIT_ERROR_EXTEND")
        toLobbyButton!!.text = I18N.get("LOBBY_MENU_LOGOUT")
        // In single-button mode the lobby button takes the extend button's style and the OK label,
        // so the remaining button looks like the primary action.
        if (!showExtendButton) {
            spinner!!.visibility = View.GONE
            expiredButton!!.visibility = View.GONE
            if (toLobbyButton != null) {
                toLobbyButton!!.applyButtonStyle(screenStyle!!.getStyleByKey("button:extend_session_button"))
            }
            toLobbyButton!!.text = I18N.get("LOBBY_POPUP_OK")
        }
        // Backgrounds differ by mode: one lobby button sets the last two flags, while two buttons
        // get complementary last two flags (false,true and true,false).
        if (!showExtendButton) {
            toLobbyButton!!.background =
                createButtonBackgroundDrawable(
                    requireActivity(),
                    screenStyle!!.getStyleByKey(
                        "button:extend_session_button"
                    )!!, false, false, true, true
                )
        } else {
            toLobbyButton!!.background =
                createButtonBackgroundDrawable(
                    requireActivity(),
                    screenStyle!!.getStyleByKey(
                        "button:exit_to_lobby_button"
                    )!!, false, false, false, true
                )
            expiredButton!!.background =
                createButtonBackgroundDrawable(
                    requireActivity(),
                    screenStyle!!.getStyleByKey(
                        "button:extend_session_button"
                    )!!, false, false, true, false
                )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance survives configuration changes, so the listener, which is not in the
        // bundle, is kept across rotation.
        retainInstance = true
        message = arguments?.getString(MESSAGE)
        times = arguments?.getStringArrayList(TIMES)
        // The enum is restored from its stored name; valueOf throws if the name matches no
        // constant.
        displayType = DialogType.valueOf(arguments?.getString(DISPLAY_TYPE) ?: "")
        // Arguments are expected to be present, which show() ensures.
        showExtendButton = arguments?.getBoolean(SHOW_EXTEND_BUTTON)!!
        spinnerEnabled = times!!.size > 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the view itself.
        return inflater.inflate(R.layout.time_limit_pop_up_widget, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if the application is not a LobbyApplication.
        val lobbyRepository = (activity?.application as LobbyApplication)
            .middleLayer.lobbyRepository
        val commonStyles = lobbyRepository.commonStyles
        screenStyle = commonStyles.getConfigStyle("alert_session_limits_end:time_limit_error_dialog")
        sharedStyle = commonStyles.sharedStyle
        messageTextView = findViewById(R.id.popup_text)
        messageTextView?.text = message
        expiredButton = findViewById(R.id.extend_btn)
        toLobbyButton = findViewById(R.id.to_lobby_btn)
        expiredButton?.setOnClickListener(extendClick)
        toLobbyButton?.setOnClickListener(toLobbyClick)
        spinner = findViewById(R.id.spinner_time)

        // The item and selection styles are null when no screen style was found.
        val adapter = HintAdapter(
            requireActivity(), R.layout.time_limit_spinner_title_item, times!!.toTypedArray(),
            screenStyle?.getStyleByKey("label:drop_down_item"),
            screenStyle?.getStyleByKey("button:time_selection_button")
        )
        adapter.hintEnabled = false
        adapter.setDropDownViewResource(R.layout.time_limit_spiner_item)
        spinner?.isEnabled = spinnerEnabled
        spinner?.adapter = adapter
        applyStyle()
    }

    /**
     * Dismisses first, then notifies; without a listener only an error is logged.
     */
    internal var toLobbyClick = View.OnClickListener {
        dismissAllowingStateLoss()
        listener?.goToLobby() ?: Logger.error("listener is null")
    }
    /**
     * The reverse order is used here: the listener gets the minutes before the dialog is
     * dismissed.
     */
    internal var extendClick = View.OnClickListener {
        val timeValue =
            spinner!!.selectedItem as String
        // With a minutes string of "min", the label "30 min" becomes "30" and extend(30) is
        // called; any other leftover text makes parseInt throw.
        val value = Integer.parseInt(timeValue.replace(" ${activity?.getString(R.string.com_pt_sky_exit_minutes)}", ""))
        listener?.extend(value) ?: Logger.error("listener is null")
        dismissAllowingStateLoss()
    }

    /**
     * Bundle keys shared by show() and onCreate.
     */
    companion object {
        val DISPLAY_TYPE = "displayType"
        val MESSAGE = "message"
        val TIMES = "times"
        val SHOW_EXTEND_BUTTON = "showExtendButton"

        fun show(
            fragmentManager: FragmentManager,
            message: String,
            times: List<String>,
            displayType: DialogType,
            showExtendButton: Boolean,
            listener: CommonDialogs.TimeLimitDialogListener
        ) {
            val dialog = TimeLimitDialog()
            // The listener goes on the instance, not in the bundle, so it is lost if the fragment
            // is recreated without being retained.
            dialog.listener = listener

            val bundle = Bundle()
            bundle.putString(MESSAGE, message)
            bundle.putStringArrayList(TIMES, ArrayList(times))
            bundle.putString(DISPLAY_TYPE, displayType.name)
            bundle.putBoolean(SHOW_EXTEND_BUTTON, showExtendButton)
            dialog.arguments = bundle
            // Every dialog uses the same tag.
            dialog.show(fragmentManager, "timeLimitDialog")
        }
    }
}
