/*
 * Declares a game loading screen. It has setters for the game name, code, license text and icon,
 * and scale. It takes separate launch, download and general progress values, with indeterminate
 * and visibility switches. It also covers show and hide, pause and resume, configuration changes,
 * and a close-click listener.
 */
package com.bralevo.unified.commons.game;

import android.content.res.Configuration;

import androidx.annotation.DrawableRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IGameLoadingScreenView {
    void setLicenseText(@NotNull String text);

    void setGameName(@NotNull CharSequence gameName);

    void setGameLaunchProgress(int progress);

    void setGameDownloadProgress(int progress);

    void setGame(@NotNull String gameCode);

    void setProgress(int progress);

    void setIndeterminate(boolean indeterminate);

    void setProgressVisibility(boolean visible);

    void setGameLoadingScreenListener(@Nullable GameLoadingScreenListener gameLoadingScreenListener);

    void setGameLicenseIcon(@DrawableRes int resId);

    void setScaleFactor(float scaleFactor);

    boolean isVisible();

    void setVisible(boolean param);

    void show();

    void hide();

    void hide(boolean completed);

    void onPause();

    void onResume();

    void onConfigurationChangedPublic(@NotNull Configuration newConfig);
}
