package com.bralevo.middle.features.velvetec

import com.bralevo.middle.userservice.pas.messages.VelvetecResponseMessage
import com.velvetec.client.VelveTecClient
import com.velvetec.client.VelveTecClientBluetoothListener
import com.velvetec.client.VelveTecClientDeviceConfigListener
import com.velvetec.client.VelveTecClientListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sends the geolocation packet the VelveTec client produced to PAS with the check's transaction
 * id and ends the check with PAS's verdict: its user errors fail the check.
 */
internal class VelveTecEventListener(
    private val scope: CoroutineScope,
    private val helper: VelveTecHelper,
    private val velveTecData: VelvetecResponseMessage.SessionValidationData,
    private val continuation: CancellableContinuation<Unit>,
    private val isSilent: Boolean,
    private val client: VelveTecClient
) : VelveTecClientListener {

    override fun onGeolocationAvailable(geolocationData: String) {
        scope.launch {
            try {
                val response = helper.userService.sendValidateLocation(null, null, null, velveTecData.transactionId, geolocationData)
                val errors = response.userErrors?.userErrors
                if (errors != null) {
                    throw VelveTecException(errors)
                }
                helper.updateVelveTecCheckState(VelveTecHelper.VelveTecCheckState.Complete(isSilent))
                if (continuation.isActive) continuation.resume(Unit)
            } catch (e: Exception) {
                helper.updateVelveTecCheckState(e)
                if (continuation.isActive) continuation.resumeWithException(e)
            }
        }
    }

    override fun onGeolocationFailed(error: com.velvetec.client.Error, message: String) {
        val exception = Exception(message)
        helper.updateVelveTecCheckState(exception)
        if (continuation.isActive) continuation.resumeWithException(exception)
    }
}

/**
 * Fails the check when the device's location services are off.
 */
internal class VelveTecDeviceConfigListener(
    private val continuation: CancellableContinuation<Unit>
) : VelveTecClientDeviceConfigListener {

    override fun onLocationServicesDisabled() {
        if (continuation.isActive) continuation.resumeWithException(Exception("Location services are disabled"))
    }
}

/**
 * Fails the check when Bluetooth is off, which the licensee requires for the check.
 */
internal class VelveTecBluetoothListener(
    private val continuation: CancellableContinuation<Unit>
) : VelveTecClientBluetoothListener {

    override fun onBluetoothDisabled() {
        if (continuation.isActive) continuation.resumeWithException(Exception("Bluetooth is disabled"))
    }
}
