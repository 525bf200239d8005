/*
 * Forwards every view click, with its possibly null view, to DebugWindow.handleClick15.
 */
package com.bralevo.unified.debug

import android.view.View

class DebugWindowClickListener15 : View.OnClickListener {
    override fun onClick(v: View?) {
        DebugWindow.handleClick15(v)
    }
}
