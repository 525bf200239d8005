/*
 * Carries an optional customer id, created through a Builder whose setter returns itself for
 * chaining.
 */
package com.bralevo.middle.analytics

internal class TrackerData(override val customerId: String?) : ITrackerData {
    internal class Builder {
        var cId: String? = null
        fun setCustomerId(cId: String?): Builder {
            this.cId = cId
            return this
        }

        /**
         * If setCustomerId was never called, the id stays null.
         */
        fun build(): ITrackerData {
            return TrackerData(cId)
        }
    }
}
