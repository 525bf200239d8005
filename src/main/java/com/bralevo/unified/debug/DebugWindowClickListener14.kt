/*
 * Forwards every view click, with its possibly null view, to DebugWindow.handleClick14.
 */
package com.bralevo.unified.debug

import android.view.View

class DebugWindowClickListener14 : View.OnClickListener {
    override fun onClick(v: View?) {
        DebugWindow.handleClick14(v)
    }
}
