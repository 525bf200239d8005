/*
 * Stores a user as eight named string fields plus a map of every other attribute, and converts
 * between that form and a flat JSON-style map. fromMap splits an incoming map into known keys and
 * leftover custom entries, and toMap merges them back, skipping null named fields. Custom data is
 * handed out only as a read-only view.
 */
package com.lorsatro.android.core.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class IntegrationUserImpl implements IntegrationUser {
    public final String id;
    public final String name;
    public final String displayName;
    public final String firstName;
    public final String lastName;
    public final String imageURL;
    public final String url;
    public final String email;
    /**
     * Kept as the exact map the constructor received, so later changes by whoever still holds that
     * map show up here.
     */
    public final Map<String, Object> customData;

    /**
     * Parameters run first name, last name, then display name, unlike the field order, so
     * positional callers must follow this signature.
     */
    public IntegrationUserImpl(String id, String name, String firstName, String lastName, String displayName, String imageURL, String url, String email, Map<String, Object> customData) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.imageURL = imageURL;
        this.url = url;
        this.email = email;
        this.customData = customData;
    }

    /**
     * Null values are left out, so toMap never writes one of these keys with a null value.
     */
    public static void addStringField(Map<String,Object> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }


    /**
     * Marshals IntegrationUsers from the JSON map form.
     */
    public static IntegrationUserImpl fromMap(Map<String,Object> map) {
        // Copying first leaves the caller's map untouched, and removing the eight known keys
        // leaves only custom entries. For example {"id":"u1","image":"a.png","level":3} gives id
        // u1, imageURL a.png and customData {level=3}. A known key holding a non-string value
        // makes its cast below throw ClassCastException.
        Map<String,Object> customData = new HashMap<>(map);
        customData.remove("id");
        customData.remove("name");
        customData.remove("display_name");
        customData.remove("first_name");
        customData.remove("last_name");
        customData.remove("image");
        customData.remove("url");
        customData.remove("email");

        return new IntegrationUserImpl(
                (String)map.get("id"),
                (String)map.get("name"),
                (String)map.get("first_name"),
                (String)map.get("last_name"),
                (String)map.get("display_name"),
                (String)map.get("image"),
                (String)map.get("url"),
                (String)map.get("email"),
                customData
        );
    }

    /**
     * Comparing getClass() means users of different implementation classes never compare equal,
     * even with identical fields.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IntegrationUserImpl that = (IntegrationUserImpl) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (displayName != null ? !displayName.equals(that.displayName) : that.displayName != null)
            return false;
        if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null)
            return false;
        if (lastName != null ? !lastName.equals(that.lastName) : that.lastName != null)
            return false;
        if (imageURL != null ? !imageURL.equals(that.imageURL) : that.imageURL != null)
            return false;
        if (email != null ? !email.equals(that.email) : that.email != null)
            return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        return customData != null ? customData.equals(that.customData) : that.customData == null;
    }

    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (imageURL != null ? imageURL.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (customData != null ? customData.hashCode() : 0);
        return result;
    }

    @Override
    public Map<String, Object> getCustomData() {
        // Callers get a read-only view backed by the stored map, so it reflects later changes to
        // that map but cannot be used to change it.
        return Collections.unmodifiableMap(customData);
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getFirstName() {
        return firstName;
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
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getURL() {
        return url;
    }

    public Map<String, Object> toMap() {
        // Sized for the eight named fields plus the custom entries. Custom entries go in last, so
        // a custom key such as "id" would replace the named value; maps from fromMap never hold
        // such keys because it removed them.
        Map<String, Object> fields = new HashMap<>(8 + (customData == null ? 0 : customData.size()) );
        addStringField (fields,"id", id);
        addStringField (fields,"name", name);
        addStringField (fields,"display_name", displayName);
        addStringField (fields,"first_name", firstName);
        addStringField (fields,"last_name", lastName);
        addStringField (fields,"image", imageURL);
        addStringField (fields,"url", url);
        addStringField (fields,"email", email);
        if (customData != null) {
            fields.putAll(customData);
        }
        return fields;
    }
}
