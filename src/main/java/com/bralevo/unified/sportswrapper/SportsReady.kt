/*
 * Holds two readiness flags; each screen decides which one counts.
 */
package com.bralevo.unified.sportswrapper

data class SportsReady(val portalReady: Boolean, val sportsbookReady: Boolean)
