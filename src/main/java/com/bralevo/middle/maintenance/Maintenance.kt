/*
 * Declares a maintenance check that reports ongoing maintenance by throwing, optionally carrying a
 * page URL.
 */
package com.bralevo.middle.maintenance

interface Maintenance {

    /**
     * Returns normally when no maintenance is happening; the exception's pageUrl may be null.
     */
    @Throws(MaintenanceHappeningException::class)
    suspend fun checkMaintenanceHappening()
    fun getDefaultPageUrl(): String?

    class MaintenanceHappeningException(
        val pageUrl: String? = null
    ) : Exception()
}
