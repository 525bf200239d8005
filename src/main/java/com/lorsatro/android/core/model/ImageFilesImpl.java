/*
 * Holds an image URL, a thumbnail URL and a preset image, built either by Jackson from a JSON
 * object or directly from three strings; equality and hashing cover all three.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown=true)
final class ImageFilesImpl implements ImageFiles {
    private final String imageURL;
    private final String thumbnailURL;
    private String presetImage;
    /**
     * The thumbnail URL comes from the "url" entry inside the nested "thumb" object, e.g.
     * {"url":"a.png","thumb":{"url":"a_t.png"}} gives thumbnail a_t.png; a missing "thumb" or
     * inner "url" gives null, and a non-string inner "url" throws ClassCastException. This path
     * never sets presetImage, so it stays null.
     */
    @JsonCreator
    public ImageFilesImpl(
            @JsonProperty("url") String imageURL,
            @JsonProperty("thumb") Map<String,Object> thumbData) {
        this.imageURL = imageURL;
        if (thumbData != null) {
            this.thumbnailURL = (String) thumbData.get("url");
        } else {
            thumbnailURL = null;
        }
    }

    public ImageFilesImpl(String imageURL, String thumbnailURL, String presetImage) {
        this.imageURL = imageURL;
        this.thumbnailURL = thumbnailURL;
        this.presetImage = presetImage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Checking against ImageFilesImpl.class matches getClass() here because the class is
        // final.
        if (o == null || ImageFilesImpl.class != o.getClass()) return false;
        ImageFilesImpl that = (ImageFilesImpl) o;
        if (imageURL != null ? !imageURL.equals(that.imageURL) : that.imageURL != null)
            return false;
        if (thumbnailURL != null ? !thumbnailURL.equals(that.thumbnailURL) : that.thumbnailURL != null)
            return false;
        return presetImage != null ? presetImage.equals(that.presetImage) : that.presetImage == null;
    }

    @Override
    public String getImageURL() {
        return imageURL;
    }

    @Override
    public String getPresetImage() {
        return presetImage;
    }

    @Override
    public String getThumbnailImageURL() {
        return thumbnailURL;
    }

    @Override
    public int hashCode() {
        int result = imageURL != null ? imageURL.hashCode() : 0;
        result = 31 * result + (thumbnailURL != null ? thumbnailURL.hashCode() : 0);
        result = 31 * result + (presetImage != null ? presetImage.hashCode() : 0);
        return result;
    }
}
