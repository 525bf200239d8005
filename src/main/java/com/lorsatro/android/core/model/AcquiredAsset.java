package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

/**
 * An asset the user holds, with how many times it was acquired and when last. Jackson builds
 * AcquiredAssetImpl whenever it is asked for an AcquiredAsset.
 */
@JsonDeserialize(as = AcquiredAssetImpl.class)
public interface AcquiredAsset extends LorsaTroObject {

    @JsonProperty("id")
    String getID();

    @JsonProperty("amount")
    int getAmount();

    @JsonProperty("last")
    Date getLastAcquired();
}
