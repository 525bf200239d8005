/*
 * Forwards every dialog click, passing the possibly null dialog and which unchanged, to
 * DebugWindow.handleDialogClick46.
 */
package com.bralevo.unified.debug

import android.content.DialogInterface

class DebugWindowDialogClickListener46 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        DebugWindow.handleDialogClick46(dialog, which)
    }
}
