/*
 * Declares the entry point an app uses to drive the client: authenticate with an IntegrationUser,
 * connect, pass on onResume and onPause, and set locale and currency overrides. Once
 * authenticated, it reads the user, segmented assets and badges, and runs queries that report
 * through a LorsaTroCallback rather than a return value.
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

public interface LorsaTroManager {

    LorsaTroProperties getProperties();

    void onResume();

    void onPause();

    void authenticate(IntegrationUser integrationUser);

    boolean isAuthenticated();

    /**
     * Connect to the Network.
     *
     * @see #isAuthenticated()
     */
    void connect();

    void refresh();

    ActionableUser getAuthenticatedUser();

    Map<String, Asset> getSegmentedAssets();

    Map<String, Badge> getSegmentedBadges();

    /**
     * Narrows the segmented assets to one AssetType and keys the result by String, like
     * getSegmentedAssets.
     */
    Map<String, Asset> getSegmentedAssetsByType(final AssetType assetType);

    void getUser(String userId, LorsaTroCallback<User> callback);

    /**
     * time chooses the leaderboard period, while groupId and query narrow the result; the response
     * arrives through the callback.
     */
    void queryLeaderboard(LeaderboardTime time, String groupId, Query query, LorsaTroCallback<LeaderboardLorsaTroResponse> callback);

    void queryPlayerFeed(final String playerId, final LorsaTroCallback<GetSocialFeedLorsaTroResponse> callback);

    /**
     * Registers manager-level LorsaTroListener instances, a separate type from the
     * LorsaTroUserListener types that ActionableUserListenerManager sorts.
     */
    void addListener(LorsaTroListener lorsaTroListener);

    void removeListener(LorsaTroListener lorsaTroListener);

    /**
     * Overrides the default locale country with specific value.
     */
    void setCountry(String countryCode);

    /**
     * Overrides the default locale language with specific value.
     */
    void setLanguageCode(String languageCode);

    /**
     * Sets the currency code next to the country and language overrides above.
     */
    void setCurrencyCode(String currencyCode);

    Application getApplication();
}
