/*
 * Pairs the bingo details screen's view and presenter: the view shows detail text and timer ticks,
 * and the presenter starts the timer and exposes the game.
 */
package com.bralevo.unified.bingo;

import com.bralevo.middle.bingolobby.BingoGameDomain;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BingoDetailsContract {

    interface View extends BaseBingoView, TimerListener {

        void showDetailInfo(@NotNull String content);

        void onFinishTicking();
    }

    interface Presenter extends BaseBingoPresenter {

        void runGame();

        void startTimer();

        @Nullable
        BingoGameDomain getData();
    }
}
