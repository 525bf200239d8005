/*
 * Decides whether to show a sports or casino landing page. It maps the user's gameplay preference
 * from the repository and compares it with the last fragment scope recorded by
 * FragmentScopeHelper. obtainLandingPage must run before transitionFragmentScope is read, because
 * state stays NONE until then and reset clears it again.
 */
package com.bralevo.middle.features.landingpage

import com.bralevo.middle.data.Repository
import com.bralevo.middle.features.fragmentscope.FragmentScopeHelper
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.model.UserGameplayPreference
import java.util.Objects

class LandingPageHelperImpl(
    private val repository: Repository,
) : LandingPageHelper {

    private val logTag = "LandingPageHelperImpl"
    override var state = LandingPageState.NONE

    /**
     * Follows the mutable state, so this reads NOT_SPECIFIED until obtainLandingPage sets a page
     * that survives its check.
     */
    override val transitionFragmentScope get() = state.asFragmentScope()

    override val userPreferenceFragmentScope get() = userPreferredLandingPage.asFragmentScope()

    /**
     * Reads the repository on every access rather than caching, and any preference other than
     * CASINO or SPORTS maps to NONE.
     */
    override val userPreferredLandingPage: LandingPageState
        get() {
            val preference = repository.userInfo.userGameplayPreference
            return when (preference) {
                UserGameplayPreference.CASINO -> LandingPageState.CASINO
                UserGameplayPreference.SPORTS -> LandingPageState.SPORTS
                else -> LandingPageState.NONE
            }
        }

    override fun obtainLandingPage(){

            state = userPreferredLandingPage
        val transitionScope =   FragmentScopeHelper.getLastScopeForLandingPage()
            // Example: with preference SPORTS, a last scope of CASINO keeps SPORTS, while a last
            // scope of SPORTS or NOT_SPECIFIED sets state back to NONE.
            if (transitionScope == state.asFragmentScope() ||
                                // no landing page applies when the last scope matches the preferred one or is unspecified
                                transitionScope == FragmentScope.NOT_SPECIFIED
                            ) {
                                reset()
                            }
        Objects.toString(state)

    }

    override fun reset() {
        state = LandingPageState.NONE
    }

    /**
     * NONE and any other state map to NOT_SPECIFIED.
     */
    fun LandingPageState.asFragmentScope(): FragmentScope =
        when (this) {
            LandingPageState.SPORTS -> FragmentScope.SPORTS
            LandingPageState.CASINO -> FragmentScope.CASINO
            else -> FragmentScope.NOT_SPECIFIED
        }
}
