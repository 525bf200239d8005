/*
 * Immutable settings for one action type, filled by Jackson from server JSON: identity, point
 * values, display flags, tense phrases, an image URL and a list of entity schemas. Unknown keys
 * are ignored, missing numeric and boolean keys become 0 and false, and missing strings or the
 * list become null. Equality and hashing cover all eleven fields.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
class ActionSettingsImpl implements ActionSettings {
    private final String id;
    private final String name;
    /**
     * Stored as a long, so hashing folds both 32-bit halves of it.
     */
    private final long points;
    private final long pointsInterval;
    private final boolean hasLeaderboard;
    private final boolean showActivity;
    private final boolean showNotification;
    private final String pastTense;
    private final String presentProgressiveTense;
    private final String imageURL;
    /**
     * Kept as the list passed to the constructor and possibly null; the getter's view still
     * reflects later changes made to that list.
     */
    private final List<ActionableEntitySchema> entitySchemas;

    /**
     * Primitive parameters take 0 or false when their key is absent, so a points value of zero
     * cannot be told apart from a missing one.
     */
    @JsonCreator
    public ActionSettingsImpl(
            @JsonProperty("id") String id,
            @JsonProperty("name") String name,
            @JsonProperty("points") long points,
            @JsonProperty("points_interval") long pointsInterval,
            @JsonProperty("leaderboard") boolean hasLeaderboard,
            @JsonProperty("show_activity") boolean showActivity,
            @JsonProperty("notification") boolean showNotification,
            @JsonProperty("past_tense") String pastTense,
            @JsonProperty("present_progressive") String presentProgressiveTense,
            @JsonProperty("preset_image") String imageURL,
            @JsonProperty("entity_schema") List<ActionableEntitySchema> entitySchemas) {
        this.id = id;
        this.name = name;
        this.points = points;
        this.pointsInterval = pointsInterval;
        this.hasLeaderboard = hasLeaderboard;
        this.showActivity = showActivity;
        this.showNotification = showNotification;
        this.pastTense = pastTense;
        this.presentProgressiveTense = presentProgressiveTense;
        this.imageURL = imageURL;
        this.entitySchemas = entitySchemas;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ActionSettingsImpl that = (ActionSettingsImpl) o;

        // Primitive fields compare first with ==; then each object field matches only when both
        // sides are null or both are equal.
        if (points != that.points) return false;
        if (pointsInterval != that.pointsInterval) return false;
        if (hasLeaderboard != that.hasLeaderboard) return false;
        if (showActivity != that.showActivity) return false;
        if (showNotification != that.showNotification) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (pastTense != null ? !pastTense.equals(that.pastTense) : that.pastTense != null) return false;
        if (presentProgressiveTense != null ? !presentProgressiveTense.equals(that.presentProgressiveTense) : that.presentProgressiveTense != null)
            return false;
        if (imageURL != null ? !imageURL.equals(that.imageURL) : that.imageURL != null) return false;
        // Schema lists compare by List.equals: same size and equal elements in the same order.
        return entitySchemas != null ? entitySchemas.equals(that.entitySchemas) : that.entitySchemas == null;

    }

    @Override
    public List<ActionableEntitySchema> getEntitySchemas() {
        // When present, the returned list is a read-only view of the stored list, so callers cannot change it.
        return entitySchemas != null ? Collections.unmodifiableList(entitySchemas) : null;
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
    public String getPastTense() {
        return pastTense;
    }

    @Override
    public long getPoints() {
        return points;
    }

    @Override
    public long getPointsInterval() {
        return pointsInterval;
    }

    @Override
    public String getPresentProgressiveTense() {
        return presentProgressiveTense;
    }

    @Override
    public boolean hasLeaderboard() {
        return hasLeaderboard;
    }

    @Override
    public int hashCode() {
        // Starts from the id hash and folds each later field in as 31 * result + hash, with null
        // as 0, keeping the hash consistent with equals.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // A long becomes an int by XOR-ing its high 32 bits onto its low ones: points 5 gives 5,
        // while points 4294967296 (2^32) gives 1.
        result = 31 * result + (int) (points ^ (points >>> 32));
        result = 31 * result + (int) (pointsInterval ^ (pointsInterval >>> 32));
        // Each boolean adds 1 when true and 0 when false.
        result = 31 * result + (hasLeaderboard ? 1 : 0);
        result = 31 * result + (showActivity ? 1 : 0);
        result = 31 * result + (showNotification ? 1 : 0);
        result = 31 * result + (pastTense != null ? pastTense.hashCode() : 0);
        result = 31 * result + (presentProgressiveTense != null ? presentProgressiveTense.hashCode() : 0);
        result = 31 * result + (imageURL != null ? imageURL.hashCode() : 0);
        result = 31 * result + (entitySchemas != null ? entitySchemas.hashCode() : 0);
        return result;
    }

    @Override
    public boolean showActivity() {
        return showActivity;
    }

    @Override
    public boolean showNotification() {
        return showNotification;
    }

    @Override
    public String toString() {
        // The chain covers the scalar fields; the schema list is appended afterwards by its own
        // toString, and as "null" when absent.
        StringBuilder sb = new StringBuilder("ActionSettingsImpl{")
                .append("id='").append(id).append('\'')
                .append(", name='").append(name).append('\'')
                .append(", points=").append(points)
                .append(", pointsInterval=").append(pointsInterval)
                .append(", hasLeaderboard=").append(hasLeaderboard)
                .append(", showActivity=").append(showActivity)
                .append(", showNotification=").append(showNotification)
                .append(", pastTense='").append(pastTense).append('\'')
                .append(", presentProgressiveTense='").append(presentProgressiveTense).append('\'')
                .append(", imageURL='").append(imageURL).append('\'');
        sb.append(", entitySchemas=").append(entitySchemas).append('}');
        return sb.toString();
    }
}
