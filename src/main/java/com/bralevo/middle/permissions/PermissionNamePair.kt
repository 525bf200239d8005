/*
 * Pairs a permission with its display group label; equality compares both fields.
 */
package com.bralevo.middle.permissions

data class PermissionNamePair(val permission: String, val groupName: String)
