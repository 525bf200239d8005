/*
 * Opens the shop or map page for a toaster action. urlFor builds the URL on the IO dispatcher, and
 * the activity receives it through whichever navigation interface it implements. An analytics
 * event is then sent. Failures, cancellation included, are logged and never thrown.
 */
package com.bralevo.unified.dialogs.toaster

import android.app.Activity
import com.bralevo.middle.features.toastermessage.OpenShop
import com.bralevo.middle.features.toastermessage.ToasterAction
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.transit.TransitAction
import com.bralevo.unified.commons.transit.TransitActivity
import com.bralevo.unified.commons.webkit.ExternalPageNavigator
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal suspend fun ToasterDelegate.launchShopAction(activity: Activity, action: ToasterAction, logger: Logger) {
    runCatching {
        // The added Job() replaces the caller's job for this block, so the lookup does not run as
        // its child.
        val url = withContext(Dispatchers.IO + Job()) { urlFor(action) }
        // An activity of neither type opens nothing, but the event below is still sent.
        when (activity) {
            is ExternalPageNavigator ->
                activity.openUrl(
                    ExternalPageParams(url = url)
                )
            is TransitActivity -> {
                activity.transitAction(
                    if (action is OpenShop)
                        TransitAction.OpenShopTransitAction(url)
                    else
                        TransitAction.OpenMapTransitAction(url)
                )
            }

        }
        // Reached only when URL lookup and navigation did not throw.
        middleLayer.analytics.sendEvent(Events.just("shop_opened").withPlaceholder("{shop_source}", "engagement_msg"))
    }.onFailure {
        // Cancellation is logged with the calling class, not rethrown
        if (it is CancellationException)
            logger.exception(CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, it))
        else
            logger.exception(it)
    }
}
