/*
 * Answers the "openSelectStateScreen" command by starting the selector activity with the intent
 * built for a region change. Command parameters are never read.
 */
package com.bralevo.htcmd

import android.content.Context
import com.bralevo.singleapp.SingleAppSelectorActivity
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler

/**
 * Redirect to a selector activity in region change state.
 */
class HtcmdOpenSelectStateHandler(
    private val context: Context
) : HtcmdCommandEventHandler("openSelectStateScreen") {
    override fun onCommand(command: Htcmd) {
        context.startActivity(SingleAppSelectorActivity.createIntentOnRegionChange(context))
    }
}
