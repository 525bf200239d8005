/*
 * Declares the callbacks a presenter handles for game tiles on top of the header presenter: info,
 * play for fun or for real, play, favourite and download control, each given the tile's
 * LobbyGameInfo.
 */
package com.bralevo.unified.common;

import com.bralevo.unified.commons.model.LobbyGameInfo;
import com.bralevo.unified.header.HeaderContract;
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PresenterWithGameItem extends HeaderContract.Presenter {

    /**
     * The tile view argument may be null, so handlers must cope without one.
     */
    void onGameInfoClicked(@NotNull LobbyGameInfo game, @Nullable IGameItemView additionalData);

    void onIconGameInfoClicked(@NotNull LobbyGameInfo game, @Nullable IGameItemView additionalData);

    void onPlayForFunClicked(@NotNull LobbyGameInfo game, @Nullable IGameItemView additionalData);

    void onPlayForRealClicked(@NotNull LobbyGameInfo game, @Nullable IGameItemView additionalData);

    /**
     * Takes the favourite flag along with the game, but no tile view, unlike the click callbacks.
     */
    void onFavoriteClicked(@NotNull LobbyGameInfo game, boolean isFav);

    void downloadGame(@NotNull LobbyGameInfo game);

    void cancelDownload(@NotNull LobbyGameInfo game);

    void pauseDownload(@NotNull LobbyGameInfo game);

    /**
     * Overloaded: this form has no view, and the next takes an optional IGameItemView.
     */
    void gameItemClicked(@NotNull LobbyGameInfo game);

    void gameItemClicked(@NotNull LobbyGameInfo game, @Nullable IGameItemView additionalData);

    void onPlayGameClicked(@NotNull LobbyGameInfo game, @Nullable IGameItemView additionalData);
}
