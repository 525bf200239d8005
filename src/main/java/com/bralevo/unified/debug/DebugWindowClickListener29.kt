/*
 * Forwards every view click, with its possibly null view, to DebugWindow.handleClick29.
 */
package com.bralevo.unified.debug

import android.view.View

class DebugWindowClickListener29 : View.OnClickListener {
    override fun onClick(v: View?) {
        DebugWindow.handleClick29(v)
    }
}
