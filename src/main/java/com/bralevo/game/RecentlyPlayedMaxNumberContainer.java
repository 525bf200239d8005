/*
 * Exposes a single int setting through one getter, with no setter.
 */
package com.bralevo.game;

public interface RecentlyPlayedMaxNumberContainer {
    int getRecentlyPlayedMaxNumberGames();
}
