/*
 * Callback that receives the non-null URL string of a clicked link.
 */
package com.bralevo.unified.dialogs;

import org.jetbrains.annotations.NotNull;

public interface UrlClickListener {
    void onUrlClicked(@NotNull String url);
}
