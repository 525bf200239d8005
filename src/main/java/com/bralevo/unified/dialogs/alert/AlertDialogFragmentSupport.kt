/*
 * Concrete dialog fragment that hands view creation, dialog creation, configuration changes, state
 * saving, dismissal, pause and resume to its Alert. Each of these lifecycle overrides calls the
 * superclass first and then the alert. On attach and detach it reports the dialog as present or
 * gone to DialogsBehaviorUtil, using the parent fragment manager and this fragment's tag. The
 * abstract accessors map directly onto the fragment's activity, parent fragment and arguments.
 */
package com.bralevo.unified.dialogs.alert

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.features.toastermessage.DialogsBehaviorUtil

open class AlertDialogFragmentSupport : AbstractAlertDialogFragment() {

    /**
     * Built when the fragment object is constructed, from this fragment and the flag true, so it
     * exists before any lifecycle callback reaches it.
     */
    override val alert: Alert = Alert(this, true)

    override fun dismissFragmentAllowingStateLoss() = dismissAllowingStateLoss()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        alert.onCreateView(inflater, container, savedInstanceState)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // getView() is null when onCreateView returned no view, and the alert receives that null
        // as is.
        alert.onConfigurationChanged(getView(), newConfig)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        alert.onCreateDialog(savedInstanceState)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        alert.onActivityCreated(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        alert.onSaveInstanceState(outState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        alert.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        alert.onPause()
    }

    override fun onResume() {
        super.onResume()
        alert.onResume()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The tag may be null if the fragment was added without one, and that null is passed on
        // unchanged.
        DialogsBehaviorUtil.setDialogStatus(true, parentFragmentManager, tag)
    }

    override fun onDetach() {
        super.onDetach()
        DialogsBehaviorUtil.setDialogStatus(false, parentFragmentManager, tag)
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so read this
     * only between onAttach and onDetach.
     */
    override val fragmentActivity: Activity
        get() = requireActivity()

    /**
     * Only cancelling by touching outside the dialog is changed; back-press cancelling is not
     * touched. Before the dialog exists, the call does nothing and yields Unit.
     */
    override fun setFragmentCancelable(isCancelable: Boolean) = dialog?.setCanceledOnTouchOutside(isCancelable) ?: Unit

    override val fragmentParent: Any?
        get() = parentFragment

    override val fragmentArguments: Bundle?
        get() = arguments
}
