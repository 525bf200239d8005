package com.zennetix.sportsdk

import android.net.Uri
import com.zennetix.sportsdk.analytics.ParamType
import org.json.JSONObject

/**
 * Reads the "htcmd:" commands the portal pages send by navigation, e.g.
 * htcmd:portalEvent?event=deposit&amount=10&currency=EUR, and holds the portal API scripts run by the wrapper.
 */
object HtcmdHelper {

    sealed class HtcmdCommand {
        class RegisterSuccess(val userId: String?, val userName: String?) : HtcmdCommand()
        class MadeFirstDeposit(val userId: String?, val amount: String?, val currency: String?) : HtcmdCommand()
        class MadeDeposit(val userId: String?, val amount: String?, val currency: String?) : HtcmdCommand()

        /**
         * params holds the query parameters the analytics provider knows as a ParamType; the others are dropped.
         */
        class PortalEvent(val event: String?, val params: Map<ParamType, String>?) : HtcmdCommand()
        class Unknown(val request: String) : HtcmdCommand()
    }

    fun getHtcmdCommand(request: String): HtcmdCommand {
        val body = request.removePrefix("htcmd:").removePrefix("//")
        val name = body.substringBefore("?")
        val query = if (body.contains("?")) body.substringAfter("?") else ""
        val params = query.split("&").filter { it.isNotEmpty() }.associate { pair ->
            Uri.decode(pair.substringBefore("=")) to Uri.decode(pair.substringAfter("=", ""))
        }
        return when (name) {
            "registerSuccess" -> HtcmdCommand.RegisterSuccess(params["userId"], params["userName"])
            "madeFirstDeposit" -> HtcmdCommand.MadeFirstDeposit(params["userId"], params["amount"], params["currency"])
            "madeDeposit" -> HtcmdCommand.MadeDeposit(params["userId"], params["amount"], params["currency"])
            "portalEvent" -> HtcmdCommand.PortalEvent(
                params["event"],
                params.filterKeys { it != "event" }
                    .mapNotNull { (key, value) -> SDK.analyticsProvider.getParamType(key)?.let { it to value } }
                    .toMap()
            )
            else -> HtcmdCommand.Unknown(request)
        }
    }

    object PortalAPIScripts {
        /**
         * Passes the stored credentials to the portal's biometrics handler as a successful authentication; the
         * values become JavaScript string literals.
         */
        fun processBiometricAuthentication(userName: String, password: String): String =
            "biometricsHandler.processBiometricAuthentication(true, ${JSONObject.quote(userName)}, ${JSONObject.quote(password)});"
    }
}
