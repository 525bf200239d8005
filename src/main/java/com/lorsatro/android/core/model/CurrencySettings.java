/*
 * Read-only settings for a currency: an id taken from "_id", a name, plain and HTML descriptions,
 * an image reference, free-form custom data, an active flag, and creation and update times.
 * Jackson deserializes it as CurrencySettingsImpl. Both dates are written as UTC strings with a
 * literal Z and are left out of the output when null.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as = CurrencySettingsImpl.class)
public interface CurrencySettings extends LorsaTroObject
{
    @JsonProperty("created_at")
    @JsonFormat(locale = "en", pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING, timezone = "UTC")
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    Date getCreatedAt();

    @JsonProperty("custom")
    Map<String, Object> getCustomData();

    @JsonProperty("description")
    String getDescription();

    @JsonProperty("description_html")
    String getDescriptionHtml();

    @JsonProperty("_id")
    String getID();

    /**
     * Bound to the "preset_image" field, not to a field named after the getter.
     */
    @JsonProperty("preset_image")
    String getImageURL();

    @JsonProperty("name")
    String getName();

    @JsonProperty("updated_at")
    @JsonFormat(locale = "en", pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING, timezone = "UTC")
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    Date getUpdatedAt();


    @JsonProperty("active")
    boolean isActive();
}
