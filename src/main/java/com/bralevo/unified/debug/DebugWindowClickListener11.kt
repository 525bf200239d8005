/*
 * Forwards every view click, with its possibly null view, to DebugWindow.handleClick11.
 */
package com.bralevo.unified.debug

import android.view.View

class DebugWindowClickListener11 : View.OnClickListener {
    override fun onClick(v: View?) {
        DebugWindow.handleClick11(v)
    }
}
