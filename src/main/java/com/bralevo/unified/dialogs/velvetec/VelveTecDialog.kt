/*
 * Shows a full-screen dialog that cannot be cancelled by the user. It displays the error text
 * passed in its arguments, is styled from a configured screen style, and has a close button and an
 * optional retry button. getDialog puts the text in the bundle. onViewCreated then builds the view
 * model, loads the style, styles and fills the views, and starts collecting the shared
 * closeSubject. Every close path ends in close(isFailed), which cancels through the view model and
 * then dismisses.
 */
package com.bralevo.unified.dialogs.velvetec

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlin.properties.Delegates

class VelveTecDialog : DialogFragment() {
    /**
     * Delegates.notNull throws if this is read before onViewCreated assigns it, so applyStyle must
     * run after that assignment.
     */
    private var screenStyle: Style by Delegates.notNull()
    /**
     * Set in onViewCreated; applyStyle and close both read it, so neither may run earlier.
     */
    var viewModel: VelveTecViewModel by Delegates.notNull()

    companion object {
        const val BUTTON_CLOSE_ID = "button:button_close"

        const val BUTTON_RETRY_ID = "button:button_retry"

        const val ERRORS = "errors"

        const val TAG = "VelveTecDialog"

        const val TEXT_ID = "label:text"

        const val TITLE_ID = "label:title"

        // Shared across all instances, with no replay. An emission reaches only dialogs collecting
        // at that moment, and nothing is kept for dialogs created later.
        val closeSubject = MutableSharedFlow<Unit>()

        // Each dialog collecting at that moment closes with isFailed false, exactly as the retry
        // path does.
        fun close() {
            closeSubject.onNext(Unit)
        }

        // The text is stored under ERRORS and read back in onViewCreated.
        fun getDialog(errors: String): DialogFragment {
            val bundle = Bundle().apply {
                putString(ERRORS, errors)
            }
            return VelveTecDialog().apply {
                arguments = bundle
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and outside taps do nothing, so the buttons and closeSubject are the only
        // ways out.
        isCancelable = false
        // The factory builds the view model from the application's velveTec helper, since the
        // view model needs it as a constructor argument.
        val factory: ViewModelProvider.NewInstanceFactory = object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val application = requireActivity().application as LobbyApplication
                val velveTecHelper = application.middleLayer.velveTecHelper
                return VelveTecViewModel(velveTecHelper) as T
            }
        }
        // The model is scoped to this fragment, so the factory runs only when no model exists for
        // it yet.
        val mainViewModel = ViewModelProviders.of(this, factory).get(VelveTecViewModel::class.java)
        viewModel = mainViewModel
        // A missing key yields the empty string, so the description is left blank instead of
        // failing.
        val errors = requireArguments().getString(ERRORS, "")!!
        val application = requireActivity().application as LobbyApplication
        screenStyle = application.middleLayer.repository.commonStyles.requireConfigStyle("alert_velvetec:alert_velvetec_")
        applyStyle(view)
        setData(view, errors)
        // Collection is tied to lifecycleScope and stops when the fragment is destroyed. catch
        // logs any exception thrown by close inside onEach.
        closeSubject
                .onEach { close(false) }
                .onCompletion {  }
                .catch { Logger.error(it) }
                .launchIn(lifecycleScope)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.Theme_AlertDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_velvetec, container, false)
    }

    /**
     * The window exists only once the dialog is started. Setting MATCH_PARENT here makes it fill
     * the screen, and FLAG_DIM_BEHIND dims the content under it.
     */
    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }

    fun applyStyle(view: View) {
        val dialogLayout = view.findViewById<View>(R.id.dialogLayout)
        dialogLayout.applyBasicStyle(screenStyle)

        val titleTextView: TextView? = view.findViewById(R.id.title_text_view)
        titleTextView?.applyStyle(screenStyle.getStyleByKey(TITLE_ID), 1.0f)

        val descriptionTextView: TextView? = view.findViewById(R.id.description_text_view)
        descriptionTextView?.applyStyle(screenStyle.getStyleByKey(TEXT_ID), 1.0f)

        val negativeButton: View? = view.findViewById(R.id.negativeButton)
        // A missing button view is skipped through the safe call. The same holds for the title and
        // text views above.
        negativeButton?.let { negativeButton ->
            val buttonStyle = screenStyle.getStyleByKey(BUTTON_CLOSE_ID)?.apply {
                cornerRadius = screenStyle.cornerRadius
            }
            negativeButton.applyButtonStyle(buttonStyle)
            negativeButton.setOnClickListener {
                // Only this button reports a failure, which can force-close the host activity.
                close(true)
            }
        }

        val positiveButton: View? = view.findViewById(R.id.positiveButton)
        positiveButton?.let { positiveButton ->
            val buttonStyle = screenStyle.getStyleByKey(BUTTON_RETRY_ID)?.apply {
                cornerRadius = screenStyle.cornerRadius
            }
            positiveButton.applyButtonStyle(buttonStyle)
            // Visibility is decided once, when the view is styled.
            positiveButton.visibility = if (viewModel.shouldShowRetryButton()) View.VISIBLE else View.GONE
            positiveButton.setOnClickListener {
                // retry runs before close cancels through the view model.
                viewModel.retry()
                close(false)
            }
        }
    }

    /**
     * The nullable cast lets a layout without this view skip setting the text.
     */
    fun setData(view: View, data: String) {
        (view.findViewById<View>(R.id.description_text_view) as AppCompatTextView?)?.setText(data)
    }

    fun close(isFailed: Boolean) {
        viewModel.cancel(isFailed)

        // Force-closing happens only on failure and only when the host is a MultipleGamesActivity.
        if (isFailed && activity is MultipleGamesActivity) {
            (activity as MultipleGamesActivity).closeForce()
        }

        // Allowing state loss lets a closeSubject emission dismiss the dialog even after the state
        // has been saved.
        dismissAllowingStateLoss()
    }
}
