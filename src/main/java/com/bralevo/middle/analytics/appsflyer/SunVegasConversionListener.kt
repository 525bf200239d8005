/*
 * Builds one map of registration URL parameters from AppsFlyer conversion data and stores it
 * through urlIdParameterStore, after the base listener has processed the data. An Organic or Error
 * af_status uses fixed fallback values. Attributed data is split three ways: first by the presence
 * of is_fb, then by media_source, then a remaining branch. Every path then adds var8 and var10
 * before a single store call at the end.
 */
package com.bralevo.middle.analytics.appsflyer

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.analytics.SimpleTracker

class SunVegasConversionListener(
    val application: Application,
    simpleTracker: SimpleTracker,
    middleLayer: MiddleLayer
) :
    BaseConversionListener(middleLayer, simpleTracker) {

    override fun onConversionDataSuccess(map: Map<String, Any>) {
        super.onConversionDataSuccess(map)

        // These constants fill member, channel and var1 when the attribution map lacks the
        // matching key.
        val fallBackUserName = "PTmediasunuk2"
        val fallBackCampaign = "DEFAULT"
        val fallBackChannel = "goapp"
        val fallBackAdset = "SB_App_ANDR_296086"
        val fallBackAf_adset = "SB_297962_FallBack"

        val params = mutableMapOf<String, Any>()

        // Equality is against Strings, so only an exact, case-sensitive String value matches. Any
        // other status, including a missing one, takes the attributed path.
        if (map["af_status"] == "Organic" || map["af_status"] == "Error") {
            // No attribution available: use the fixed fallback values
            AppsFlyerConversationData.setConversationData("PTmediasunuk", fallBackChannel, fallBackAdset, fallBackAdset)
            params["member"] = fallBackUserName
            params["campaign"] = fallBackCampaign
            params["channel"] = fallBackChannel
            params["var1"] = fallBackAdset
            params["var2"] = fallBackAdset

        } else {
            // is_fb takes precedence over media_source: a map with both keys follows this branch
            // and ignores media_source.
            if (map.containsKey("is_fb")) {

                // Member prefers campaign_name, then campaign, then the fallback. For example, a
                // map with only campaign="x" gives member "x". The !! operators cannot fail,
                // because values are non-null and each key was checked first.
                val userName: Any = if (map.containsKey("campaign_name")) {
                    map["campaign_name"]!!
                } else if (map.containsKey("campaign")) {
                    map["campaign"]!!
                } else {
                    fallBackUserName
                }
                params["member"] = userName

                // Unlike the media_source branch, a missing clickid or adset leaves channel or
                // var1 unset instead of using a fallback.
                if (map.containsKey("clickid")) {
                    params["channel"] = map["clickid"]!!
                }

                if (map.containsKey("adset")) {
                    params["var1"] = map["adset"]!!
                }

                params["var2"] = "SunBingoAndroid"

                if (map.containsKey("af_sub3")) {
                    params["var3"] = map["af_sub3"]!!
                }

                if (map.containsKey("GCLID")) {
                    params["GCLID"] = map["GCLID"]!!
                }

            } else if (map.containsKey("media_source")) {
                val mediaSource = map["media_source"]

                params["member"] = if (map.containsKey("campaign")) {
                    map["campaign"]!!
                } else {
                    fallBackUserName
                }

                params["channel"] = if (map.containsKey("clickid")) {
                    map["clickid"]!!
                } else {
                    fallBackCampaign
                }

                // These two sources replace the campaign assigned just above, so their member is
                // always the fallback user name.
                if (mediaSource == "doubleclick_int" || mediaSource == "criteonew_int") {
                    params["member"] = fallBackUserName
                }

                // Only snapchat_int and Twitter add var1, var2, var3 and GCLID. Any other
                // media_source reaches the common var8 and var10 with just member and channel set.
                if (mediaSource == "snapchat_int") {

                    params["var1"] = if (map.containsKey("af_adset")) {
                        map["af_adset"]!!
                    } else {
                        fallBackAf_adset
                    }

                    params["var2"] = "SunBingoAndroid"

                    if (map.containsKey("af_sub3")) {
                        params["var3"] = map["af_sub3"]!!
                    }

                    if (map.containsKey("GCLID")) {
                        params["GCLID"] = map["GCLID"]!!
                    }

                } else if (mediaSource == "Twitter") {
                    // Twitter without af_adset gets a literal placeholder rather than the fallback
                    // adset constant.
                    params["var1"] = if (map.containsKey("af_adset")) {
                        map["af_adset"]!!
                    } else {
                        "Twitter_null"
                    }

                    params["var2"] = "SunBingoAndroid"

                    if (map.containsKey("af_sub3")) {
                        params["var3"] = map["af_sub3"]!!
                    }

                    if (map.containsKey("GCLID")) {
                        params["GCLID"] = map["GCLID"]!!
                    }
                }
            } else {

                if (map.containsKey("media_source")) {
                    val mediaSource0 = map["media_source"]
                    if (mediaSource0 == "doubleclick_int" || mediaSource0 == "criteonew_int") {
                        params["member"] = fallBackUserName
                    }
                } else if (map.containsKey("campaign")) {
                    params["member"] = map["campaign"]!!
                } else {
                    params["member"] = fallBackUserName
                }

                // Channel falls back to the campaign fallback constant, as in the media_source
                // branch.
                params["channel"] = if (map.containsKey("clickid")) {
                    map["clickid"]!!
                } else {
                    fallBackCampaign
                }

                if (map.containsKey("ad_adset")) {
                    params["var1"] = map["ad_adset"]!!
                }

                params["var2"] = "SunBingoAndroid"

                if (map.containsKey("af_sub3")) {
                    params["var3"] = map["af_sub3"]!!
                }

                if (map.containsKey("GCLID")) {
                    params["GCLID"] = map["GCLID"]!!
                }
            }
        }

        // var8 is added on every path, including the organic fallback.
        params.set("var8", "SunBingoAndroid")

        // A null or empty UID becomes an empty string, so var10 is always present in the stored
        // map.
        var afAppId = AppsFlyerLib.getInstance().getAppsFlyerUID(application)
        if (afAppId.isNullOrEmpty()) {
            afAppId = ""
        }

        params.set("var10", afAppId)

        // The whole map, including fallbacks, var8 and var10, is stored under the registration URL
        // id in one call.
        params.let { params ->
            urlIdParameterStore.addUrlIdParameters(
                UrlType.REGISTRATION.id,
                params
            )
        }
    }

}
