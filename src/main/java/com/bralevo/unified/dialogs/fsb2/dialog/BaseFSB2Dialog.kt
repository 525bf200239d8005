/*
 * Base class for full-screen dialogs that style themselves from a config style chosen by the
 * subclass's screenStyle. Subclasses supply the binding and screenStyle. onViewCreated styles the
 * content, icon and both buttons, then sets content margins for the current orientation, and
 * onConfigurationChanged sets them again. While the dialog is resumed, it watches user state and
 * dismisses itself once the user is not logged in.
 */
package com.bralevo.unified.dialogs.fsb2.dialog

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class BaseFSB2Dialog : DialogFragment() {

    companion object {
        const val DIALOG_INFO = "DIALOG_INFO"
        const val LABEL_TEXT_STYLE = "label:text"
    }

    /**
     * Resolved on first use from the host activity's application, so the fragment must be attached
     * by then and the application must be a LobbyApplication, or the cast throws.
     */
    val middle: IMiddleLayer by lazy { (requireActivity().application as LobbyApplication).middleLayer }
    /**
     * Lazy, so screenStyle is read only on first access, which is in onViewCreated.
     */
    val style: Style by lazy { middle.repository.commonStyles.requireConfigStyle(screenStyle) }
    /**
     * Reads binding on every access, so the binding must exist before onViewCreated or applyMargin
     * runs.
     */
    private val root get() = binding.root
    abstract val screenStyle: String
    abstract val binding: ViewBinding

    /**
     * Uses the landscape dimensions only for ORIENTATION_LANDSCAPE; every other value, including
     * undefined, gets the portrait ones. The same horizontal value goes on both sides, and the
     * same vertical value on top and bottom.
     */
    fun applyMargin(orientation: Int) {
        val verticalMargin = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resources.getDimensionPixelSize(R.dimen.dialog_fsb2_confirmation_vertical_margin_landscape)
        } else {
            resources.getDimensionPixelSize(R.dimen.dialog_fsb2_confirmation_vertical_margin)
        }

        val horizontalMargin = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resources.getDimensionPixelSize(R.dimen.dialog_fsb2_confirmation_horizontal_margin_landscape)
        } else {
            resources.getDimensionPixelSize(R.dimen.dialog_fsb2_confirmation_horizontal_margin)
        }

        val content = root.findViewById<View>(R.id.dialog_content)
        // The layout must contain dialog_content with margin-capable params; if it is missing, the
        // null cast throws.
        val layoutParams = content?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
    }

    /**
     * skipProcessQueue defaults to false and is passed straight to the waiting-messages manager.
     */
    fun onAlertDialogClosed(skipProcessQueue: Boolean = false) {
        middle.waitingMessagesManager.onAlertDialogClosed(skipProcessQueue)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyMargin(newConfig.orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onEach and dismiss run on the lifecycleScope's main dispatcher.
        val flow = middle.userService.userStateFlow
        lifecycleScope.launch {
            // Collection is cancelled whenever the dialog drops below RESUMED and starts again on
            // each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                flow.onEach {
                    if (it.isLoggedIn.not()) dismiss()
                }.onCompletion {
                }.catch {
                    // Errors are only logged; collection then stops until the next resume restarts
                    // it.
                    Logger.error { "middle.userService.isLoggedInStateFlow().onError $it" }
                }.collect()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity(), R.style.Theme_AlertDialog)

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists, so the dialog fills the whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = root
        // Back and outside touches cannot dismiss it, so only code can close it.
        isCancelable = false
        view.findViewById<View>(R.id.dialog_content)
            .applyBasicStyle(style)
        // Icon and buttons are optional; layouts without them are skipped by the safe calls.
        root.findViewById<ImageView?>(R.id.fsb2_icon)?.applyStyle(style.getStyleByKey("imageview:icon"))
        root.findViewById<View?>(R.id.fsb2_negative_button)
            ?.applyButtonStyle(style.getStyleByKey("button:button_negative"))
        root.findViewById<View?>(R.id.fsb2_positive_button)
            ?.applyButtonStyle(style.getStyleByKey("button:button_positive"))
        applyMargin(root.resources.configuration.orientation)
    }
}
