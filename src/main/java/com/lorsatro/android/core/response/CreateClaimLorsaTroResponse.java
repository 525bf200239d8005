/*
 * Describes the reply to creating a claim: the rewards still available and, under "data", the
 * claimed reward; @JsonDeserialize makes Jackson build CreateClaimLorsaTroResponseImpl whenever
 * this interface is the target type.
 */
package com.lorsatro.android.core.response;

import com.lorsatro.android.core.model.AvailableReward;
import com.lorsatro.android.core.model.Reward;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonDeserialize(as = CreateClaimLorsaTroResponseImpl.class)
public interface CreateClaimLorsaTroResponse extends LorsaTroResponse {

    @JsonProperty("available_rewards")
    List<AvailableReward> getAvailableRewards();

    @JsonProperty("data")
    Reward getReward();
}
