/*
 * Read-only view of a currency amount, deserialized as CurrencyImpl: its name, amount, amount
 * received, multiplier, and the player's running total as a long. setName is the only mutator,
 * bound to the same "name" field.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as = CurrencyImpl.class)
public interface Currency extends LorsaTroObject
{
    @JsonProperty("amount")
    int getAmount();

    @JsonProperty("amount_received")
    int getAmountReceived();

    @JsonProperty("multiplier")
    int getMultiplier();

    @JsonProperty("name")
    String getName();

    @JsonProperty("player_total")
    long getPlayerTotal();

    @JsonProperty("name")
    void setName(String name);
}
