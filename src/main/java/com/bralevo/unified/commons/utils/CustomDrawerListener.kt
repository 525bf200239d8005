/*
 * Adapts DrawerLayout.DrawerListener to four optional lambdas: each drawer callback is passed to
 * its matching lambda, and it is dropped when that lambda is null. The companion factories build a
 * listener with only one lambda set, so a caller that cares about one event writes no empty
 * overrides.
 */
package com.bralevo.unified.commons.utils

import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

class CustomDrawerListener(
        private val slideAction: ((slideView: View, slideLevel: Float) -> Unit)?,
        private val openedAction: ((drawerView: View) -> Unit)?,
        private val closedAction: ((drawerView: View) -> Unit)?,
        private val stateChangedAction: ((newState: Int) -> Unit)?
) : DrawerLayout.DrawerListener {

    override fun onDrawerClosed(drawerView: View) {
        closedAction?.invoke(drawerView)
    }

    override fun onDrawerOpened(drawerView: View) {
        openedAction?.invoke(drawerView)
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // DrawerLayout reports slideOffset from 0 when closed to 1 when fully open.
        slideAction?.invoke(drawerView, slideOffset)
    }

    override fun onDrawerStateChanged(newState: Int) {
        // newState is one of DrawerLayout's STATE_IDLE, STATE_DRAGGING or STATE_SETTLING.
        stateChangedAction?.invoke(newState)
    }

    companion object {
        /**
         * The lambda is marked noinline because it is stored inside the new listener object rather
         * than called in place.
         */
        inline fun slideListener(noinline slideAction: ((slideView: View, slideLevel: Float) -> Unit)?): DrawerLayout.DrawerListener {
            return CustomDrawerListener(slideAction, null, null, null)
        }
        inline fun openedListener(noinline openedAction: ((drawerView: View) -> Unit)?): DrawerLayout.DrawerListener {
            return CustomDrawerListener(null, openedAction, null, null)
        }
        inline fun closedListener(noinline closedAction: ((drawerView: View) -> Unit)?): DrawerLayout.DrawerListener {
            return CustomDrawerListener(null, null, closedAction, null)
        }
        inline fun stateChangedListener(noinline stateChangedAction: ((newState: Int) -> Unit)?): DrawerLayout.DrawerListener {
            return CustomDrawerListener(null, null, null, stateChangedAction)
        }
    }
}
