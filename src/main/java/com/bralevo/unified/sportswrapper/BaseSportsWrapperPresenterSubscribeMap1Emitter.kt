package com.bralevo.unified.sportswrapper

import com.bralevo.unified.commons.model.UserState

import kotlinx.coroutines.flow.FlowCollector

internal class BaseSportsWrapperPresenterSubscribeMap1Emitter<T>(private val `$this_unsafeTransform`: FlowCollector<T>) :
    FlowCollector<UserState> {
    override suspend fun emit(value: UserState) {
        // The unchecked cast relies on T being Boolean, as the wrapping flow always creates it.
        return `$this_unsafeTransform`.emit(value.isLoggedIn as T)
    }
}
