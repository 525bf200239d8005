/*
 * Base for single-action htcmd handlers that also need the analytics object, which it exposes to
 * subclasses.
 */
package com.bralevo.htcmd

import com.bralevo.middle.analytics.Analytics
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler

abstract class HtcmdAnalyticsEventHandler constructor(
    action: String,
    val analytics: Analytics
) : HtcmdCommandEventHandler(
    action
)
