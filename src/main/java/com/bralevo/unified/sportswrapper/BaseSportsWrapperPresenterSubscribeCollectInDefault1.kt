package com.bralevo.unified.sportswrapper

/** Collector action that ignores every value */
internal class BaseSportsWrapperPresenterSubscribeCollectInDefault1 {
    /**
     * Returns without suspending, so each upstream value is consumed and dropped at once.
     */
    suspend operator fun invoke(value: Any?) {
    }
}
