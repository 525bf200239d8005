package com.lorsatro.android.framework.listeners;

import com.lorsatro.android.core.model.Badge;
import com.lorsatro.android.core.model.User;

import java.util.Collection;

/**
 * A listener interface for triggers when a user achieves badges.
 */
public interface BadgeLorsaTroUserListener extends LorsaTroUserListener {
    /**
     * Triggered when a badge or multiple badges are achieved.
     *
     * @param user   The relevant user.
     * @param badges A collection of awarded badges.
     */
    void onAchievedBadges(User user, Collection<Badge> badges);
}
