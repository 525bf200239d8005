/*
 * Base bingo presenter: header and timer-finish handling plus starting a game that may be null.
 */
package com.bralevo.unified.bingo;

import com.bralevo.middle.bingolobby.BingoGameDomain;
import com.bralevo.unified.header.HeaderContract;

import org.jetbrains.annotations.Nullable;

public interface BaseBingoPresenter extends HeaderContract.Presenter, TimerFinishListener {
    void runGame(@Nullable final BingoGameDomain game);
}
