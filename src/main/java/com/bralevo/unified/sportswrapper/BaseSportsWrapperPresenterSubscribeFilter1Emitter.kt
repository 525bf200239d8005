package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.FlowCollector

internal class BaseSportsWrapperPresenterSubscribeFilter1Emitter<T>(private val `$this_unsafeFlow`: FlowCollector<T>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are dropped; a true value is forwarded unchanged under the unchecked cast.
        if (value) `$this_unsafeFlow`.emit(value as T)
    }
}
