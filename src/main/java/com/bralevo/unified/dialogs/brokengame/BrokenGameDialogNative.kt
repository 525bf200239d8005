package com.bralevo.unified.dialogs.brokengame

import android.app.Activity
import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralevo.unified.R
import com.bralevo.unified.commons.dialogs.AlertButtonListener

/**
 * The broken game dialog for hosts that use the platform fragment manager; same view and
 * behaviour as [BrokenGameDialogSupport], built by [BrokenGameDialog].
 */
@Suppress("DEPRECATION")
class BrokenGameDialogNative : DialogFragment(), BrokenGameDialogAbstract {

    private lateinit var delegate: BrokenGameDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the two buttons dismiss it.
        isCancelable = false
        delegate = BrokenGameDialog(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(activity, R.style.Theme_AlertDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return delegate.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        delegate.onViewCreated(view, savedInstanceState, arguments)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        delegate.onSaveInstanceState(outState)
    }

    override fun getListener(): AlertButtonListener? {
        // A parent fragment listener takes precedence over the activity.
        return parentFragment as? AlertButtonListener ?: activity as? AlertButtonListener
    }

    override fun getDialogActivity(): Activity {
        return activity
    }

    override fun dismissDialog() {
        dismiss()
    }

    /**
     * Adding with state loss lets the dialog be shown after state is saved.
     */
    override fun showAllowingStateLoss(fragmentManager: FragmentManager, tag: String) {
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }
}
