/*
 * Filters a Boolean stream so that only true values pass, and only while the activity's user
 * service reports no logged-in user.
 */
package com.bralevo.unified

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoggedOutFilterFlow(
    private val upstream: Flow<Boolean>,
    private val activity: MainActivity
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(Collector(collector, activity))
    }

    private class Collector(
        private val collector: FlowCollector<Boolean>,
        private val activity: MainActivity
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            // The user state is read live at each emission, not taken from the upstream value, so
            // a true arriving after login is dropped.
            if (value && !activity.middleLayer.userService.userState.isLoggedIn) {
                collector.emit(value)
            }
        }
    }
}
