/*
 * Keeps a Facebook SDK callback manager that activity results are forwarded to, and sends
 * analytics events tagged with the home screen name. init must run before onActivityResult, whose
 * non-null assertion throws otherwise. The companion creates an instance of a named class by
 * reflection and returns null when one of the caught reflection errors occurs.
 */
package com.bralevo.middle.userservice.facebook

import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.analytics.Analytics
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.utils.Logger
import java.lang.reflect.InvocationTargetException

/**
 * Facebook login utility class
 */
class Facebook(private val analytics: Analytics, private val middleLayer: MiddleLayer) {

    /**
     * Null until init runs.
     */
    var callbackManager: CallbackManager? = null

    /**
     * Initializing Facebook's callback manager
     */
    fun init() {
        callbackManager = CallbackManagerImpl()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
    }

    @Throws(Throwable::class)
    fun doLogin(activity: Activity): FacebookLoginResult {
        throw Throwable("Not implemented")
    }

    @Throws(Throwable::class)
    fun doRegistration(activity: Activity): FacebookLoginResult {
        throw Throwable("Not implemented")
    }

    /**
     * A null eventCode throws NullPointerException at the !!; every event sent gets a screenName
     * field of Home Screen.
     */
    fun sendFacebookEvent(eventCode: String?) {
        val event = Events.just(eventCode!!).apply {
            addField("screenName", HOME_SCREEN)
        }
        analytics.sendEvent(event)
    }

    /**
     * Facebook login result object
     */
    class FacebookLoginResult(val userName: String, val sessionToken: String)

    companion object {
        private const val HOME_SCREEN = "Home Screen"

        /**
         * The named class needs a public constructor taking exactly Analytics and MiddleLayer, and
         * middleLayer must be a MiddleLayer at runtime even though the parameter is typed
         * IMiddleLayer.
         */
        @JvmStatic
        fun getInstance(className: String, analytics: Analytics?, middleLayer: IMiddleLayer?): Facebook? {
            try {
                return Class.forName(className)
                        .getConstructor(Analytics::class.java, MiddleLayer::class.java)
                        .newInstance(analytics, middleLayer) as Facebook
            } catch (e: ClassNotFoundException) {
                Logger.error(e)
            } catch (e: NoSuchMethodException) {
                Logger.error(e)
            } catch (e: IllegalAccessException) {
                Logger.error(e)
            } catch (e: InstantiationException) {
                Logger.error(e)
            } catch (e: InvocationTargetException) {
                // Wraps an exception thrown inside the constructor itself.
                Logger.error(e)
            }

            return null
        }
    }
}
