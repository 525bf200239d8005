package com.zennetix.sportsdk.login.pattern_login.pattern_view

/**
 * A position in the pattern view's own coordinates.
 */
data class Coordinates(val x: Float, val y: Float)
