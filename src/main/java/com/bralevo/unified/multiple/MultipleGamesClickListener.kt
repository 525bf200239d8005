/*
 * Forwards every view click to the top-level handleClick function.
 */
package com.bralevo.unified.multiple

import android.view.View

private class MultipleGamesClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        handleClick(view)
    }
}
