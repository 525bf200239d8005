/*
 * Predicate over old and new UserState that delegates to BaseActivity.compareUserStates.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.model.UserState

class LoggedInStateEquality : Function2<UserState, UserState, Boolean> {
	override fun invoke(old: UserState, new: UserState): Boolean {
		return BaseActivity.compareUserStates(old, new)
	}
}
