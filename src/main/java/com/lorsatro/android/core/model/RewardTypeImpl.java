package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

/**
 * Reward type read from JSON; a missing properties list becomes an empty one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
final class RewardTypeImpl implements RewardType {

    private final String id;
    private final String name;
    private final String description;
    private final String imageURL;
    private final List<RewardTypeProperty> properties;
    private final boolean active;

    @JsonCreator
    public RewardTypeImpl(@JsonProperty("_id") final String id,
                          @JsonProperty("name") final String name,
                          @JsonProperty("description") final String description,
                          @JsonProperty("preset_image") final String imageURL,
                          @JsonProperty("properties") final List<RewardTypeProperty> properties,
                          @JsonProperty("active") final boolean active) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.imageURL = imageURL;
        this.properties = properties == null ? Collections.<RewardTypeProperty>emptyList() : properties;
        this.active = active;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RewardTypeImpl that = (RewardTypeImpl) o;

        if (active != that.active) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (imageURL != null ? !imageURL.equals(that.imageURL) : that.imageURL != null) return false;
        return properties.equals(that.properties);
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
    public String getImageURL() {
        return imageURL;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<RewardTypeProperty> getProperties() {
        return Collections.unmodifiableList(properties);
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (imageURL != null ? imageURL.hashCode() : 0);
        result = 31 * result + properties.hashCode();
        result = 31 * result + (active ? 1 : 0);
        return result;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public String toString() {
        return "RewardTypeImpl{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", imageURL='" + imageURL + '\'' +
                ", properties=" + properties +
                ", active=" + active +
                '}';
    }
}
