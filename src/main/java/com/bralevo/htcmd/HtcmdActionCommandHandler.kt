/*
 * Handles the command action. The command's message field holds JSON that Gson parses into an
 * HtcmdMessage, which is then passed to the executor supplied through the constructor.
 */
package com.bralevo.htcmd

import com.google.gson.Gson
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler
import com.bralevo.unified.commons.webkit.HtcmdMessage

class HtcmdActionCommandHandler constructor(
    private val execute: (HtcmdMessage) -> Unit
) : HtcmdCommandEventHandler(
    ACTION_NAME
) {
    override fun onCommand(command: Htcmd) {
        Gson().fromJson(
            command.get("message"),
            HtcmdMessage::class.java
        ).let { execute.invoke(it!!) }
    }

    private companion object {
        const val ACTION_NAME = "command"
    }
}
