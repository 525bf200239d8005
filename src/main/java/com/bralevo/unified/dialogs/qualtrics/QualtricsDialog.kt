/*
 * Shows a non-cancelable survey prompt whose container, labels and two buttons are styled from a
 * config style group fetched through the application's middle layer. Either button dismisses the
 * dialog and reports alert code 72 to an AlertButtonListener, with 107 for complete and 108 for
 * dismiss. The complete button also asks the activity, if it is an ExternalPageNavigator, to open
 * the survey URL as an overlay. Build it with newInstance so the URL argument is present.
 */
package com.bralevo.unified.dialogs.qualtrics

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.webkit.ExternalPageNavigator
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

class QualtricsDialog : DialogFragment() {

    /**
     * Lazy so requireActivity is first called in onViewCreated, once the fragment is attached; the
     * cast throws if the application is not a LobbyApplication.
     */
    private val middleLayer: MiddleLayer by lazy {
        (requireActivity().application as LobbyApplication).middleLayer
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity(), R.style.Theme_AlertDialog)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_qualtrics_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable = false
        // Missing arguments or a missing key both give an empty URL, which the complete button
        // would still pass on.
        val url = arguments?.getString(KEY_SURVEY_URL, "").orEmpty()
        val rootLayout = view.findViewById<ViewGroup>(R.id.root_layout)
        // The title and message views may be absent, but the buttons are used without null checks,
        // so a missing one would throw.
        val titleTextView: TextView? = view.findViewById<TextView>(R.id.tv_title)
        val textTextView: TextView? = view.findViewById<TextView>(R.id.tv_message)
        val completeButton = view.findViewById<Button>(R.id.btn_complete)
        val dismissButton = view.findViewById<Button>(R.id.btn_dismiss)
        // The style keys used below are looked up within the group named by this prefix.
        val styleParser = middleLayer.repository.commonStyles.requireConfigStyle(STYLE_PREFIX)

        with(rootLayout) {
            applyBasicStyle(styleParser.getStyleByKey(STYLE_CONTAINER))
        }
        titleTextView?.applyStyle(styleParser.getStyleByKey(STYLE_TITLE))
        textTextView?.applyStyle(styleParser.getStyleByKey(STYLE_MESSAGE))
        applyButtonStyle(completeButton, styleParser, STYLE_COMPLETE_BUTTON)
        applyButtonStyle(dismissButton, styleParser, STYLE_DISMISS_BUTTON)

        completeButton.setOnClickListener { _ ->
            dismissDialog(107)
            // If the activity is not a navigator, the click only dismisses and reports.
            val externalPageNavigator = requireActivity() as? ExternalPageNavigator
            externalPageNavigator?.openUrl(ExternalPageParams(url, "", isOverlay = true))
        }

        dismissButton.setOnClickListener { _ ->
            dismissDialog(108)
        }
    }

    private fun dismissDialog(buttonType: Int) {
        // The dialog is dismissed before the listener is told, so the listener sees it already
        // closing.
        dismiss()
        getListener()?.onAlertButtonClicked(
            72,
            buttonType,
            null
        )
    }

    private fun getListener() =
        (parentFragment as? AlertButtonListener) ?: (activity as? AlertButtonListener)

    /**
     * Apply given style to button related to one of the STYLE_ button constants declared in this class
     */
    fun applyButtonStyle(button: Button, styleParser: Style, style: String) {
        // A missing key leaves the button with its layout styling.
        styleParser.getStyleByKey(style)?.let {
            button.applyBackground(it, false, true, false)
            button.applyButtonStyle(it)
        }
    }


    companion object {
        private const val STYLE_PREFIX = "alert_feedback:alert_feedback_"
        const val STYLE_CONTAINER = "view:container"
        const val STYLE_TITLE = "label:title"
        const val STYLE_MESSAGE = "label:message"
        const val STYLE_COMPLETE_BUTTON = "button:button_complete"
        const val STYLE_DISMISS_BUTTON = "button:button_dismiss"

        const val KEY_SURVEY_URL = "key_survey_url"
        const val QUALTRICS_DIALOG_TAG = "QUALTRICS_DIALOG_TAG"

        /**
         * The URL goes into arguments, which the fragment framework restores when it recreates the
         * fragment.
         */
        fun newInstance(surveyURL: String) = QualtricsDialog().apply {
            val bundle = Bundle()
            bundle.putString(KEY_SURVEY_URL, surveyURL)
            arguments = bundle
        }
    }
}
