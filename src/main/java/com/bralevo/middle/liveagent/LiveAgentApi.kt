/*
 * Retrofit endpoint that fetches department status from a full URL passed with each call.
 */
package com.bralevo.middle.liveagent

import retrofit2.http.GET
import retrofit2.http.Url

interface LiveAgentApi {

    @GET
    suspend fun getDepartmentStatus(@Url url: String): DepartmentStatusResponse
}
