/*
 * Unless location checks are disabled, initializes the location service and then validates the
 * country, each in its own timed lap.
 */
package com.bralevo.middle

public suspend fun MiddleLayer.validateLocationAndCountry() {

        if (!isLocationCheckEnabled()) {
            return
        }

        timeLap("define location") {
            locationService.initialize()
        }

        timeLap("validate country") {
            regulationManager.validateCounty()
        }
    }
