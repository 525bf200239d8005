/*
 * Adapts a server Action into an InboxItem by copying its id, timestamp and currencies, and
 * pulling every text, difficulty, notification and custom value out of the action entity's
 * extra-parameter map under the string keys declared below. All values are read once in the
 * constructor and then only returned by the getters.
 */
package com.lorsatro.android.framework;

import com.lorsatro.android.core.model.Action;
import com.lorsatro.android.core.model.Currency;

import java.util.Date;
import java.util.Map;

public class InboxItemImpl implements InboxItem {

    /**
     * Keys looked up in the entity's extra-parameter map; the markdown body and the HTML body sit
     * under separate keys.
     */
    public static final String CONTENT_MARKDOWN = "content_markdown";
    public static final String CONTENT = "content";
    public static final String TITLE = "title";
    public static final String CONTENT_SHORT = "short_content";
    /**
     * The map key is "weight" even though it fills the difficulty field.
     */
    public static final String DIFFICULTY = "weight";
    public static final String IMAGE = "preset_image";
    public static final String IS_NOTIFICATION = "notification";
    public static final String CUSTOM_DATA = "custom";

    public final String id;
    public final String content;
    public final String contentHTML;
    public final String title;
    public final String preset_image;
    public final String shortContent;
    public final int difficulty;
    public final boolean notification;
    public final Date timestamp;
    /**
     * These two maps are stored exactly as the Action or the parameter map hands them over, and
     * the getters return those same references.
     */
    public Map<String, Currency> currencies;
    public Map<String, Object> customData;
    public final boolean isUnread;

    /**
     * Each optional text key that is absent or null falls back to "", so the text getters never
     * return null; for example, extra parameters {"title": "Hi", "weight": 3} give title "Hi",
     * difficulty 3, and "" for content, contentHTML, shortContent and preset_image.
     */
    public InboxItemImpl(Action serverObject, boolean isUnread){
        this.id = serverObject.getID();

        if (serverObject.getEntity().getExtraParameters().get(CONTENT_MARKDOWN) != null) {
            this.content = serverObject.getEntity().getExtraParameters().get(CONTENT_MARKDOWN).toString();
        } else {
            this.content = "";
        }

        if (serverObject.getEntity().getExtraParameters().get(CONTENT) != null) {
            this.contentHTML = serverObject.getEntity().getExtraParameters().get(CONTENT).toString();
        } else {
            this.contentHTML = "";
        }

        if (serverObject.getEntity().getExtraParameters().get(TITLE) != null) {
            this.title = serverObject.getEntity().getExtraParameters().get(TITLE).toString();
        } else {
            this.title = "";
        }

        if (serverObject.getEntity().getExtraParameters().get(CONTENT_SHORT) != null) {
            this.shortContent = serverObject.getEntity().getExtraParameters().get(CONTENT_SHORT).toString();
        } else {
            this.shortContent = "";
        }

        if (serverObject.getEntity().getExtraParameters().get(DIFFICULTY) != null) {
            // Casting the Object straight to int unboxes it, so the stored value must be an
            // Integer; any other numeric type throws ClassCastException.
            this.difficulty = (int)serverObject.getEntity().getExtraParameters().get(DIFFICULTY);
        } else {
            this.difficulty = 0;
        }

        if (serverObject.getEntity().getExtraParameters().get(IMAGE) != null) {
            this.preset_image = serverObject.getEntity().getExtraParameters().get(IMAGE).toString();
        } else {
            this.preset_image = "";
        }

        if (serverObject.getEntity().getExtraParameters().get(IS_NOTIFICATION) != null) {
            // The value must be a Boolean, or the cast throws ClassCastException; a missing value
            // means false.
            this.notification = (boolean)serverObject.getEntity().getExtraParameters().get(IS_NOTIFICATION);
        } else {
            this.notification = false;
        }

        // Uses containsKey rather than a null check, so a key present with a null value also
        // leaves customData null; a non-Map value fails the cast.
        if (serverObject.getEntity().getExtraParameters().containsKey(CUSTOM_DATA)) {
            this.customData = (Map<String,Object>)serverObject.getEntity().getExtraParameters().get(CUSTOM_DATA);
        } else {
            this.customData = null;
        }

        this.timestamp = serverObject.getTimestamp();
        this.currencies = serverObject.getCurrencies();
        this.isUnread = isUnread;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public boolean isUnread() {
        return isUnread;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getShortContent() {
        return shortContent;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getContentHTML() {
        return contentHTML;
    }

    @Override
    public Map<String, Currency> getCurrencies() {
        return currencies;
    }

    @Override
    public int getDifficulty() {
        return difficulty;
    }

    @Override
    public Date getTimestamp() {
        return timestamp;
    }

    @Override
    public String getPresetImage() {
        return preset_image;
    }

    @Override
    public boolean isNotification() {
        return notification;
    }

    @Override
    public Map<String, Object> getCustomData() {
        return customData;
    }

}
