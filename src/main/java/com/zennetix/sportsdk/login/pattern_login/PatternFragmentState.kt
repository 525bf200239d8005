package com.zennetix.sportsdk.login.pattern_login

import com.zennetix.sportsdk.R

/**
 * The steps of the pattern screen with the title each shows.
 */
enum class PatternFragmentState(val titleId: Int) {
    CONFIRM_CURRENT(R.string.confirm_current_pattern),
    AUTHORIZE(R.string.confirm_current_pattern),
    LOGIN(R.string.pattern_lock_login_with_pattern),
    ENTER_NEW(R.string.pattern_lock_enter_new_pattern),
    CONFIRM_NEW(R.string.confirm_new_pattern)
}
