package com.bralevo.unified

import com.bralevo.unified.commons.model.UserState

/**
 * Two-argument predicate over user states; the comparison rule lives in
 * BaseActivity.compareUserStates.
 */
class LoggedInStateEquality : Function2<UserState, UserState, Boolean> {
	override fun invoke(p0: UserState, p1: UserState): Boolean {
		return BaseActivity.compareUserStates(p0, p1)
	}
}
