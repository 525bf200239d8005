/*
 * Builds Retrofit service interfaces against one base URL and wraps suspend calls that return a
 * Retrofit Response. requestResult turns every outcome into a NetworkResult. sendRequest reduces
 * that result to the body, or to null after logging, so callers choose between a typed failure and
 * a nullable value.
 */
package com.zennetix.sportsdk.utils

import android.util.Log
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.concurrent.CancellationException
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class NetworkService(val baseUrl: String) {
    companion object {
        const val TAG = "NetworkService"
    }

    /**
     * Each call builds a new OkHttpClient with basic network logging; a supplied Moshi replaces
     * the default converter, and reified T supplies the interface class.
     */
    inline fun <reified T> buildService(moshi : Moshi? = null): T {

        val client = OkHttpClient().newBuilder().addNetworkInterceptor(HttpLoggingInterceptor().setLevel(
            HttpLoggingInterceptor.Level.BASIC)).build()

        var moshiConverterFactory : MoshiConverterFactory = MoshiConverterFactory.create()
        moshi?.let {
            moshiConverterFactory = MoshiConverterFactory.create(it)
        }

        return Retrofit.Builder().client(client).baseUrl(baseUrl)
            .addConverterFactory(moshiConverterFactory)
            .addCallAdapterFactory(CoroutineCallAdapterFactory()).build().create(T::class.java)
    }

    /**
     * Never throws except to rethrow cancellation: every other failure becomes
     * NetworkResult.Error. A non-2xx response keeps its real code and error body text.
     */
    suspend fun <T : Any> requestResult(
        function: suspend () -> Response<T>,
        errorText: String
    ): NetworkResult<T> {
        try {
            val response = function.invoke()
            if (response.isSuccessful) {
                // A successful response with a null body makes !! throw NullPointerException,
                // which the generic catch below turns into an Error with status 404.
                return NetworkResult.Success(response.body()!!)
            } else {
                return NetworkResult.Error(
                    IOException(
                        "Error occurred when getting the response, ERROR: $errorText. Response message: ${
                            response.errorBody()?.string()
                        }"
                    ), response.code()
                )
            }
        } catch (exception: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being reported as a
            // failed request; this catch must stay ahead of the Exception catch.
            throw exception
        } catch (exception: Exception) {
            exception.printStackTrace()
            // Failures without an HTTP response, such as a network IOException, get the fixed
            // status 404.
            return NetworkResult.Error(
                IOException("Error occurred when getting the response, ERROR: $errorText."),
                404
            )
        }
    }

    suspend fun <T : Any> sendRequest(
        function: suspend () -> Response<T>,
        errorText: String
    ): T? {
        // Null means any failure, including a thrown exception; the status, errorText and
        // exception are logged first.
        return when (val result = requestResult(
            function = function,
            errorText = errorText
        )) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Error -> {Log.e(TAG,"Network Result Error ${result.status}: $errorText - ${result.exception}");  null}
        }
    }
}
