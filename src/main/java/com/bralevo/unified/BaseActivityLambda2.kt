/*
 * Wraps BaseActivity.runAction as a no-argument function returning Unit.
 */
package com.bralevo.unified

class BaseActivityLambda2 : Function0<Unit> {
	override fun invoke() {
		BaseActivity.runAction()
	}
}
