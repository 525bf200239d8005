/*
 * Downloads the customer config JSON over basic-auth HTTP, stores its operational languages, and
 * turns its registration and forgot-details link templates into concrete urls kept in shared
 * preferences. fetchConfigJsonAndSaveExternalUrls drives the flow: parseJsonResponse blocks on
 * fetchJson, then each ConfigUrl goes through parseJsonUrl, which fills placeholders and
 * classifies the result via checkFormattedUrl, and on to handleFormattedConfigUrl. Shared
 * preferences hold both the saved urls and the last value compared against, so an unchanged url is
 * not rewritten. The whole chain blocks the calling thread while the request runs.
 */
package com.zennetix.sportsdk.customer_config_json

import android.content.Context
import android.util.Log
import com.zennetix.sportsdk.extensions.isValidURL
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefsManager
import com.zennetix.sportsdk.utils.NetworkService
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The job of this class is to fetch external links from the customerconfig.json file which these links
 * have been formatted for.
 */
class CustomerConfigJsonHandler(val context: Context, val config: Config) {

    companion object {
        const val TAG = "CustomerConfigJson"
    }

    /**
     * Read once at construction, so later changes to config do not move the request target.
     */
    private val baseUrl = config.urls.base.url

    private val networkService: NetworkService by lazy {
        NetworkService(baseUrl)
    }

    private val prefsManager: SharedPrefsManager by lazy {
        SharedPrefsManager(context)
    }

    /**
     * Checks run in order: an invalid url is broken, one equal to the stored value is the same, an
     * empty one is broken, and anything else is new. A key never stored reads as an empty string.
     */
    private fun checkFormattedUrl(url: ConfigUrl): ConfigUrlState {
        val prevUrl = prefsManager.getString(url.key, "")
        return when {
            !url.url.isValidURL() -> ConfigUrlState.BrokenUrl(url)
            prevUrl == url.url -> ConfigUrlState.SameUrl(url)
            url.url.isNullOrEmpty() -> ConfigUrlState.BrokenUrl(url)
            else -> ConfigUrlState.NewUrl(url)
        }
    }

    // Fetch the customerConfig.json and the urls in turn
    fun fetchConfigJsonAndSaveExternalUrls(config: Config){
        // Check the feature is enabled
        if(!config.features.fetchJsonForExternalLinks) return

        // A failed fetch returns before anything is written, so the stored languages and urls keep
        // their previous values.
        val response = parseJsonResponse() ?: return
        saveLanguageList(response)

        // Both links follow the same path, and the registration link is only handled after the
        // forgot-details link.
        ConfigUrl(SharedPrefKeys.FORGOT_DETAILS_URL, response.externalLinks.urls.forgotDetails)
            .let { parseJsonUrl(response, it) }
            .let { handleFormattedConfigUrl(it) }

        ConfigUrl(SharedPrefKeys.REGISTRATION_URL, response.externalLinks.urls.registration)
            .let { parseJsonUrl(response, it) }
            .let { handleFormattedConfigUrl(it) }
    }

    /**
     * Fetch customerConfig.json and wrap the result in a JsonResponse.
     */
    private suspend fun fetchJson(): JsonResponse<ConfigJsonModel, Exception> {
        val client = OkHttpClient().newBuilder()
            .addNetworkInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
            .build()

        val cji = Retrofit.Builder()
            .client(client)
            .baseUrl(networkService.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build().create(ConfigJsonInterface::class.java)

        // Credentials come from the launch url entry, not from the base url the request is sent
        // to.
        val authCredentials = Credentials.basic(config.urls.launch.username, config.urls.launch.password)
        // runBlocking holds the current thread until sendRequest finishes, and a null result
        // becomes a Failure below.
        val response = runBlocking(Job() + Dispatchers.IO) { networkService.sendRequest({
            cji.fetchJsonAsync(authCredentials).await() },
            "Unable to fetch Json"
        ) }
        return if (response != null) {
            JsonResponse.Success(response)
        } else {
            JsonResponse.Failure(Exception("Unable to get a response when fetching the json"))
        }
    }

    /**
     * Only NewUrl writes to preferences, so a broken url leaves any earlier saved value in place.
     */
    private fun handleFormattedConfigUrl(state: ConfigUrlState) {
        when (state) {
            is ConfigUrlState.SameUrl -> {
                // Nothing to change
            }
            is ConfigUrlState.NewUrl -> {
                prefsManager.put(state.configUrl.key, state.configUrl.url)
            }
            is ConfigUrlState.BrokenUrl -> {
                Log.e(TAG, "Config Url is broken - ${state.configUrl.key}: ${state.configUrl.url}")
            }
        }
    }

    private fun parseJsonResponse(): ConfigJsonModel? {
        // Runs fetchJson to completion on the IO dispatcher and turns a Failure into a logged
        // null.
        return when (val response = runBlocking(Job() + Dispatchers.IO) { fetchJson() }) {
            // Success -> return the parsed model
            is JsonResponse.Success -> response.value
            is JsonResponse.Failure -> {
                // Failure -> Show error
                Log.e(TAG, "JsonResponse Failure: ${response.error}")
                null
            }
        }
    }

    /**
     * A null template is reported as broken without any formatting.
     */
    private fun parseJsonUrl(response: ConfigJsonModel, confUrl: ConfigUrl): ConfigUrlState {
        // 1. Extract wanted url
        if(confUrl.url == null) return ConfigUrlState.BrokenUrl(confUrl)
        // Keeps the text after the last pipe: "a|b" gives "b", and a string with no pipe is kept
        // whole.
        val url = confUrl.url.split("|").last()
        // 2. Replace the placeholder values
        var correctUrl = url
        response.getKeyValueList.forEach {
            // Each key is replaced by its value, or left as itself when the value is null. For
            // example, ("{{x}}", "en") turns "site/{{x}}" into "site/en".
            correctUrl = correctUrl.replace(it.first, it.second ?: it.first)
        }
        correctUrl = correctUrl.replace(response.getLangList.first, "insertCurrentLanguageHere")
        // Removes this exact affiliate fragment and leaves the surrounding separators in place.
        correctUrl = correctUrl.replace("btag={{affiliateId}}", "")

        return checkFormattedUrl(ConfigUrl(confUrl.key, correctUrl))
    }

    private fun saveLanguageList(response: ConfigJsonModel) {
        // LinkedHashSet drops duplicate language codes before saving.
        val finalList = LinkedHashSet<String>()
        // A missing language list is saved as an empty set.
        finalList.addAll(response.operationalLanguages ?: arrayListOf())
        prefsManager.putStringSet(SharedPrefKeys.AVAILABLE_LANGUAGE_LIST, finalList)
    }

}
