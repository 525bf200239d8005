/*
 * Routes deep-link Uris. A launchapp link naming an installed package starts that app. Any other
 * link that passes DeepLinkValidator opens the activity chosen by the subclass, with the Uri and
 * extras attached. It also builds DeepLinkAction records, forcing the login flag for logged-out
 * users on deposit links or links with login_is_required=true, and keeps the latest trusted action
 * in pendingDeepLink.
 */
package com.bralevo.middle.deeplink

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.utils.Logger

abstract class DeepLinkHelper(
    val applicationContext: Context,
    val middle: MiddleLayer,
) : DeepLinkNavigator {

    /**
     * Created lazily on the first link that reaches validation.
     */
    val validator: DeepLinkValidator by lazy { DeepLinkValidator(middle) }

    companion object {
        const val FILE_SCHEME = "file:"
        const val TAG = "DeepLinkHelper"
        const val LINK_KEY = "url"
        const val DEEPLINK_KEY = "deeplink"
        const val IS_EXTERNAL_DEEP_LINK_SOURCE = "isExternalDeepLinkSource"
    }

    override fun goTo(uri: Uri, bundle: Bundle?, isExternalSource: Boolean, logCallback: () -> Unit) {
        // The !! holds because isLaunchAppLink has already checked that appid is non-null; if the
        // package is not installed, the link falls through to normal validation.
        if (isLaunchAppLink(uri) && isPackageInstalled(uri.getQueryParameter("appid")!!)) {
            launchApp(uri.getQueryParameter("appid"))
        } else if (validator.validate(uri)) {
            // logCallback runs only for links that pass validation, and before the activity
            // starts.
            logCallback()
            val intent = Intent(applicationContext, getActivityEndpoint(isExternalSource)).apply {
                action = "com.bralevo.unified.DEEP_LINK_OPEN"
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity; CLEAR_TOP brings an existing instance of the
                // endpoint to the top.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                data = uri
                bundle?.let { putExtras(it) }
                // Read back by Intent.isExternalDeepLinkSource, which uses the same key.
                putExtra(IS_EXTERNAL_DEEP_LINK_SOURCE, isExternalSource)
            }
            applicationContext.startActivity(intent)
        }
    }

    fun isLaunchAppLink(uri: Uri): Boolean = uri.host == "launchapp" && uri.getQueryParameter("appid") != null

    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            applicationContext.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e(TAG, e.message)
            false
        }
    }

    fun launchApp(packageName: String?) {
        val pm: PackageManager = applicationContext.packageManager
        val intent = pm.getLaunchIntentForPackage(packageName.orEmpty())
        if (intent != null) {
            val resolveInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            // The app starts only when at least one activity resolves the launch intent; otherwise
            // nothing happens. The toast appears only when there is no launch intent at all.
            if (resolveInfoList.size > 0) {
                applicationContext.startActivity(intent)
            }
        } else {
            Toast.makeText(applicationContext, "Application not found", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The login flag is true if either the command requires it or the caller asked for it; for
     * example, a deposit link from a logged-out user gives true even when showLogin is false.
     */
    override fun prepareDeepLinkAction(
        command: Uri,
        showLogin: Boolean,
        isTrustedSource: Boolean,
        intent: Intent?,
    ) = DeepLinkAction(
        shouldShowLogin(command) || showLogin,
        command,
        isTrustedSource,
        intent
    )

    /**
     * Order matters: a logged-in user never gets the login flag, not even for deposit links. For a
     * logged-out user, a last path segment of deposit, or a login_is_required value that parses as
     * true after trimming (" TRUE " counts), gives true; a missing value or any other value gives
     * false.
     */
    fun shouldShowLogin(command: Uri): Boolean {
        return when {
            middle.userService.getUserState().isLoggedIn -> false
            command.lastPathSegment == "deposit" -> true
            command.getQueryParameter("login_is_required")?.trim()?.toBoolean() ?: false -> true
            else -> false
        }
    }

    override fun setActionFromTrustedSource(command: Uri) {
        // Leaves showLogin and intent to the defaults declared by DeepLinkNavigator, so the
        // command's own rules and those defaults set the flag.
        pendingDeepLink = prepareDeepLinkAction(command, isTrustedSource = true)
        Logger.d(TAG, "$pendingDeepLink")
    }

    /**
     * Each trusted action overwrites it; nothing in this class resets it.
     */
    override var pendingDeepLink: DeepLinkAction? = null

    /**
     * Subclasses choose the activity that receives validated links, and may pick a different one
     * for external sources.
     */
    abstract fun getActivityEndpoint(isExternalSource: Boolean): Class<*>
}
