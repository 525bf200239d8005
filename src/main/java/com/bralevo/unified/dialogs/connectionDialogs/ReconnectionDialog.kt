/*
 * Shows a reconnection alert whose message and cancelability come from fragment arguments. create
 * packs the text and flag into a Bundle, and onCreate reads the flag back, so it survives fragment
 * recreation. onViewCreated applies parts of the "alert:alert_reconnection" style, starts an
 * animated loader through Glide and puts the passed text into the title.
 */
package com.bralevo.unified.dialogs.connectionDialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle

class ReconnectionDialog : DialogFragment() {

    companion object {
        const val RECONNECTION_DIALOG_TEXT = "RECONNECTION_DIALOG_TEXT"
        const val RECONNECTION_DIALOG_IS_CANCELABLE =
            "RECONNECTION_DIALOG_IS_CANCELABLE"

        /**
         * A null text is stored as is, and onViewCreated then keeps the layout's own title text.
         */
        fun create(text: String?, isCancelable: Boolean): ReconnectionDialog {
            val reconnectionDialog = ReconnectionDialog()
            val bundle = Bundle()
            bundle.putString(RECONNECTION_DIALOG_TEXT, text)
            bundle.putBoolean(RECONNECTION_DIALOG_IS_CANCELABLE, isCancelable)
            reconnectionDialog.arguments = bundle
            return reconnectionDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to true when the flag is absent, for example on an instance built without
        // create.
        isCancelable = requireArguments().getBoolean(RECONNECTION_DIALOG_IS_CANCELABLE, true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.Theme_AlertDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_reconnection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val screenStyle =
            (requireActivity().application as LobbyApplication).middleLayer.repository
                .commonStyles.requireConfigStyle("alert:alert_reconnection")
        view.applyBasicStyle(screenStyle.getStyleByKey("view:alert_content"))
        view.findViewById<TextView>(R.id.titleTextView).run {
            applyStyle(screenStyle.getStyleByKey("label:alert_title"))
        }
        val imageView = view.findViewById<ImageView>(R.id.loaderImageView)
        // Glide loads the raw animation resource and scales it to fit inside the image view
        // without cropping.
        Glide.with(requireContext()).load(R.raw.reconnect_animation)
            .centerInside().into(imageView)
        // This is the same view styled as the title above, so the argument text replaces its
        // content after styling.
        val reconnect = view.findViewById<TextView>(R.id.titleTextView)
        arguments?.getString(RECONNECTION_DIALOG_TEXT)?.let { text -> reconnect.text = text }
    }
}
