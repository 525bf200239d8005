/*
 * Stand-in for Urban Airship's AirshipChannel (urbanairship-core, not served here): the device's tags, kept on the device
 * since the channel is never registered with the service.
 */
package com.urbanairship.channel;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AirshipChannel {
    private final Set<String> tags = new CopyOnWriteArraySet<>();

    public TagEditor editTags() {
        return new TagEditor(tags);
    }
}
