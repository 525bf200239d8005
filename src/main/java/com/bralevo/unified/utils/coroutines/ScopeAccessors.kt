package com.bralevo.unified.utils.coroutines

import kotlinx.coroutines.CoroutineScope

// The scopes of CoroutinesUtils.kt as the functions their callers name.

fun getNewUiScope(): CoroutineScope = newUiScope

fun getNewIoScope(): CoroutineScope = newIoScope

fun getUiScopeNonCancelable(): CoroutineScope = uiScopeNonCancelable

fun getIoScopeNonCancelable(): CoroutineScope = ioScopeNonCancelable
