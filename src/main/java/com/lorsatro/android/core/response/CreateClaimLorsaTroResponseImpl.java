/*
 * Package-private holder for a claim reply that passes the four base fields to
 * AbstractLorsaTroResponse and keeps the reward and the available rewards as received.
 */
package com.lorsatro.android.core.response;

import com.lorsatro.android.core.model.AvailableReward;
import com.lorsatro.android.core.model.Reward;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Unknown JSON properties are skipped rather than treated as errors.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
final class CreateClaimLorsaTroResponseImpl extends AbstractLorsaTroResponse
        implements CreateClaimLorsaTroResponse {

    private final Reward reward;
    private final List<AvailableReward> availableRewards;

    public CreateClaimLorsaTroResponseImpl(@JsonProperty("code") final int code,
                                            @JsonProperty("object") final String error,
                                            @JsonProperty("url") final String url,
                                            @JsonProperty("api") final String version,
                                            @JsonProperty("data") final Reward reward,
                                            @JsonProperty("available_rewards")
                                                final List<AvailableReward> availableRewards) {
        super(code, error, url, version);
        this.reward = reward;
        this.availableRewards = availableRewards;
    }

    /**
     * Returned unwrapped, so callers get the stored list itself, which may be null.
     */
    @Override
    public List<AvailableReward> getAvailableRewards() {
        return availableRewards;
    }

    @Override
    public Reward getReward() {
        return reward;
    }
}
