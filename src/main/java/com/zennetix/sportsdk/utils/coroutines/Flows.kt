package com.zennetix.sportsdk.utils.coroutines

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Publishes the next value to the flow's collectors.
 */
fun <T> MutableStateFlow<T>.onNext(value: T) {
    this.value = value
}
