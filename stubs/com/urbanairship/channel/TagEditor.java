/*
 * Stand-in for Urban Airship's TagEditor (urbanairship-core, not served here): tags to add, applied to the channel's tags.
 */
package com.urbanairship.channel;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagEditor {
    private final Set<String> channelTags;
    private final Set<String> toAdd = new LinkedHashSet<>();

    TagEditor(Set<String> channelTags) {
        this.channelTags = channelTags;
    }

    public TagEditor addTag(String tag) {
        toAdd.add(tag);
        return this;
    }

    public void apply() {
        channelTags.addAll(toAdd);
    }
}
