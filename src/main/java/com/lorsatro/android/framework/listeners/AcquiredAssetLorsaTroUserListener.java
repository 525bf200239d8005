package com.lorsatro.android.framework.listeners;

import com.lorsatro.android.core.model.AcquiredAsset;
import com.lorsatro.android.core.model.User;

/**
 * A listener interface for triggers when a user acquires a new asset.
 */
public interface AcquiredAssetLorsaTroUserListener extends LorsaTroUserListener {
    /**
     * Triggered when a new asset is acquired.
     *
     * @param user  relevant user.
     * @param asset acquired asset.
     */
    void onAcquireAsset(User user, AcquiredAsset asset);
}
