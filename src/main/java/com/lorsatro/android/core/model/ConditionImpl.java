/*
 * Immutable value, built by Jackson, holding a condition's id, type and description. equals,
 * hashCode and toString all use these three fields, so two instances read from identical JSON
 * compare equal and hash alike.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
final class ConditionImpl implements Condition
{
    private final String ID;
    private final String type;
    private final String description;

    @JsonCreator
    public ConditionImpl(@JsonProperty("id") String id, @JsonProperty("type") String type, @JsonProperty("description") String description)
    {
        super();
        this.ID = id;
        this.type = type;
        this.description = description;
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
            ConditionImpl other = (ConditionImpl) obj;

            // equals and hashCode need a non-null ID, while type and description may be null, and
            // two nulls count as equal.
            if(!ID.equals(other.ID))
            {
                return false;
            }
            else if(type != null ? !type.equals(other.type) : other.type != null)
            {
                return false;
            }
            else
            {
                return description != null ? description.equals(other.description) : other.description == null;
            }
        }
    }


    @Override
    public String getDescription()
    {
        return description;
    }


    @Override
    public String getID()
    {
        return ID;
    }


    @Override
    public String getType()
    {
        return type;
    }


    @Override
    public int hashCode()
    {
        // Combines ID, type and description with the multiplier 31, the same fields equals
        // compares; a null type or description adds 0.
        int result = ID.hashCode();
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }


    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("ConditionImpl");
        builder.append("{id='").append(ID).append("'");
        builder.append(", type='").append(type).append("'");
        builder.append(", description='");
        builder.append(description).append("'}");
        return builder.toString();
    }
}
