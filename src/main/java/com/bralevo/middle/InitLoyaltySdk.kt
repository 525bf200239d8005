/*
 * Initializes the loyalty implementation inside a timed lap.
 */
package com.bralevo.middle

public suspend fun MiddleLayer.initLoyaltySdk() {

        timeLap("loyalty sdk") {
            loyaltyImpl.init()
        }
    }
