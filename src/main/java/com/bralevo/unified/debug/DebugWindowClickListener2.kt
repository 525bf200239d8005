/*
 * Forwards every view click, with its possibly null view, to DebugWindow.handleClick2.
 */
package com.bralevo.unified.debug

import android.view.View

class DebugWindowClickListener2 : View.OnClickListener {
    override fun onClick(v: View?) {
        DebugWindow.handleClick2(v)
    }
}
