/*
 * Callback for a category's more action, given the category together with its list of lobby games.
 */
package com.bralevo.unified.main;

import com.bralevo.middle.model.Category;
import com.bralevo.unified.commons.model.LobbyGameInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface OnMoreClickListener {

    void onMoreClicked(@NotNull Category category, @NotNull List<LobbyGameInfo> games);

}
