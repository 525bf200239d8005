/*
 * Single-method contract for starting a game from the values in a LaunchGameParams object.
 */
package com.bralevo.unified.navigation;

import com.bralevo.unified.commons.game.LaunchGameParams;

import org.jetbrains.annotations.NotNull;

public interface GameRunnerNavigator {

    void runGame(@NotNull LaunchGameParams gameParams);
}
