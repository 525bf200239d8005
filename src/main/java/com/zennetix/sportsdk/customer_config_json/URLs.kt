/*
 * Raw, possibly pipe-separated link templates, either of which may be null.
 */
package com.zennetix.sportsdk.customer_config_json

import androidx.annotation.Keep

@Keep
data class URLs(
        var registration: String?,
        var forgotDetails: String?
)
