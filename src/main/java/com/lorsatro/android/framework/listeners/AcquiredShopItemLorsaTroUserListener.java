package com.lorsatro.android.framework.listeners;

import com.lorsatro.android.core.model.AcquiredAsset;
import com.lorsatro.android.core.model.User;

/**
 * A listener interface for triggers when a user acquires a new shop asset.
 */
public interface AcquiredShopItemLorsaTroUserListener extends LorsaTroUserListener {

    /**
     * Called when a shop item is acquired.
     *
     * @param user The user whom the item was acquired for.
     * @param asset The acquired item.
     */
    void onAcquiredShopItem(User user, AcquiredAsset asset);
}
