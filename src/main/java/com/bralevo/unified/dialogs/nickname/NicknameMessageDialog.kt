/*
 * Shows a nickname prompt built from the alert config styles and hands the entered nickname to
 * whichever host implements AlertButtonListener. The companion builds a
 * NicknameMessageDialogSupport fragment whose arguments carry a withError flag, then shows it
 * under a fixed tag. That fragment creates this class with itself and forwards view inflation and
 * onViewCreated here. onViewCreated reads the flag back from those arguments to decide whether to
 * show the error text and the error-colored border.
 */
package com.bralevo.unified.dialogs.nickname

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonFontStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyTextFieldStyle
import com.bralevo.unified.utils.extentions.createButtonBackgroundDrawable
import com.bralevo.unified.utils.extentions.setViewBorderColor

class NicknameMessageDialog(val dialog: NicknameMessageDialogSupport) {
    companion object {
        /**
         * Nothing is shown when the activity isn't a FragmentActivity, because a support fragment
         * manager is needed.
         */
        fun show(activity: Activity, withError:Boolean) {
            (activity as? FragmentActivity)?.let {
                val dialogArgs = Bundle().apply {
                    putBoolean(witErrorKey, withError)
                }
                createDialogSupport(dialogArgs)
                    .show(it.supportFragmentManager, NICKNAME_MESSAGE_DIALOG_TAG)
            }
        }

        fun show(fragmentManager: FragmentManager, withError: Boolean) {
            val dialogArgs = Bundle().apply {
                putBoolean(witErrorKey, withError)
            }
            createDialogSupport(dialogArgs)
                .show(fragmentManager, NICKNAME_MESSAGE_DIALOG_TAG)
        }

        /**
         * Key shared by both show methods and onViewCreated, so the flag is written and read back
         * under the same name.
         */
        const val witErrorKey = "withErrorKey"
        private const val NICKNAME_MESSAGE_DIALOG_TAG = "nicknameMessageDialogTag"

        /**
         * Arguments are set before the fragment is shown, and onViewCreated receives them through
         * the fragment's arguments.
         */
        fun createDialogSupport(arguments: Bundle) = NicknameMessageDialogSupport().apply {
            this.arguments = arguments
        }
    }

    fun hideKeyboard(editText: EditText?) {
        // Falls back first to the activity's focused view and then to a new detached View when no
        // edit text is given.
        AndroidUtils.hideKeyboard(editText ?: dialog.activity?.currentFocus ?: View(dialog.activity))
    }

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_nickname_message, container, false)
    }

    fun onViewCreated(view: View?, savedInstanceState: Bundle?, arguments: Bundle?) {
        if (view == null) return
        // Needs the fragment attached to an activity whose application is LobbyApplication, and
        // every style lookup below goes through this config style.
        val style = (dialog.activity?.application as LobbyApplication).middleLayer.lobbyRepository.commonStyles.requireConfigStyle("alert:alert_")

        val nicknameMessageTextView = view.findViewById<TextView>(R.id.nicknameMessage)
        val nicknameNoteMessageTextView = view.findViewById<TextView>(R.id.nicknameNoteMessage)
        val okButton = view.findViewById<Button>(R.id.okButton)
        val rootLayout = view.findViewById<ViewGroup>(R.id.rootLayout)
        val errorMessageTextView = view.findViewById<TextView>(R.id.errorMessage)
        val nicknameInputEditText = view.findViewById<EditText>(R.id.nicknameField)

        nicknameMessageTextView?.text = I18N["IT_REGULATION_CHANGE_NICKNAME_TEXT_APP_NAME_PLACEHOLDER"]
        nicknameNoteMessageTextView?.text = I18N["IT_REGULATION_CHANGE_NICKNAME_NOTE"]
        okButton?.text = I18N["LOBBY_BUTTON_OK"]

        // The !! calls here and below mean the layout must contain these views, otherwise a
        // NullPointerException is thrown.
        rootLayout!!.applyBasicStyle(style.getStyleByKey("view:alert_content"))
        nicknameMessageTextView!!.applyStyle(style.getStyleByKey("label:alert_message"))
        nicknameNoteMessageTextView!!.applyStyle(style.getStyleByKey("label:alert_message"))

        // A missing bundle or a missing key both give false, so the error is hidden unless show
        // was called with true.
        val withError = arguments?.getBoolean(witErrorKey) ?:false
        val errorStyle = style.getStyleByKey("label:alert_error")
        // When withError is false, the error view keeps the visibility set in the layout.
        if(withError){
            errorMessageTextView?.text = I18N.get("IT_REGULATION_CHANGE_NICKNAME_ERROR")
            errorMessageTextView?.visibility = View.VISIBLE
            errorMessageTextView?.applyStyle(errorStyle)
        }

        val textFieldStyle = style.getStyleByKey("textfield:text_field")
        nicknameInputEditText!!.apply {
            applyTextFieldStyle(textFieldStyle, textFieldStyle)
            // The base border color comes from the text field style and is set first, so the error
            // color applied afterwards can replace it.
            textFieldStyle?.let { nonNullStyle ->
            nonNullStyle.borderColor?.let { borderColor ->
            setViewBorderColor(R.dimen.field_border_size, borderColor)
            }
            }
            // Only when withError is true does the error label's text color become the field
            // border, e.g. the error red replaces the normal border.
            errorStyle?.let { nonNullStyle ->
            nonNullStyle.textColor?.let { borderColor ->
            if (withError) {
            setViewBorderColor(R.dimen.field_border_size, borderColor)
            }
            }
            }

        }
        val singlePositiveStyle = style.getStyleByKey("button:alert_positive_button")
        okButton!!.apply {
            applyButtonFontStyle(singlePositiveStyle)
            singlePositiveStyle?.let { nonNullStyle ->
                background = createButtonBackgroundDrawable(view.context, nonNullStyle, false, false, true, true)
            }
            // If neither the parent fragment nor the activity implements AlertButtonListener, the
            // click does nothing and the dialog stays shown.
            setOnClickListener {
                (dialog.parentFragment as? AlertButtonListener
                    ?: dialog.activity as? AlertButtonListener)?.let {
                    AndroidUtils.hideKeyboard(nicknameInputEditText)
                    val bundle = Bundle()
                    // The listener receives the raw field text under "nicknameKey" together with
                    // the fixed codes 44 and 103.
                    bundle.putString("nicknameKey", nicknameInputEditText.text.toString())
                    it.onAlertButtonClicked(44, 103, bundle)
                    // Dismissing with state loss allowed lets the dialog close even after the host
                    // has saved its state.
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}
