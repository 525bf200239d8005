package com.lorsatro.android.framework.listeners;

import com.lorsatro.android.core.model.Badge;
import com.lorsatro.android.core.model.Reward;
import com.lorsatro.android.core.model.User;

/**
 * A listener interface for triggers when a new {@link Reward} becomes available for claim.
 */
public interface NewRewardAvailableLorsaTroUserListener extends LorsaTroUserListener {
    /**
     * Triggered when a new {@link Reward} is available.
     *
     * @param user           The relevant user.
     * @param newReward      the {@link Reward} that is available for claim.
     * @param badge  The {@link Badge} related to the {@link  Reward}.
     */
    void onNewRewardAvailableForClaim(User user, Reward newReward, Badge badge);
}
