/*
 * Callback that receives a single non-null Htcmd command.
 */
package com.bralevo.unified.commons.webkit;

import org.jetbrains.annotations.NotNull;

public interface HtcmdCommandHandler {

    void onCommand(@NotNull Htcmd command);
}
