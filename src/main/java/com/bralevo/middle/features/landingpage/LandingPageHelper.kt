package com.bralevo.middle.features.landingpage

import com.bralevo.unified.commons.fragmentscope.FragmentScope

/**
 * Decides which product (casino or sports) the app lands on.
 */
interface LandingPageHelper {
    fun obtainLandingPage()

    fun reset()

    var state: LandingPageState

    val transitionFragmentScope: FragmentScope

    val userPreferenceFragmentScope: FragmentScope

    val userPreferredLandingPage: LandingPageState
}
