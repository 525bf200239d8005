/*
 * Replaces the service's stored login event with the newest one received.
 */
package com.bralevo.middle.userservice

private fun UserServiceImpl.collectLoginEvent(loginEvent: LoginEvent) {
    latestLoginEvent = loginEvent
}
