package com.lorsatro.android.framework.listeners;

import com.lorsatro.android.core.model.BadgeProgressMap;
import com.lorsatro.android.core.model.User;

/**
 * A listener interface for triggers when a badge progress state is changed, i.e: when a some part of it is updated.
 */
public interface BadgeProgressLorsaTroUserListener extends LorsaTroUserListener {
    /**
     * Triggered when a badge progress state is changed, i.e: when a some part of it is updated.
     *
     * @param user          The relevant user.
     * @param badgeProgress the {@link BadgeProgressMap}
     */
    void onBadgeProgressUpdate(User user, BadgeProgressMap badgeProgress);
}
