/*
 * Shows a full-screen biometrics prompt whose logo, title, message and up to three buttons are set
 * by an argument Bundle built with the nested Builder. onViewCreated first applies the remote
 * "popup_touch_id:touch_id_dialog" style and then reads the arguments to decide what is visible. A
 * button click dismisses the dialog and passes the request id and button type to the subclass's
 * onButtonClick. Subclasses reach their host through callListener. setBiometricsDetected disables
 * the buttons and posts a switch to the progress state on the shared handler, which onStop clears.
 */
package com.bralevo.unified.dialogs.biometrics

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.login.biometrics.OfferBiometricsResult
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle


abstract class BiometricsDialog : DialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Argument keys written by Builder and read back in onViewCreated, so each pair must stay
         * identical.
         */
        const val requestIdKey = "requestId"
        const val logoKey = "logo"
        const val titleKey = "title"
        const val messageKey = "message"
        const val buttonPositiveKey = "positive_button"
        const val buttonPositiveWithImageKey = "positive_button_with_image"
        const val buttonNeutralKey = "neutral_button"
        const val buttonNegativeKey = "negative_button"

        /**
         * Sub-style keys looked up inside the dialog's config style; a key with no matching entry
         * is passed to the apply helpers as whatever getStyleByKey returns for it.
         */
        const val styleLogo = "imageview:logo"
        const val styleBiometricsDescription = "label:description"
        const val styleBiometricsPositiveButtonBackground = "view:button_positive_bg"
        const val styleBiometricsPositiveButton = "button:button_positive"
        const val styleBiometricsPositiveButtonIcon = "imageview:button_positive_icon"

        const val styleBiometricsNeutralButton = "button:button_neutral"
        const val styleBiometricsNegativeButton = "button:button_negative"

        /**
         * When this argument is true, onViewCreated ends by hiding everything except the progress
         * bar.
         */
        const val tryLoginByBiometrics = "try_login_by_biometrics"
    }

    /**
     * Stays 0 when no arguments exist or the key is absent, because Bundle.getInt defaults to 0;
     * it is echoed back in onButtonClick so a caller can tell prompts apart.
     */
    private var requestId = 0
    /**
     * Shared by setBiometricsDetected's delayed progress switch; onStop removes every pending
     * callback on it, so the switch never runs if the dialog stops within the 300 ms.
     */
    val handler = Handler()

    /**
     * Assigned in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: Analytics

    interface BiometricsDialogListener {
        fun onSetupDialogContinueClick()
        fun onOfferBiometricsResult(result: OfferBiometricsResult)
    }

    /**
     * Runs after the dialog has already been dismissed by onClick, so implementations should not
     * rely on the dialog's views still being shown.
     */
    abstract fun onButtonClick(requestId: Int, buttonType: Int)

    /**
     * If neither the parent fragment nor the activity implements the listener, the call is
     * silently skipped.
     */
    fun callListener(call: (BiometricsDialogListener) -> Unit) {
        findListener()?.let(call)
    }

    /**
     * The parent fragment takes precedence; the activity is only checked when the parent is absent
     * or does not implement the interface.
     */
    private fun findListener(): BiometricsDialogListener? {
        return parentFragment as? BiometricsDialogListener
            ?: activity as? BiometricsDialogListener
    }

    /**
     * The progress bar is left untouched, so it stays in whatever state the layout or
     * showProgressBar gave it.
     */
    fun hideAllExceptProgress() {
        view?.findViewById<ImageView>(R.id.iv_logo)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_title)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_message)?.visibility = View.GONE
        view?.findViewById<View>(R.id.buttons_container)?.visibility = View.GONE
    }

    override fun onClick(v: View) {
        // Dismissal happens first and for any clicked view; a view whose id matches none of the
        // three branches just closes the dialog without a callback.
        dismissAllowingStateLoss()
        // button types: 0 - positive, 1 - neutral, 2 - negative
        when (v.id) {
            R.id.negative_button -> onButtonClick(requestId, 2)
            R.id.neutral_button -> onButtonClick(requestId, 1)
            R.id.positive_button -> onButtonClick(requestId, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close the dialog, so it ends only through a
        // button click or an explicit dismiss.
        this.isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity(), R.style.Theme_AlertDialog)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = View.inflate(context, R.layout.dialog_biometrics, container)

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
            context?.let {
                dialog.window?.setBackgroundDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(it, R.color.bg_not_transparent)
                    )
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels a pending showProgressBar so it cannot run against a stopped dialog.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast fails with an exception if the fragment is detached from its activity or the
        // application is not a LobbyApplication.
        val middleLayer: MiddleLayer = (activity?.application as LobbyApplication).middleLayer
        analytics = middleLayer.analytics
        val configStyle: Style? = middleLayer.lobbyRepository.commonStyles
            .getConfigStyle("popup_touch_id:touch_id_dialog")
        // Without a config style, every view keeps its layout defaults.
        if (configStyle != null) {
            view.findViewById<View>(R.id.root_layout).applyBasicStyle(configStyle)
            view.findViewById<TextView>(R.id.tv_title).applyStyle(configStyle.getStyleByKey("label:title"))
            view.findViewById<TextView>(R.id.tv_message)
                .applyStyle(configStyle.getStyleByKey(styleBiometricsDescription))
            view.findViewById<TextView>(R.id.tv_title_positive_button)
                .applyStyle(configStyle.getStyleByKey(styleBiometricsPositiveButton))
            view.findViewById<ImageView>(R.id.iv_image_positive_button)
                ?.applyStyle(configStyle.getStyleByKey(styleBiometricsPositiveButtonIcon))
            view.findViewById<View>(R.id.negative_button)
                ?.applyButtonStyle(configStyle.getStyleByKey(styleBiometricsNegativeButton), false, null)
            view.findViewById<View>(R.id.neutral_button)
                ?.applyButtonStyle(configStyle.getStyleByKey(styleBiometricsNeutralButton), false, null)
            view.findViewById<View>(R.id.positive_button)
                .applyBackground(configStyle.getStyleByKey(styleBiometricsPositiveButtonBackground), false)
            view.findViewById<ImageView>(R.id.iv_logo)?.applyStyle(configStyle.getStyleByKey(styleLogo))
            view.findViewById<ProgressBar>(R.id.progress_bar)
                .applyStyle(configStyle.getStyleByKey("progress:progress_"))
        }
        arguments?.let { arguments ->
            requestId = arguments.getInt(requestIdKey)
            // The logo is only made visible here; a false or missing flag leaves the layout's
            // default visibility.
            if (arguments.getBoolean(logoKey, false)) {
                view.findViewById<ImageView>(R.id.iv_logo).visibility = View.VISIBLE
            }
            // A missing title key hides the title, whereas a missing message key leaves the
            // message view as laid out.
            if (arguments.containsKey(titleKey)) {
                setTitle(arguments.getString(titleKey) ?: "")
            } else {
                view.findViewById<TextView>(R.id.tv_title).visibility = View.GONE
            }
            if (arguments.containsKey(messageKey)) {
                setMessage(arguments.getString(messageKey) ?: "")
            }
            // The icon visibility is set only when a positive button is requested; e.g.
            // setPositiveButton("OK") alone sets the icon to GONE.
            if (arguments.containsKey(buttonPositiveKey)) {
                setPositiveButton(arguments.getString(buttonPositiveKey) ?: "")
                if (arguments.getBoolean(buttonPositiveWithImageKey)) {
                    view.findViewById<ImageView>(R.id.iv_image_positive_button)?.visibility = View.VISIBLE
                } else {
                    view.findViewById<ImageView>(R.id.iv_image_positive_button)?.visibility = View.GONE
                }
            }
            // The negative button is wired to onClick only when its text was supplied.
            if (arguments.containsKey(buttonNegativeKey)) {
                view.findViewById<AppCompatButton>(R.id.negative_button)?.apply {
                    visibility = View.VISIBLE
                    text = arguments.getString(buttonNegativeKey)
                    setOnClickListener(this@BiometricsDialog)
                }
            }
            if (arguments.containsKey(buttonNeutralKey)) {
                // For the neutral button the surrounding container is made visible rather than the
                // button itself.
                view.findViewById<View>(R.id.btn_neutral_container).visibility = View.VISIBLE
                view.findViewById<AppCompatButton>(R.id.neutral_button)?.apply {
                    text = arguments.getString(buttonNeutralKey)
                    setOnClickListener(this@BiometricsDialog)
                }
            }
            // Hides everything except the progress bar only when setTryLoginByBiometrics(true) was
            // used.
            if (arguments.getBoolean(tryLoginByBiometrics, false)) {
                hideAllExceptProgress()
            }
        }
    }

    /**
     * Marks the logo as activated, dims and disables all three buttons, and after 300 ms swaps in
     * the progress state.
     */
    fun setBiometricsDetected() {
        view?.findViewById<ImageView>(R.id.iv_logo)?.isActivated = true

        view?.findViewById<AppCompatButton>(R.id.negative_button)?.setDisabled()
        view?.findViewById<AppCompatButton>(R.id.neutral_button)?.setDisabled()
        view?.findViewById<AppCompatButton>(R.id.positive_button)?.setDisabled()

        handler.postDelayed({
            showProgressBar()
        }, 300)
    }

    /**
     * Declared as a member extension, so it can only be called within this dialog's scope; 0.7
     * alpha dims the view so the disabled state can be seen.
     */
    fun View.setDisabled() {
        isEnabled = false
        alpha = 0.7f
    }

    /**
     * Like the other setters, this is a no-op when the view does not exist yet or has been
     * destroyed.
     */
    fun setMessage(message: String) {
        view?.findViewById<TextView>(R.id.tv_message)?.text = message
    }

    fun setPositiveButton(buttonText: String) {
        view?.findViewById<TextView>(R.id.tv_title_positive_button)?.text = buttonText
        view?.findViewById<AppCompatButton>(R.id.positive_button)?.apply {
            visibility = View.VISIBLE
            setOnClickListener(this@BiometricsDialog)
        }
    }

    fun setTitle(title: String) {
        view?.findViewById<TextView>(R.id.tv_title)?.apply {
            visibility = View.VISIBLE
            text = title
        }
    }

    /**
     * Shows the title and message even if onViewCreated hid the title for a missing key; button
     * states are not changed here.
     */
    fun showProgressBar() {
        view?.findViewById<TextView>(R.id.tv_title)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_message)?.visibility = View.VISIBLE
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.apply {
            isIndeterminate = true
            visibility = View.VISIBLE
        }
        view?.findViewById<ImageView>(R.id.iv_logo)?.visibility = View.GONE
    }

    /**
     * Collects dialog arguments in one Bundle, and each setter returns the Builder so calls can be
     * chained.
     */
    class Builder {
        val bundle = Bundle()

        /**
         * Returns the same Bundle instance, so setters called afterwards still change it.
         */
        fun bundle(): Bundle {
            return bundle
        }

        fun requestId(requestId: Int): Builder {
            bundle.putInt(requestIdKey, requestId)
            return this
        }

        fun setLogo(logo: Boolean): Builder {
            bundle.putBoolean(logoKey, logo)
            return this
        }

        fun setTitle(title: String): Builder {
            bundle.putString(titleKey, title)
            return this
        }

        fun setMessage(message: String): Builder {
            bundle.putString(messageKey, message)
            return this
        }

        fun setPositiveButton(name: String): Builder {
            bundle.putString(buttonPositiveKey, name)
            return this
        }

        /**
         * Writes the same text key as setPositiveButton and also turns on the button icon.
         */
        fun setPositiveButtonWithImage(name: String): Builder {
            bundle.putString(buttonPositiveKey, name)
            bundle.putBoolean(buttonPositiveWithImageKey, true)
            return this
        }

        fun setNegativeButton(name: String): Builder {
            bundle.putString(buttonNegativeKey, name)
            return this
        }

        fun setNeutralButton(name: String): Builder {
            bundle.putString(buttonNeutralKey, name)
            return this
        }

        fun setTryLoginByBiometrics(value: Boolean): Builder {
            bundle.putBoolean(tryLoginByBiometrics, value)
            return this
        }
    }
}
