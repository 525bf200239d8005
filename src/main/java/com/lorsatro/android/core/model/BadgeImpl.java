package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;
import java.util.Collections;

/**
 * Immutable apart from the rewards, which the constructor tags with this badge as their parent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
final class BadgeImpl implements Badge {
    private final String id;
    private final Collection<Reward> rewards;
    private final boolean segmented;

    @JsonCreator
    public BadgeImpl(@JsonProperty("_id") String id,
                     @JsonProperty("rewards") Collection<Reward> rewards,
                     @JsonProperty("segmented") boolean segmented) {
        this.id = id;
        if (rewards != null) {
            for (Reward reward : rewards) {
                reward.setParentId(id);
                reward.setParentType(Reward.RewardParentType.REWARD_PARENT_TYPE_BADGE);
            }
        }
        this.rewards = rewards;
        this.segmented = segmented;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BadgeImpl badge = (BadgeImpl) o;
        if (segmented != badge.segmented) return false;
        if (id != null ? !id.equals(badge.id) : badge.id != null) return false;
        return rewards != null ? rewards.equals(badge.rewards) : badge.rewards == null;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public Reward getReward() {
        return hasReward() ? rewards.iterator().next() : null;
    }

    @Override
    public Collection<Reward> getRewards() {
        return rewards == null ?
            Collections.<Reward>emptyList() : Collections.unmodifiableCollection(rewards);
    }

    @Override
    public boolean hasReward() {
        return rewards != null && rewards.size() > 0;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (rewards != null ? rewards.hashCode() : 0);
        result = 31 * result + (segmented ? 1 : 0);
        return result;
    }

    @Override
    public boolean isSegmented() {
        return segmented;
    }

    @Override
    public boolean isSegmentedForUser(User user) {
        return !user.getUnavailableSegmentedBadgesIDs().contains(id);
    }

    @Override
    public String toString() {
        return "BadgeImpl{" +
            "id='" + id + '\'' +
            ", rewards=" + rewards +
            ", segmented=" + segmented +
            '}';
    }
}
