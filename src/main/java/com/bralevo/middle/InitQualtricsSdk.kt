/*
 * Initializes the survey implementation inside a timed lap.
 */
package com.bralevo.middle

public suspend fun MiddleLayer.initQualtricsSdk() {

    timeLap("qualtrics sdk") {
        surveyImpl.init()
    }
}
