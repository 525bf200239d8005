/*
 * Claim progress read from the JSON key "claimed". Jackson builds it as RewardProgressImpl and
 * skips unknown keys.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as = RewardProgressImpl.class)
public interface RewardProgress extends LorsaTroObject {

    @JsonProperty("claimed")
    int getClaimed();

    boolean isClaimed();
}
