/*
 * Read-only description of a game level with custom data, texts, image files, an ordinal number
 * and a point value; Jackson reads it as LevelImpl, mapping the JSON "number" key to
 * getOrdinalNumber and "file" to ImageFiles.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonDeserialize(as = LevelImpl.class)
public interface Level extends LorsaTroObject{
    @JsonProperty("custom")
    Map<String,Object> getCustomData();

    @JsonProperty("description")
    String getDescription();

    @JsonProperty("id")
    String getID();

    @JsonProperty("file")
    ImageFiles getImageFiles();

    @JsonProperty("name")
    String getName();

    @JsonProperty("number")
    int getOrdinalNumber();

    @JsonProperty("points")
    long getPoints();
}
