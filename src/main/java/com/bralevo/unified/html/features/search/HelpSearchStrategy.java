/*
 * Adds a web view search injection step to help search event handling.
 */
package com.bralevo.unified.html.features.search;

import com.bralevo.gameplatform.overlay.view.game.HelpSearchEventListener;

public interface HelpSearchStrategy extends HelpSearchEventListener {
    void injectSearchIntoWebView();
}
