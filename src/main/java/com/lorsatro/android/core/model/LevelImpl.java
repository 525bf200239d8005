/*
 * Immutable level model that Jackson builds from JSON. The JSON constructor folds the separate
 * preset_image value into a new image-files object, then passes everything to the plain
 * constructor, which stores every value as given. Equality and hashing cover all seven fields, and
 * callers get the custom data only as a read-only view.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.Map;

/**
 * Unknown JSON keys are skipped, so extra fields in a server response do not make deserialization
 * fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
final class LevelImpl implements Level {

    private final String id;
    private final String name;
    private final String description;
    private final int ordinalNumber;
    private final long points;
    private final Map<String, Object> customData;
    private final ImageFiles imageFiles;

    /**
     * The JSON key "number" fills ordinalNumber, "custom" fills customData, and "file" fills
     * imageFiles. preset_image has no field of its own and is merged into the image files.
     */
    @JsonCreator
    public LevelImpl(@JsonProperty("id") final String id,
                     @JsonProperty("name") final String name,
                     @JsonProperty("description") final String description,
                     @JsonProperty("number") final int ordinalNumber,
                     @JsonProperty("points") final long points,
                     @JsonProperty("custom") final Map<String, Object> customData,
                     @JsonProperty("preset_image") final String presetImage,
                     @JsonProperty("file") final ImageFiles imageFiles) {

        // A new ImageFilesImpl is always built here, so on the JSON path imageFiles is never null.
        // With no "file" object, null is passed for both URLs and only the preset image is kept.
        // With one, its image and thumbnail URLs are passed along with presetImage.
        this(id, name, description, ordinalNumber, points, customData, imageFiles == null ? new ImageFilesImpl(null, null, presetImage) : new ImageFilesImpl(imageFiles.getImageURL(), imageFiles.getThumbnailImageURL(), presetImage));
    }

    /**
     * Used directly as well as by the JSON constructor. The customData map is kept by reference
     * rather than copied, and imageFiles may be null on this path.
     */
    public LevelImpl(final String id,
              final String name,
              final String description,
              final int ordinalNumber,
              final long points,
              final Map<String, Object> customData,
              final ImageFiles imageFiles) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.ordinalNumber = ordinalNumber;
        this.points = points;
        this.customData = customData;
        this.imageFiles = imageFiles;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LevelImpl level = (LevelImpl) o;

        // The primitive fields are compared first, and the reference fields after them are
        // compared null-safely.
        if (ordinalNumber != level.ordinalNumber) return false;
        if (points != level.points) return false;
        if (id != null ? !id.equals(level.id) : level.id != null) return false;
        if (name != null ? !name.equals(level.name) : level.name != null) return false;
        if (description != null ? !description.equals(level.description) : level.description != null) return false;
        if (customData != null ? !customData.equals(level.customData) : level.customData != null) return false;
        return imageFiles != null ? imageFiles.equals(level.imageFiles) : level.imageFiles == null;

    }

    @Override
    public Map<String, Object> getCustomData() {
        // Read-only view over the stored map, so changes made to the map passed in still show
        // through; a null map is returned as null.
        return customData != null ? Collections.unmodifiableMap(customData) : null;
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
    public ImageFiles getImageFiles() {
        return imageFiles;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getOrdinalNumber() {
        return ordinalNumber;
    }

    @Override
    public long getPoints() {
        return points;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + ordinalNumber;
        // Folds the 64-bit points into an int by XORing the high and low halves. For example, 5
        // gives 5, and 4294967296 (only bit 32 set) gives 1.
        result = 31 * result + (int) (points ^ (points >>> 32));
        result = 31 * result + (customData != null ? customData.hashCode() : 0);
        result = 31 * result + (imageFiles != null ? imageFiles.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the raw customData map and the imageFiles object's own toString.
        return "LevelImpl{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", ordinalNumber=" + ordinalNumber +
                ", points=" + points +
                ", customData=" + customData +
                ", imageFiles=" + imageFiles +
                '}';
    }
}
