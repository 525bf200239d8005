/*
 * Wraps a player's favorite games as a list of strings, shared by reference through the public
 * field, the getter and the setter.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class GetPlayerFavoritesInfo extends AbstractGalaxyInfo implements IInfo {

    public List<String>                             favoriteGames;

    public GetPlayerFavoritesInfo() {
        super(0);
    }

    public List<String> getFavoriteGames() {
        return favoriteGames;
    }

    public void setFavoriteGames(List<String> favoriteGames) {
        this.favoriteGames = favoriteGames;
    }

    @Override
    public String toString() {
        // Prints the list, then the parent's text, e.g. GetPlayerFavoritesInfo [favoriteGames=[a,
        // b], [parent]].
        return new StringBuilder().append("GetPlayerFavoritesInfo [favoriteGames=").append(favoriteGames)
                .append(", [").append(super.toString()).append("]]")
                .toString();
    }
}
