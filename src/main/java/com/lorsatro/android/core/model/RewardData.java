/*
 * A single named data entry of a reward with an id, a name and an untyped value. Jackson builds it
 * as RewardDataImpl and ignores unknown JSON keys.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as = RewardDataImpl.class)
public
interface RewardData extends LorsaTroObject {

    @JsonProperty("id")
    String getID();

    @JsonProperty("name")
    String getName();

    @JsonProperty("value")
    Object getValue();
}
