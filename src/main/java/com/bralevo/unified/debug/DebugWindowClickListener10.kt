/*
 * Forwards every view click, with its possibly null view, to DebugWindow.handleClick10.
 */
package com.bralevo.unified.debug

import android.view.View

class DebugWindowClickListener10 : View.OnClickListener {
    override fun onClick(v: View?) {
        DebugWindow.handleClick10(v)
    }
}
