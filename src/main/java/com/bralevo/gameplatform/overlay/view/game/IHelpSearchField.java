package com.bralevo.gameplatform.overlay.view.game;

import android.webkit.WebView;

import org.jetbrains.annotations.NotNull;

/**
 * An interface for help search field.
 */
public interface IHelpSearchField extends WebView.FindListener {
    /**
     * Tells whether the field may be hidden right now; callers check it before hide().
     */
    boolean getCanHide();

    void show();

    void hide();

    void setHelpSearchEventListener(@NotNull HelpSearchEventListener listener);
}
