/*
 * Currency record built by Jackson; its four numeric fields are final, and only the name can be
 * changed, through setName. equals and hashCode cover all five fields. toString passes the long
 * total to LongSuffixBuilder, which appends it and the closing brace.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
final class CurrencyImpl implements Currency
{
    private final int       amount;
    private final int       amount_received;
    private final int       multiplier;
    private final long      player_total;
    /**
     * Not final because setName replaces it; renaming an instance that is held in a hash-based
     * collection changes its hash code.
     */
    private String          name;

    @JsonCreator
    public CurrencyImpl(@JsonProperty("name") String name, @JsonProperty("amount") int amount,
                        @JsonProperty("amount_received") int amount_received, @JsonProperty("multiplier") int multiplier,
                        @JsonProperty("player_total") long player_total)
    {
        this.name = name;
        this.amount = amount;
        this.amount_received = amount_received;
        this.multiplier = multiplier;
        this.player_total = player_total;

    }

    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
        {
            return true;
        }
        else if(obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        else
        {
            CurrencyImpl other = (CurrencyImpl) obj;

            // The numeric fields are compared first with ==, and the name last, where two nulls
            // count as equal.
            if(amount != other.amount)
            {
                return false;
            }
            else if(amount_received != other.amount_received)
            {
                return false;
            }
            else if(multiplier != other.multiplier)
            {
                return false;
            }
            else if(player_total != other.player_total)
            {
                return false;
            }
            else
            {
                return name != null ? name.equals(other.name) : other.name == null;
            }
        }
    }


    @Override
    public int getAmount()
    {
        return amount;
    }


    @Override
    public int getAmountReceived()
    {
        return amount_received;
    }


    @Override
    public int getMultiplier()
    {
        return multiplier;
    }


    @Override
    public String getName()
    {
        return name;
    }


    @Override
    public long getPlayerTotal()
    {
        return player_total;
    }


    @Override
    public int hashCode()
    {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + amount;
        result = 31 * result + amount_received;
        result = 31 * result + multiplier;
        // Folds the 64-bit total into an int by XOR of its high and low halves; for example, a
        // total of 5 contributes 5 ^ 0 = 5.
        result = 31 * result + (int) (player_total ^ (player_total >>> 32));
        return result;
    }


    @Override
    public void setName(String name)
    {
        this.name = name;
    }


    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("CurrencyImpl");
        builder.append("{name='").append(name).append("'");
        builder.append(", amount=").append(amount);
        builder.append(", amount_received=").append(amount_received);
        builder.append(", multiplier=").append(multiplier);
        builder.append(", player_total=");
        // LongSuffixBuilder appends the total and '}' and returns the whole built string.
        return LongSuffixBuilder.build(builder, player_total, '}');
    }
}
