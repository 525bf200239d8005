package com.zennetix.sportsdk.login.pattern_login.pattern_view

interface PatternRendererDelegate {
    /**
     * The drawn pattern changed and the view must redraw.
     */
    fun patternRendererDelegateShouldDrawPattern()
}
