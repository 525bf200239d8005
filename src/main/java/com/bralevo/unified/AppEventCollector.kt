/*
 * Forwards each app event unchanged to the activity's handleAppEvent.
 */
package com.bralevo.unified

import com.bralevo.middle.IMiddleLayer

class AppEventCollector(private val activity: MainActivity) {
  suspend fun collect(event: IMiddleLayer.AppEvent) {
    activity.handleAppEvent(event)
  }
}
