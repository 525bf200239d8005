/*
 * Stores the last login date from a LastLoginInfo on the service.
 */
package com.bralevo.middle.userservice

import com.bralevo.middle.model.user.LastLoginInfo

internal fun UserServiceImpl.collectLastLogin(it: LastLoginInfo) {
    lastUserLogin = it.lastLoginDate
}
