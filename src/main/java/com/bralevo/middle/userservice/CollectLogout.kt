/*
 * On logout, notifies the balance manager first, then calls subscribe again.
 */
package com.bralevo.middle.userservice

private fun UserServiceImpl.collectLogout(it: Unit) {
    balanceManager.onLogout()
    subscribe()
}
