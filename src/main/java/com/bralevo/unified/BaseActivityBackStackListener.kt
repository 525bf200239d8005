/*
 * Forwards every back-stack change reported through onBackStackChanged to
 * BaseActivity.handleBackStackChanged, passing the activity given at construction; the
 * predictive-back start, progress, commit and cancel callbacks are overridden to do nothing.
 */
package com.bralevo.unified

import androidx.activity.BackEventCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class BaseActivityBackStackListener(
	private val activity: BaseActivity
) : FragmentManager.OnBackStackChangedListener {
	override fun onBackStackChanged() {
		BaseActivity.handleBackStackChanged(this.activity)
	}

	public override fun onBackStackChangeProgressed(backEvent: BackEventCompat) {
	}

	public override fun onBackStackChangeStarted(fragment: Fragment, pop: Boolean) {
	}

	public override fun onBackStackChangeCommitted(fragment: Fragment, pop: Boolean) {
	}

	public override fun onBackStackChangeCancelled() {
	}
}
