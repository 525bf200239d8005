/*
 * When run is called, shows the sports wrapper for SPORTS or the casino for CASINO through the
 * activity's navigation strategy; any other state leaves navigation alone.
 */
package com.bralevo.unified

import com.bralevo.middle.features.landingpage.LandingPageState

class LandingPageNavigation(private val landingPage: LandingPageState, private val activity: MainActivity) {
  fun run() {
    when (landingPage) {
      LandingPageState.SPORTS -> activity.navigationStrategy.showSportsWrapper()
      LandingPageState.CASINO -> activity.navigationStrategy.showCasino()
      else -> { }
    }
  }
}
