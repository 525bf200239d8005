/*
 * Retrofit API that GETs a caller-supplied URL and returns the raw body.
 */
package com.bralevo.middle.userservice

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

interface ResponseBodyApi {
    @GET
    suspend fun getResponseBody(@Url url: String): ResponseBody
}
