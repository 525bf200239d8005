package com.lorsatro.android.framework.listeners;

import com.lorsatro.android.core.model.Level;
import com.lorsatro.android.core.model.User;

import java.util.List;

/**
 * A listener interface for when a user level change.
 */
public interface LevelLorsaTroUserListener extends LorsaTroUserListener {

    /**
     * Triggered when levels for user have been updated.
     *
     * @param user  The user relative to the level update.
     * @param level The list of levels.
     */
    void onLevelUpdate(User user, List<Level> level);
}
