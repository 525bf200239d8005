package com.lorsatro.android.framework.listeners;

import com.lorsatro.android.core.model.Action;

/**
 * A listener interface for triggers when actions are processed.
 */
public interface ActionProcessedUserLorsaTroListener extends LorsaTroUserListener {
    /**
     * Called with the action once it has been processed. No user is passed.
     */
    void onActionDone(Action action);
}
