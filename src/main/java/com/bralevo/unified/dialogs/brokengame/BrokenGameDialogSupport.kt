/*
 * Hosts the broken-game dialog as an androidx DialogFragment. It forwards view creation, view
 * setup and state saving to a BrokenGameDialog built in onCreate, and gives that delegate its
 * activity, listener and dismissal. It is made non-cancelable, so back presses and outside touches
 * do not close it, and onDismiss runs the optional dismissAction after each dismissal.
 */
package com.bralevo.unified.dialogs.brokengame

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bralevo.unified.R
import com.bralevo.unified.commons.dialogs.AlertButtonListener

class BrokenGameDialogSupport : DialogFragment(), BrokenGameDialogAbstract {

    private lateinit var delegate: BrokenGameDialog
    var dismissAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        // Created here so the delegate exists before onCreateView forwards to it.
        delegate = BrokenGameDialog(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.Theme_AlertDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return delegate.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke()
    }

    override fun getListener(): AlertButtonListener? {
        // Prefers a parent fragment that implements AlertButtonListener, then the activity, and
        // returns null if neither does.
        return parentFragment as? AlertButtonListener ?: activity as? AlertButtonListener
    }

    override fun getDialogActivity(): Activity {
        return requireActivity()
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        delegate.onViewCreated(view, savedInstanceState, arguments)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Adds the adapter's state to the same Bundle that later comes back to onViewCreated as
        // savedInstanceState.
        delegate.onSaveInstanceState(outState)
    }

    fun showAllowingStateLoss(fragmentManager: FragmentManager?, tag: String) {
        // Committing while allowing state loss lets the dialog be added after the activity has
        // saved its state. A null manager shows nothing.
        fragmentManager?.beginTransaction()?.add(this, tag)?.commitAllowingStateLoss()
    }

}
