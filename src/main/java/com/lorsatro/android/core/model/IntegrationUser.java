/*
 * Read-only user profile with fixed naming and contact fields plus a free-form custom data map;
 * Jackson reads and writes it only through IntegrationUserDeserializer and
 * IntegrationUserSerializer.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Map;

@JsonDeserialize(using = IntegrationUserDeserializer.class)
@JsonSerialize(using = IntegrationUserSerializer.class)
public interface IntegrationUser extends LorsaTroObject {
    Map<String,Object> getCustomData();

    String getDisplayName();

    String getEmail();

    String getFirstName();

    String getID();

    String getImageURL();

    String getLastName();

    String getName();

    String getURL();
}
