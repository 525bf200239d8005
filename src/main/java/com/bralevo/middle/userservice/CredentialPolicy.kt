/*
 * Applies licensee config to credentials: each policy string is matched case-insensitively against
 * a companion constant to decide whether to MD5 the uppercased username plus password, or to
 * uppercase the username. generateUserHashId ignores config and mixes the credentials, today's
 * date and a random byte into hex, so repeated calls give different results.
 */
package com.bralevo.middle.userservice

import android.text.TextUtils
import com.bralevo.middle.model.config.LicenseeEnvironmentConfig
import com.bralevo.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import kotlin.math.abs

class CredentialPolicy {

    fun convertPassword(username: String, password: String?, config: LicenseeEnvironmentConfig): String? {
        var pass = password
        val encryptType = config.passwordEncryptionPolicy
        // A null or empty password, or any other policy (null included), returns the input
        // unchanged; e.g. "bob" with "x" hashes "BOBx".
        if (!TextUtils.isEmpty(password) && ENCRYPTION_MD5_POLICY.equals(encryptType, ignoreCase = true)) {
            val name = username.uppercase(Locale.ROOT)
            pass = Utils.convertStringToMD5(name + password)
        }
        return pass
    }

    /**
     * Locale.ROOT keeps the result independent of the device locale, such as the Turkish dotless
     * i.
     */
    fun convertUsername(username: String, config: LicenseeEnvironmentConfig): String {
        // should we change the username to uppercase
        return if (UPPER_CASE_POLICY.equals(config.usernameCaseSensitivityPolicy, ignoreCase = true)) username.uppercase(
            Locale.ROOT) else username
    }

    // Random byte as hex, followed by "username&password&date" XOR-ed with the key and that byte, two hex digits per char
    fun generateUserHashId(username: String?, password: String?): String {
        var hashId = ""
        val timeStamp: String = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val value = String.format("%s&%s&%s", username, password, timeStamp)
        val rnd = Random()
        // abs(Int.MIN_VALUE) stays negative, but its remainder by 256 is 0, so the byte always
        // lies in 0..255.
        val randomPart = abs(rnd.nextInt()) % 256
        hashId += Integer.toHexString(randomPart)
        val keyName = "Bralevo"
        for (i in value.indices) {
            val newValue = value[i].code xor randomPart xor keyName[i % keyName.length].code
            val tmpHexValue = StringBuilder(Integer.toHexString(newValue))
            if (tmpHexValue.length == 1) {
                tmpHexValue.insert(0, '0')
            }
            hashId += tmpHexValue.toString()
        }
        return hashId
    }

    companion object {
        const val ENCRYPTION_MD5_POLICY = "MD5UsernameAndPassword"
        const val UPPER_CASE_POLICY = "upper"
    }
}
