/*
 * Settings record built by Jackson that holds the fields declared by CurrencySettings; each field
 * is set once by the creator and never changed. equals, hashCode and toString cover all nine
 * fields, and every comparison handles null.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
class CurrencySettingsImpl implements CurrencySettings
{
    /**
     * Boxed, but always assigned from a primitive parameter, so it is never null here; equals and
     * hashCode still check it for null like the other fields.
     */
    private final Boolean               active;
    private final Date                  created_at;
    private final Date                  updated_at;
    /**
     * Stored as given; getCustomData returns this same instance rather than a copy, so callers can
     * change it.
     */
    private final Map<String, Object>   customData;
    private final String                description;
    private final String                description_html;
    private final String                id;
    private final String                imageURL;
    private final String                name;

    @JsonCreator
    public CurrencySettingsImpl(
            @JsonProperty("_id") String id,
            @JsonProperty("name") String name,
            @JsonProperty("description") String description,
            @JsonProperty("description_html") String description_html,
            @JsonProperty("active") boolean active,
            @JsonProperty("created_at") Date createdAt,
            @JsonProperty("updated_at") Date updatedAt,
            @JsonProperty("preset_image") String imageURL,
            @JsonProperty("custom") Map<String, Object> customData)
    {
        super();
        this.id = id;
        this.name = name;
        this.description = description;
        this.description_html = description_html;
        this.active = active;
        this.created_at = createdAt;
        this.updated_at = updatedAt;
        this.imageURL = imageURL;
        this.customData = customData;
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
            CurrencySettingsImpl other = (CurrencySettingsImpl) obj;

            // Compares the fields in turn and returns false at the first mismatch; two nulls count
            // as equal, one null as unequal.
            if(id != null ? !id.equals(other.id) : other.id != null)
            {
                return false;
            }
            else if(name != null ? !name.equals(other.name) : other.name != null)
            {
                return false;
            }
            else if(description != null ? !description.equals(other.description) : other.description != null)
            {
                return false;
            }
            else if(description_html != null ? !description_html.equals(other.description_html) : other.description_html != null)
            {
                return false;
            }
            else if(active != null ? !active.equals(other.active) : other.active != null)
            {
                return false;
            }
            else if(created_at != null ? !created_at.equals(other.created_at) : other.created_at != null)
            {
                return false;
            }
            else if(updated_at != null ? !updated_at.equals(other.updated_at) : other.updated_at != null)
            {
                return false;
            }
            else if(imageURL != null ? !imageURL.equals(other.imageURL) : other.imageURL != null)
            {
                return false;
            }
            else
            {
                // Map equality compares entries, so custom data with the same keys and values
                // matches whatever the map's class.
                return customData != null ? customData.equals(other.customData) : other.customData == null;
            }
        }
    }


    @Override
    public Date getCreatedAt()
    {
        return created_at;
    }


    @Override
    public Map<String, Object> getCustomData()
    {
        return customData;
    }


    @Override
    public String getDescription()
    {
        return description;
    }


    @Override
    public String getDescriptionHtml()
    {
        return description_html;
    }


    @Override
    public String getID()
    {
        return id;
    }


    @Override
    public String getImageURL()
    {
        return imageURL;
    }


    @Override
    public String getName()
    {
        return name;
    }


    @Override
    public Date getUpdatedAt()
    {
        return updated_at;
    }


    @Override
    public int hashCode()
    {
        // Combines the nine fields with the multiplier 31 in the same order equals compares them,
        // each null adding 0, so equal instances hash equally.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (description_html != null ? description_html.hashCode() : 0);
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (created_at != null ? created_at.hashCode() : 0);
        result = 31 * result + (updated_at != null ? updated_at.hashCode() : 0);
        result = 31 * result + (imageURL != null ? imageURL.hashCode() : 0);
        result = 31 * result + (customData != null ? customData.hashCode() : 0);
        return result;
    }


    @Override
    public boolean isActive()
    {
        // Unboxing cannot throw, because the constructor always stores a non-null value.
        return active;
    }


    @Override
    public String toString()
    {
        // The dates print through Date.toString in the JVM's default time zone, not in the UTC
        // format used for JSON.
        return "CurrencySettingsImpl" + "{id='" + id + '\'' + ", name='" + name + '\'' + ", description='" + description + '\'' + ", description_html='" + description_html + '\'' + ", active=" + active + ", created_at=" + created_at + ", updated_at=" + updated_at + ", imageURL='" + imageURL + '\'' + ", customData=" + customData + '}';
    }
}
