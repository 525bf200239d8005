package com.lorsatro.android.core.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * One entry of the public actions feed: an action of some player. Jackson builds ActionImpl
 * whenever it is asked for a SocialFeedItem.
 */
@JsonDeserialize(as = ActionImpl.class)
public interface SocialFeedItem extends Action {
}
