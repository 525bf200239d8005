package com.bralevo.middle.frontend.multidomain.entity

import com.google.gson.annotations.SerializedName

/**
 * The super domains the front end server lists for this casino.
 */
class MultiDomainResponseData(
    @SerializedName("superDomains") val superDomains: List<String> = emptyList()
)
