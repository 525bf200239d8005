/*
 * Wraps BaseActivity.runSecondaryAction as a no-argument function returning Unit.
 */
package com.bralevo.unified

class BaseActivityLambda3 : Function0<Unit> {
	override fun invoke() {
		BaseActivity.runSecondaryAction()
	}
}
