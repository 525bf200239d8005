/*
 * Frontend reply for the multi-domain feature. Gson maps the JSON key "data" to the data field,
 * and QUALIFIER holds the same string as the request's.
 */
package com.bralevo.middle.frontend.multidomain.entity

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.frontend.entity.FEResponse

class MultiDomainResponse(
        qualifier: String,
        corelationId: String,
        @SerializedName("data") val data: MultiDomainResponseData) :
        FEResponse(qualifier, corelationId) {

    companion object {
        const val QUALIFIER: String = "com.pt.casino.multidomain"
    }
}
