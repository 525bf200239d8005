package com.bralevo.unified.commons.analytics;

/**
 * For fragments triggering analytics screen tracker events
 */
public interface ScreenAnalyticsFragment {
    /**
     * Called when the fragment's screen opens, to send the screen event to analytics.
     */
    void onScreenOpened();
}
