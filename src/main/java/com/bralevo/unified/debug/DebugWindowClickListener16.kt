/*
 * Forwards every view click, with its possibly null view, to DebugWindow.handleClick16.
 */
package com.bralevo.unified.debug

import android.view.View

class DebugWindowClickListener16 : View.OnClickListener {
    override fun onClick(v: View?) {
        DebugWindow.handleClick16(v)
    }
}
