package com.bralevo.unified.utils.coroutines

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * [flow].onNext([element]) in the form its callers use: onNext(flow, element).
 */
fun <T> onNext(flow: MutableSharedFlow<T>, element: T) = flow.onNext(element)
