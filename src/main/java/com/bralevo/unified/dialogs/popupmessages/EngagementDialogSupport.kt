/*
 * Hosts an engagement popup by forwarding its lifecycle callbacks to an EngagementDialogDelegate,
 * which builds the dialog and its view from a JSON string passed in the arguments. The delegate is
 * created in onCreate, and the other forwarded callbacks reach it only after that. A flag tells a
 * deliberate close through dismissFragmentAllowingStateLoss, which reports onClose, apart from a
 * dismissal while the activity is finishing, which reports onActivityChange instead.
 */
package com.bralevo.unified.dialogs.popupmessages

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.bralevo.unified.commons.dialogs.CommonDialogs

class EngagementDialogSupport : DialogFragment(), IEngagementDialogFragment {

    /**
     * Only dismissFragmentAllowingStateLoss sets this, and onDismiss reads it to choose which
     * listener event to fire.
     */
    private var isDialogHandled = false
    var onCloseListener: CommonDialogs.OnCloseListener? = null

    override fun dismissFragmentAllowingStateLoss() {
        // Set before dismissing so the onDismiss that follows treats the close as handled and
        // skips onActivityChange.
        isDialogHandled = true
        onCloseListener?.onClose(tag)
        dismissAllowingStateLoss()
    }

    /**
     * The non-null assertion throws if this is called while no dialog exists.
     */
    override fun getDialog(): Dialog = super.getDialog()!!

    override fun getFragmentActivity(): Activity = requireActivity()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        delegate.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 0)
        // Keeps this instance, and with it the delegate, across configuration changes instead of
        // recreating them.
        retainInstance = true
        // Back press and outside taps cannot close the popup, so it closes only through explicit
        // dismissal.
        isCancelable = false

        // Throws if the fragment has no arguments or the JSON key is missing.
        val dialogInfoJson = requireArguments().getString("DIALOG_INFO_JSON")!!
        val lifecycleScope = lifecycleScope

        delegate = EngagementDialogDelegate(this, dialogInfoJson, lifecycleScope)
        delegate.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        delegate.onCreateDialog(savedInstanceState)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = delegate.onCreateView(inflater, container, savedInstanceState)

    override fun onDestroyView() {
        // Uses the superclass getter because the override above would throw when the dialog is
        // already null.
        val dialog = super.getDialog()

        // Keeps a retained dialog from sending its dismiss message after the view is gone
        if (dialog != null && retainInstance) {
            dialog.setDismissMessage(null)
        }

        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        //Check, if Dialog is handled.
        //If not, fire onActivityChange event
        if (!isDialogHandled && requireActivity().isFinishing) {
            onCloseListener?.onActivityChange(tag)
        }
    }

    override fun onPause() {
        super.onPause()
        delegate.onPause()
    }

    override fun onResume() {
        super.onResume()
        delegate.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        delegate.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        delegate.onViewCreated(view, savedInstanceState)
    }

    /**
     * Accessing this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var delegate: EngagementDialogDelegate
}
