/*
 * Shows a dialog with the player's QR code and a gender-and-name line. newInstance stores a
 * VirtualCardData in the arguments. onCreate moves it into a field and clears the arguments, and
 * onSaveInstanceState keeps it across recreation. onCreateView binds the views, sets localized
 * texts and an optional config style, then fills the image and label. onStart sizes the window,
 * and onDestroy recycles the decoded bitmap.
 */
package com.bralevo.unified.dialogs.virtualcard

import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import android.widget.ImageView

class VirtualCardDialog : DialogFragment() {

    private var tvTitle: AppCompatTextView? = null
    private var tvMessage: AppCompatTextView? = null
    private var ivQRCode: ImageView? = null
    private var btnPositive: AppCompatButton? = null
    private var tvUserInfo: AppCompatTextView? = null

    private var virtualCardData: VirtualCardData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so the positive button's dismiss
        // is the way out.
        isCancelable = false
        if (arguments != null) {
            virtualCardData = requireArguments().getParcelable(KEY_VIRTUAL_CARD_DATA)
            // After clearing, a recreated fragment finds no data in its arguments and has to rely
            // on the saved state read below.
            requireArguments().clear()
        }
        // This runs after the arguments read, so on recreation the saved copy replaces the null
        // left by the cleared arguments.
        if (savedInstanceState != null) {
            virtualCardData = savedInstanceState.getParcelable(KEY_VIRTUAL_CARD_DATA)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain Dialog with the alert theme, so the visible content comes from the view built in
        // onCreateView.
        return Dialog(requireActivity(), R.style.Theme_AlertDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_alert_virtual_card, container, false)
        tvTitle = view.findViewById<View>(R.id.tv_title) as AppCompatTextView
        tvUserInfo = view.findViewById<View>(R.id.tv_user_info) as AppCompatTextView
        tvMessage = view.findViewById<View>(R.id.tv_message) as AppCompatTextView
        ivQRCode = view.findViewById<View>(R.id.iv_content_image) as ImageView
        btnPositive = view.findViewById<View>(R.id.positive_button) as AppCompatButton
        tvTitle!!.text = I18N["LOBBY_VIRTUAL_CARD_TITLE"]
        tvMessage!!.text = I18N["LOBBY_VIRTUAL_CARD_MESSAGE"]
        btnPositive!!.text = I18N["LOBBY_VIRTUAL_CARD_POSITIVE_BUTTON"]
        btnPositive!!.setOnClickListener { dismiss() }
        // The style comes from one fixed key. Without it, the views keep their layout defaults.
        val lobbyApp = requireActivity().application as LobbyApplication
        val configStyle: Style? =
            lobbyApp.middleLayer.repository.commonStyles
                .getConfigStyle("screen_virtual_card:virtual_card")
        if (configStyle != null) {
            applyStyle(configStyle, view)
        }
        // This must run after the views are bound, because updateUserInfo dereferences ivQRCode
        // and tvUserInfo with !!.
        updateUserInfo()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe cast gives null for any non-bitmap drawable. The isRecycled check stops a
        // second recycle of the same bitmap.
        if (ivQRCode != null) {
            val bitmapDrawable = ivQRCode!!.drawable as? BitmapDrawable
            val bitmap = bitmapDrawable?.bitmap
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null data is not written, so a recreated dialog without data shows no image and keeps
        // the label's layout text.
        if (virtualCardData != null) {
            outState.putParcelable(KEY_VIRTUAL_CARD_DATA, virtualCardData)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Both sizes come from dimension resources and are applied once the dialog's window
        // exists.
        val width = resources.getDimensionPixelOffset(R.dimen.alert_virtual_card_width)
        val height = resources.getDimensionPixelOffset(R.dimen.alert_virtual_card_height)
        dialog!!.window!!.setLayout(width, height)
    }

    /**
     * Each view gets its own sub-style, picked by key from the single config style. The root view
     * gets only the basic style.
     */
    fun applyStyle(style: Style, contentView: View) {
        contentView.applyBasicStyle(style.getStyleByKey(STYLE_ALERT_CONTENT))
        tvTitle?.applyStyle(style.getStyleByKey(STYLE_ALERT_TITLE))
        tvMessage?.applyStyle(style.getStyleByKey(STYLE_ALERT_MESSAGE))
        tvUserInfo?.applyStyle(style.getStyleByKey(STYLE_ALERT_NAME))
        btnPositive?.applyButtonStyle(
            style.getStyleByKey(STYLE_ALERT_POSITIVE_BUTTON)
        )
    }

    fun updateUserInfo() {
        // Nothing happens without data. Null or empty bytes leave the image view as laid out.
        // Otherwise the decoded bitmap is set, and decodeByteArray gives null for undecodable
        // bytes.
        virtualCardData?.let { data ->
            data.qrCodeBytes?.let {
                if (it.isNotEmpty()) {
                    ivQRCode!!.setImageBitmap(
                        BitmapFactory.decodeByteArray(
                            it,
                            0,
                            it.size
                        )
                    )
                }
            }
            // For example, sex "m" matches SEX_MALE ignoring case, giving the male string, first
            // name and last name joined by spaces. Any other value, including null, selects the
            // female string.
            tvUserInfo!!.text = String.format(
                FORMATTER_PLAYER_DATA,
                I18N[if (SEX_MALE.equals(data.sex, true)) "LOBBY_VIRTUAL_CARD_GENDER_MALE" else "LOBBY_VIRTUAL_CARD_GENDER_FEMALE"],
                data.firstName,
                data.lastName
            )
        }
    }

    companion object {
        private const val KEY_VIRTUAL_CARD_DATA = "virtual_card_data"
        private const val STYLE_ALERT_TITLE = "label:alert_title"
        private const val STYLE_ALERT_MESSAGE = "label:alert_message"
        private const val STYLE_ALERT_CONTENT = "view:alert_content"
        private const val STYLE_ALERT_POSITIVE_BUTTON = "button:alert_positive_button"
        private const val STYLE_ALERT_NAME = "label:alert_name"
        private const val SEX_MALE = "M"
        private const val FORMATTER_PLAYER_DATA = "%s %s %s"

        /**
         * This is the only path that puts data into the dialog. onCreate reads and then clears
         * this bundle.
         */
        fun newInstance(virtualCardData: VirtualCardData): VirtualCardDialog {
            val dialog = VirtualCardDialog()
            val arguments = Bundle()
            arguments.putParcelable(KEY_VIRTUAL_CARD_DATA, virtualCardData)
            dialog.arguments = arguments
            return dialog
        }
    }
}
