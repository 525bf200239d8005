/*
 * Forwards every view click, with its possibly null view, to DebugWindow.handleClick13.
 */
package com.bralevo.unified.debug

import android.view.View

class DebugWindowClickListener13 : View.OnClickListener {
    override fun onClick(v: View?) {
        DebugWindow.handleClick13(v)
    }
}
