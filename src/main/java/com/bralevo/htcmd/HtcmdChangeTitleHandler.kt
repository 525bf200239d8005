/*
 * Handles changeTitle by passing the command's title value straight to the TitleView, with no
 * parsing or default value in between.
 */
package com.bralevo.htcmd

import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler

class HtcmdChangeTitleHandler constructor(
    private val titleView: TitleView
) : HtcmdCommandEventHandler(
    ACTION_NAME
) {
    override fun onCommand(command: Htcmd) {
        titleView.setTitle(command.get("title"))
    }

    private companion object {
        const val ACTION_NAME = "changeTitle"
    }
}
