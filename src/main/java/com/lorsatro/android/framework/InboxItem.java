package com.lorsatro.android.framework;

import com.lorsatro.android.core.model.LorsaTroObject;
import com.lorsatro.android.core.model.Currency;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;
import java.util.Map;

public interface InboxItem extends LorsaTroObject{

    /**
     * @return the unique identifier for this item.
     */
    String getID();

    /**
     * @return true if the item is marked as unread.
     */
    boolean isUnread();

    /**
     * @return the title of the message.
     */
    String getTitle();

    /**
     * @return an abridged content of the message.
     */
    String getShortContent();

    /**
     * @return the full content of the message, in mark down format.
     */
    String getContent();

    /**
     * @return the full content of the message, in HTML.
     */
    String getContentHTML();

    /**
     * @return the Currencies associated with the message, represented by a type-amount pair.
     */
    Map<String, Currency> getCurrencies();

    /**
     * @return Suggested presets for the number of levels that should be awarded to the
     * reader of this message.
     */
    int getDifficulty();

    /**
     * @return the date this item was created.
     */
    @JsonFormat(shape=JsonFormat.Shape.STRING, timezone = "UTC",
            pattern="yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale = "en")
    Date getTimestamp();

    /**
     * @return the default image allocated for this item.
     */
    String getPresetImage();

    /**
     * @return true if this item is marked as a notification.
     */
    boolean isNotification();

    /**
     * @return some custom information that can be attached to this item. It is up to the default
     * LorsaTro implementation to determine how to treat this item and it should be mentioned in the
     * documentaion of the said implementation.
     */
    Map<String, Object> getCustomData();
}
