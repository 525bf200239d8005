/*
 * Holds a user name and an optional last login date kept as text.
 */
package com.bralevo.middle.model.user

class LastLoginInfo(
    val userName: String,
    val lastLoginDate: String?
)
