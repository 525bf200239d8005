/*
 * Reward model built by Jackson, which turns the incoming list of data entries into a map keyed by
 * each entry's id. getStringByName, getNumberByName and getArrayByName each find an entry by its
 * name through getDataByName, then cast or parse its value. The parent id, parent type and
 * resolved RewardType are filled in later through setters. claim passes this reward to the user
 * returned by LorsaTro.getLoggedInUser().
 */
package com.lorsatro.android.core.model;

import com.lorsatro.android.core.LorsaTroCallback;
import com.lorsatro.android.core.response.CreateClaimLorsaTroResponse;
import com.lorsatro.android.framework.LorsaTro;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
final class RewardImpl implements Reward {

    private final String id;
    private final String name;
    private final String description;
    private final String type;
    private final int amount;
    private final String rewardTypeID;
    private Map<String, RewardData> rewardDataMap;
    private String parentId;
    private Reward.RewardParentType parentType;

    /**
     * Stays null until setRewardType is called. Because it is part of equals and hashCode, setting
     * it changes the reward's hash, and two rewards from identical JSON stop being equal if only
     * one of them has it set.
     */
    private RewardType rewardTypeObject = null;

    @JsonCreator
    public RewardImpl(@JsonProperty("_id") final String id,
                      @JsonProperty("name") final String name,
                      @JsonProperty("description") final String description,
                      @JsonProperty("claim_type") final String type,
                      @JsonProperty("amount") final int amount,
                      @JsonProperty("reward_type") final String rewardTypeID,
                      @JsonProperty("data") final List<RewardData> data) {

        this.id = id;
        this.name = name;
        this.description = description;
        this.type = type;
        this.amount = amount;
        this.rewardTypeID = rewardTypeID;
        // Built only once, here; no method in this class replaces the map afterwards.
        this.rewardDataMap = rewardsDataListToMap(data);
    }

    /**
     * A null or empty list gives Collections.emptyMap(); otherwise the entries go into a HashMap
     * sized to the list and keyed by id. When ids repeat, the later entry replaces the earlier
     * one, so two entries with id "a" leave only the second.
     */
    private Map<String, RewardData> rewardsDataListToMap(List<RewardData> list) {

        Map<String, RewardData> rewardDataMap;

        if (list != null && !list.isEmpty()) {
            rewardDataMap = new HashMap<>(list.size());
            for (RewardData rewardData : list) {
                rewardDataMap.put(rewardData.getID(), rewardData);
            }
        } else {
            rewardDataMap = Collections.emptyMap();
        }
        return rewardDataMap;
    }

    @Override
    public void claim() {
        // The no-callback form hands this reward to the logged-in user's claim method; the
        // callback form below does the same and also passes the callback on.
        LorsaTro.getLoggedInUser().claim((this));
    }

    @Override
    public void claim(LorsaTroCallback<CreateClaimLorsaTroResponse> base) {
        LorsaTro.getLoggedInUser().claim(this, base);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RewardImpl reward = (RewardImpl) o;

        if (amount != reward.amount) return false;
        if (id != null ? !id.equals(reward.id) : reward.id != null) return false;
        if (name != null ? !name.equals(reward.name) : reward.name != null) return false;
        if (description != null ? !description.equals(reward.description) : reward.description != null)
            return false;
        if (type != null ? !type.equals(reward.type) : reward.type != null) return false;
        if (rewardTypeID != null ? !rewardTypeID.equals(reward.rewardTypeID) : reward.rewardTypeID != null)
            return false;
        // Map equality compares the entries through their own equals. For RewardDataImpl entries,
        // that compares values by their text.
        if (rewardDataMap != null ? !rewardDataMap.equals(reward.rewardDataMap) : reward.rewardDataMap != null)
            return false;
        return rewardTypeObject != null ? rewardTypeObject.equals(reward.rewardTypeObject) : reward.rewardTypeObject == null;
    }

    @Override
    public int getAmount() {
        return amount;
    }

    @Override
    public ArrayList<String> getArrayByName(String name) {
        ArrayList<String> rewardArrays = null;

        RewardData rewardData = getDataByName(name);
        if (rewardData != null) {
            // The value must really be an ArrayList, or a ClassCastException is thrown. A name
            // with no matching entry returns null.
            rewardArrays = (ArrayList<String>) rewardData.getValue();
        }
        return rewardArrays;
    }

    @Override
    public Map<String, RewardData> getData() {
        return rewardDataMap;
    }

    /**
     * Searches by each entry's name, not by the id used as the map key, so every call scans the
     * values one by one. If names repeat, the first match in HashMap order wins. A null or empty
     * map gives null.
     */
    @Override
    public RewardData getDataByName(String name) {
        RewardData rewardDataRet = null;
        if (rewardDataMap != null && !rewardDataMap.isEmpty()) {

            for (RewardData rewardData : rewardDataMap.values()) {

                String rewardName = rewardData.getName();
                if (rewardName.equals(name)) {
                    rewardDataRet = rewardData;
                    break;
                }
            }
        }
        return rewardDataRet;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getNumberByName(String name) {

        // Returns 0 when no entry has this name, so a missing entry looks the same as one whose
        // value is "0".
        int rewardNumber = 0;

        RewardData rewardData = getDataByName(name);
        if (rewardData != null) {
            // The value must be a String holding a whole number; for example, "25" gives 25. A
            // value like "2.5" throws NumberFormatException, and a non-String value throws
            // ClassCastException.
            rewardNumber = Integer.parseInt((String) rewardData.getValue());
        }
        return rewardNumber;

    }

    @Override
    public String getParentID() {
        return parentId;
    }

    @Override
    public RewardParentType getParentType() {
        return parentType;
    }

    @Override
    public RewardType getRewardType() {
        return rewardTypeObject;
    }

    @Override
    public String getRewardTypeID() {
        return rewardTypeID;
    }

    @Override
    public String getStringByName(String name) {
        String rewardString = null;

        RewardData rewardData = getDataByName(name);
        if (rewardData != null) {
            // The value must be a String or null. A name with no matching entry returns null.
            rewardString = (String) rewardData.getValue();
        }
        return rewardString;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + amount;
        result = 31 * result + (rewardTypeID != null ? rewardTypeID.hashCode() : 0);
        result = 31 * result + (rewardDataMap != null ? rewardDataMap.hashCode() : 0);
        result = 31 * result + (rewardTypeObject != null ? rewardTypeObject.hashCode() : 0);
        return result;
    }

    /**
     * The parent id and parent type take no part in equals, hashCode or toString.
     */
    public void setParentId(String claimId) {
        this.parentId = claimId;
    }

    public void setParentType(RewardParentType parentType) {
        this.parentType = parentType;
    }

    /**
     * Unlike the two parent setters, this method is not on the Reward interface, so the caller
     * needs a RewardImpl reference to use it.
     */
    public void setRewardType(RewardType rewardType) {
        this.rewardTypeObject = rewardType;
    }

    @Override
    public String toString() {
        return "RewardImpl{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", type='" + type + '\'' +
                ", amount=" + amount +
                ", rewardTypeID='" + rewardTypeID + '\'' +
                ", rewardDataMap=" + rewardDataMap +
                ", rewardTypeObject=" + rewardTypeObject +
                '}';
    }
}
