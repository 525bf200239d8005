/*
 * A manager that does nothing. It never reports being authenticated, and it returns null for the
 * application, the authenticated user, the properties and all segmented assets and badges.
 * Listeners, locale and currency settings, lifecycle calls and connect are ignored. Queries never
 * call their callbacks, so callers waiting on them never resume.
 */
package com.lorsatro.android.framework;

import com.lorsatro.android.core.LorsaTroCallback;
import com.lorsatro.android.core.Query;
import com.lorsatro.android.core.model.Application;
import com.lorsatro.android.core.model.Asset;
import com.lorsatro.android.core.model.AssetType;
import com.lorsatro.android.core.model.Badge;
import com.lorsatro.android.core.model.IntegrationUser;
import com.lorsatro.android.core.model.LeaderboardTime;
import com.lorsatro.android.core.model.User;
import com.lorsatro.android.core.response.GetSocialFeedLorsaTroResponse;
import com.lorsatro.android.core.response.LeaderboardLorsaTroResponse;
import com.lorsatro.android.framework.listeners.LorsaTroListener;

import java.util.Map;

/**
 * An implementation of {@link LorsaTroManager} that does nothing.
 */
public final class EmptyLorsaTroManager implements LorsaTroManager {
    public EmptyLorsaTroManager() {}

    /**
     * The int is ignored. The factory builds its shared instance through this constructor.
     */
    public EmptyLorsaTroManager(int i) {}

    @Override
    public Application getApplication() {
        return null;
    }

    @Override
    public Map<String, Asset> getSegmentedAssetsByType(AssetType assetType){
        // Null rather than an empty map, so code that iterates the result must check for null
        // first.
        return null;
    }

    @Override
    public Map<String, Asset> getSegmentedAssets() {
        return null;
    }

    @Override
    public Map<String, Badge> getSegmentedBadges() {
        return null;
    }

    @Override
    public boolean isAuthenticated() {
        // Always false, which matches getAuthenticatedUser returning null. Calling authenticate
        // does not change it.
        return false;
    }


    @Override
    public ActionableUser getAuthenticatedUser() {
        // Returns null rather than an EmptyActionableUser, so callers must check for null before
        // calling any user method.
        return null;
    }

    /**
     * The callback is dropped without being called, so no User and no error ever arrives.
     */
    @Override
    public void getUser(String playerID, LorsaTroCallback<User> aCallback) {

    }

    @Override
    public void queryPlayerFeed(String playerID, LorsaTroCallback<GetSocialFeedLorsaTroResponse> aCallback) {}

    @Override
    public void queryLeaderboard(LeaderboardTime aTimeIntervalPattern, String aLeaderboardType, Query aQuery,
                                 LorsaTroCallback<LeaderboardLorsaTroResponse> aCallback) {}

    /**
     * The listener is not stored, so it is never notified. removeListener has nothing to undo.
     */
    @Override
    public void addListener(LorsaTroListener lorsaTroListener) {

    }

    @Override
    public void removeListener(LorsaTroListener lorsaTroListener) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void setLanguageCode(String aLanguageCode) {

    }

    @Override
    public void setCountry(String aCountry) {

    }

    @Override
    public void setCurrencyCode(String aCurrencyCode) {

    }

    /**
     * Does nothing, so isAuthenticated still returns false afterward.
     */
    @Override
    public void authenticate(IntegrationUser integrationUser) {

    }

    @Override
    public void connect() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public LorsaTroProperties getProperties() {
        return null;
    }
}
