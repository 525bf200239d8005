/*
 * Lets an activity's back-press handling be passed as a function.
 */
package com.bralevo.unified

class BackPressCallback(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.handleBackPress()
    }
}
