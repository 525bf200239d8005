package com.bralevo.middle.features.nuvei

import com.bralevo.middle.BuildConfig

/**
 * The Nuvei cashier of this build: the library's when the build turns Nuvei on, otherwise the
 * mock that calls nothing.
 */
object Nuvei {
    @JvmStatic
    val instance: NuveiInterface = if (BuildConfig.IS_NUVEI_ENABLED) NuveiImpl else NuveiMock
}
