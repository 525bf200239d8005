/*
 * One-shot layout listener: after the first layout, it centers the activity's current item and
 * resumes the activity's postponed enter transition.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import android.view.View

private class InitAdapterDoOnLayoutListener(
    private val activity: PagerGameDetailsActivity,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so that later layouts don't re-center the item or resume the transition
        // again.
        view.removeOnLayoutChangeListener(this)
        activity.centeringItem(activity.currentItemPosition)
        activity.startPostponedEnterTransition()
    }
}
