/*
 * Base class for the app's dialog fragments. It builds a non-cancelable, title-less
 * ComponentDialog in the CustomDialog style. From attach to detach, it reports a dialog as present
 * to DialogsBehaviorUtil, keyed by the fragment tag. Back presses are routed to onBackClicked,
 * which subclasses override.
 */
package com.bralevo.unified.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment
import com.bralevo.middle.features.toastermessage.DialogsBehaviorUtil
import com.bralevo.unified.R
import com.bralevo.unified.commons.ext.addOnBackPressedCallback

open class BaseDialogFragment : DialogFragment() {
    /**
     * Returns null until the fragment's view is created, and again after that view is destroyed.
     */
    fun <V : View?> findViewById(id: Int): V? {
        return view?.findViewById(id)
    }

    fun hideSoftKeyboard(activity: Activity) {
        val imm: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DialogsBehaviorUtil.setDialogStatus(true, parentFragmentManager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ComponentDialog(requireActivity(), R.style.CustomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.addOnBackPressedCallback {
            onBackClicked()
        }

        return dialog
    }

    /**
     * This is empty by default, and the dialog is not cancelable, so back does nothing unless a
     * subclass overrides it.
     */
    open fun onBackClicked() {

    }

    override fun onDetach() {
        super.onDetach()
        DialogsBehaviorUtil.setDialogStatus(false, parentFragmentManager, tag)
    }
}
