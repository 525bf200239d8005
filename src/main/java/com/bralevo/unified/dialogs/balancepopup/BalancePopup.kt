/*
 * Launches the balance popup. Each show() creates a fresh BalancePopupDialog, copies the anchor
 * view and deposit listener onto it, and shows it through the stored FragmentManager.
 */
package com.bralevo.unified.dialogs.balancepopup

import android.view.View
import androidx.fragment.app.FragmentManager

class BalancePopup(
    private val fragmentManager: FragmentManager,
    var anchor: View,
    private val depositClickListener: View.OnClickListener
) {

    fun show() {
        BalancePopupDialog.newInstance().apply {
            this.depositClickListener = this@BalancePopup.depositClickListener
            this.anchor = this@BalancePopup.anchor
        }.showDialog(fragmentManager)
    }

    companion object {
        /**
         * Forwards its arguments unchanged to the constructor.
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            anchor: View,
            depositClickListener: View.OnClickListener
        ) =
            BalancePopup(fragmentManager, anchor, depositClickListener)
    }
}
