/*
 * Forwards every view click, with its possibly null view, to DebugWindow.handleClick17.
 */
package com.bralevo.unified.debug

import android.view.View

class DebugWindowClickListener17 : View.OnClickListener {
    override fun onClick(v: View?) {
        DebugWindow.handleClick17(v)
    }
}
