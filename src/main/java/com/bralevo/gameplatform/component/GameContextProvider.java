package com.bralevo.gameplatform.component;

import com.bralevo.gameplatform.context.IGameBusyInterface;

import org.jetbrains.annotations.NotNull;

/**
 * A screen part that hosts a running game and gives access to that game's context (its code and
 * busy state).
 */
public interface GameContextProvider {

    @NotNull
    IGameBusyInterface getGameContext();
}
