/*
 * Gives an image's full URL, thumbnail URL and preset image value; Jackson builds it as
 * ImageFilesImpl, ignoring unknown keys.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonDeserialize(as = ImageFilesImpl.class)
public interface ImageFiles {

    String getImageURL();

    String getPresetImage();

    String getThumbnailImageURL();

}
