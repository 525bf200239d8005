/*
 * Provides the shared base for a push provider integration. It holds the context, SDK settings and
 * sender, and takes its name and push data keys from the SDK info. Activation, identity updates,
 * intent handling, logout and teardown are left to subclasses, each supplying its own handler.
 */
package com.bralevo.middle.push

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.annotation.StringDef
import androidx.fragment.app.FragmentActivity
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.UserState

abstract class PushService(
    val context: Context,
    val sdkInfo: SdkInfo,
    val pushSender: PushSender,
) {
    val name = sdkInfo.name

    abstract val pushHandler: PushHandler

    /**
     * Returns null when the SDK info has no push data key map or no entry for the key.
     */
    fun getDataKey(@DataKeyType keyType: String): String? = sdkInfo.pushDataKeys?.get(keyType)

    open val deviceId: String
        get() = AndroidUtils.getAndroidDeviceId(context)

    abstract fun updateUserIdentity(userState: UserState)

    abstract fun activate()

    open fun onConfigurationChanged(newConfig: Configuration, activity: FragmentActivity) {

    }

    abstract fun onNewIntent(intent: Intent, context: Context)

    abstract fun destroy()

    abstract fun onLogOut()

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(URL_KEY_TYPE)
    annotation class DataKeyType

    companion object {
        const val URL_KEY_TYPE = "url"
    }
}
