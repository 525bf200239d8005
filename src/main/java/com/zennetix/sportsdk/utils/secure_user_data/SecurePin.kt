/*
 * An immutable PIN record with a hash chain that counts attempts. checkAttemptsHash starts as one
 * sha256 of originalAttemptHash, and each updateAttempts hashes it again, so n attempts give n+1
 * hashes. generateNewHashValues restarts the chain but keeps pinNumber, while resetPin discards
 * everything.
 */
package com.zennetix.sportsdk.utils.secure_user_data

import com.zennetix.sportsdk.utils.sha256
import java.util.UUID

data class SecurePin(
    val pinNumber: String = "",
    val originalAttemptHash: String = UUID.randomUUID().toString(),
    val checkAttemptsHash: String = originalAttemptHash.sha256()
) {
    fun updateAttempts(): SecurePin {
        val updatedAttemptsHash = checkAttemptsHash.sha256()
        return copy(checkAttemptsHash = updatedAttemptsHash)
    }
    fun generateNewHashValues(): SecurePin {
        val newHashString = UUID.randomUUID().toString().sha256()
        val newAttempts = newHashString.sha256()
        return copy(originalAttemptHash = newHashString, checkAttemptsHash = newAttempts)
    }
    fun resetPin(): SecurePin {
        return SecurePin()
    }
}
