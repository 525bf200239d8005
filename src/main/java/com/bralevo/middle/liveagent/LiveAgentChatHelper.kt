/*
 * Builds the live chat link for the current player. getChatUrl fills the configured status
 * endpoint with the department and key, asks it whether the department is online, and picks the
 * online or offline chat URL. It resolves that URL through GetUrls and appends the player's name
 * and email as query parameters.
 */
package com.bralevo.middle.liveagent

import com.bralevo.middle.data.Repository
import com.bralevo.middle.features.liveagentchat.LiveAgentChatConfig
import com.bralevo.middle.geturls.GetUrls
import java.net.URLEncoder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LiveAgentChatHelper(
    private val repository: Repository,
    okHttpClient: OkHttpClient,
    private val getUrls: GetUrls,
) {
    private val retrofit = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(
            okHttpClient.newBuilder().addInterceptor(
                HttpLoggingInterceptor().also {
                    // Level NONE means the interceptor logs nothing.
                    it.level = HttpLoggingInterceptor.Level.NONE
                })
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(LiveAgentApi::class.java)


    suspend fun getChatUrl(): String {
        val config: LiveAgentChatConfig = repository.configs.licenseeSettings.chat.liveAgentChatConfig
            ?: throw NullPointerException("liveagent_chat_feature_config == null")

        // Values are inserted as they are, without URL encoding.
        val url = config.endpointUrl
            .replace("{DEPARTMENT_ID}", config.departmentId)
            .replace("{API_KEY}", config.apiKey)

        // Network or parse errors from this suspend call propagate to the caller.
        val departmentStatusResponse = retrofit.getDepartmentStatus(url)


        // The check ignores case: "T" or "true" selects the online URL, while any status without a
        // t, such as "N", selects the offline one.
        val chatUrl = if (departmentStatusResponse.response.onlineStatus.contains("T", true)) {
            config.onlineChatUrl
        } else {
            config.offlineChatUrl
        }

        getUrls.getUrl(chatUrl).also {
            // Each parameter starts with &, so it is joined directly onto the resolved URL.
            val stringBuilder = StringBuilder(it)

            // Values are appended URL encoded; missing ones are skipped.
            repository.userInfo.playerInfoData?.firstName?.also { firstName ->
                stringBuilder.append("&firstName=" + URLEncoder.encode(firstName, "UTF-8"))
            }
            repository.userInfo.playerInfoData?.lastName?.also { lastName ->
                stringBuilder.append("&lastName=" + URLEncoder.encode(lastName, "UTF-8"))
            }
            repository.userInfo.playerInfoData?.email?.also { email ->
                stringBuilder.append("&email=" + URLEncoder.encode(email, "UTF-8"))
            }

            // Returns from getChatUrl itself, out of the also block.
            return stringBuilder.toString()
        }
    }
}
