/*
 * Holds a line segment's start and end Coordinates, both reassignable.
 */
package com.zennetix.sportsdk.login.pattern_login.pattern_view

data class LineInfo (var start: Coordinates, var end: Coordinates)
