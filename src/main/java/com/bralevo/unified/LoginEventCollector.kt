/*
 * For each login event, clears the navigation back stack using the saved bundle, then forgets the
 * last game launch parameters.
 */
package com.bralevo.unified

import android.os.Bundle
import com.bralevo.middle.userservice.LoginEvent

class LoginEventCollector(private val activity: MainActivity, private val savedInstanceState: Bundle?) {
  suspend fun collect(event: LoginEvent) {
    activity.navigationStrategy.clearBackStack(savedInstanceState)
    activity.lastLaunchGameParams = null
  }
}
