/*
 * Describes a claimable reward as read from JSON. Jackson builds any Reward as RewardImpl, and the
 * annotated getters name the JSON keys, including _id, claim_type and reward_type. Besides the
 * JSON fields, it offers lookups into named data entries, claiming with or without a callback, and
 * a parent id and parent type that are set after construction.
 */
package com.lorsatro.android.core.model;

import com.lorsatro.android.core.LorsaTroCallback;
import com.lorsatro.android.core.response.CreateClaimLorsaTroResponse;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.Map;

@JsonDeserialize(as = RewardImpl.class)
public interface Reward extends LorsaTroObject {

    void claim();

    void claim(LorsaTroCallback<CreateClaimLorsaTroResponse> successCallback);

    @JsonProperty("amount")
    int getAmount();

    ArrayList<String> getArrayByName(String name);

    Map<String, RewardData> getData();

    RewardData getDataByName(String name);

    @JsonProperty("description")
    String getDescription();

    @JsonProperty("_id")
    String getID();

    @JsonProperty("name")
    String getName();

    int getNumberByName(String name);

    String getParentID();

    RewardParentType getParentType();

    RewardType getRewardType();

    @JsonProperty("reward_type")
    String getRewardTypeID();

    String getStringByName(String name);

    @JsonProperty("claim_type")
    String getType();

    void setParentId(String claimId);

    void setParentType(RewardParentType parentType);

    enum RewardParentType {
        REWARD_PARENT_TYPE_BADGE,
        REWARD_PARENT_TYPE_ASSET
    }

}
