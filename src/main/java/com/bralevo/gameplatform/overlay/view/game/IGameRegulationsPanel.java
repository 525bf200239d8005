package com.bralevo.gameplatform.overlay.view.game;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * A contract for views with game regulations.
 */
public interface IGameRegulationsPanel {
    /**
     * @return Root view
     */
    @NotNull
    View getView();

    /**
     * Sets UI visibility.
     *
     * @param visibility New view visibility.
     */
    void setVisibility(int visibility);

    /**
     * Updates current amount of bet.
     *
     * @param bets Total amount of bet in minor units.
     */
    void updateBets(long bets);

    /**
     * Updates current amount of wins.
     *
     * @param wins Total amount of wins in minor units.
     */
    void updateWins(long wins);

    /**
     * Updates current amount of time spent in the game.
     *
     * @param timeLimit Time spent for the game in seconds.
     */
    void updateTimeLimit(long timeLimit);

    /**
     * Sets current currency.
     *
     * @param currency Current currency.
     */
    void setCurrency(@NotNull String currency);

    /**
     * Sets format of time.
     *
     * @param format Time format.
     */
    void setTimeFormat(@NotNull String format);

    /**
     * Updates current difference between budget and real loss.
     *
     * @param limitDifference Difference in minor units.
     */
    void updateLimitDifference(long limitDifference);

    /**
     * Updates current difference between budget and real loss.
     *
     * @param text Formatted text.
     */
    void updateLimitDifference(@NotNull String text);

    /**
     * Formats time by the format string set in setTimeFormat().
     *
     * @param time Time in seconds.
     */
    @NotNull
    String formatSecondsToDate(long time);

    /**
     * Shows or hides the limit figures (bets, wins, time, limit difference) in the panel.
     */
    void setLimitsVisibility(boolean showLimits);
}
