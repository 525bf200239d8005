package com.lorsatro.android.framework.listeners;

import com.lorsatro.android.core.model.AcquiredAsset;
import com.lorsatro.android.core.model.User;

/**
 * A listener interface for triggers when a user achieves a trophy.
 */
public interface AchievedTrophyLorsaTroUserListener extends LorsaTroUserListener {
    /**
     * Triggered when a trophy is awarded for a specific action.
     *
     * @param user  The relevant user.
     * @param asset The acquired trophy.
     */
    void onAchievedTrophy(User user, AcquiredAsset asset);
}
