/*
 * Hosts the nickname dialog as a DialogFragment and forwards view creation to a
 * NicknameMessageDialog delegate. The delegate is built in onCreate, so it exists before
 * onCreateView and onViewCreated use it.
 */
package com.bralevo.unified.dialogs.nickname

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bralevo.unified.R

class NicknameMessageDialogSupport: DialogFragment() {

    lateinit var delegate: NicknameMessageDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not cancelable, so back presses and outside taps don't close the dialog.
        isCancelable = false
        delegate = NicknameMessageDialog(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.Theme_AlertDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        delegate.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passes the fragment's own arguments, which carry the withError flag.
        delegate.onViewCreated(view, savedInstanceState, arguments)
    }

}
