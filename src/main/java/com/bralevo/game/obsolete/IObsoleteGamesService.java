/*
 * Declares removal of obsolete games, either one game at a given path through a coroutine-style
 * call or all games of a given technology in a plain blocking call. A nested binder hands out the
 * service instance.
 */
package com.bralevo.game.obsolete;

import com.bralevo.middle.model.game.obsolete.ObsoleteGame;
import com.bralevo.unified.commons.model.GameInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IObsoleteGamesService {
    /**
     * Lets a holder of the binder reach the service without constructing it.
     */
    interface IObsoleteGamesServiceBinder {

        /**
         * @return ObsoleteGamesService instances
         */
        @NotNull
        IObsoleteGamesService getService();
    }

    @Nullable
    Object removeGame(@NotNull final ObsoleteGame game, @NotNull final String gamePath, @NotNull final Continuation<? super Unit> continuation);

    void removeObsoleteGamesByTechnology(@NotNull final GameInfo.GameTechnology technology);
}
