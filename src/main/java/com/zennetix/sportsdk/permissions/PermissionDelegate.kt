package com.zennetix.sportsdk.permissions

interface PermissionDelegate {
    /**
     * Result of the location permissions asked for the geolocation check; granted only when every one is held.
     */
    fun handleVelveTecPermission(permissions: Array<String>, granted: Boolean)
}
