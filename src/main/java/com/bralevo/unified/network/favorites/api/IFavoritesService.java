/*
 * Declares two player favorites calls, one to read favorites and one to change them. In each,
 * @RequestPOJO names the request class and each parameter is handed to the setter named in its
 * @BindToMethod. @ResolverTypes lists the request, success and error message classes for both
 * calls, so those types can be resolved when messages are built or received.
 */
package com.bralevo.unified.network.favorites.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.unified.network.types.favorites.ChangePlayerFavoritesErrorResponse;
import com.bralevo.unified.network.types.favorites.ChangePlayerFavoritesRequest;
import com.bralevo.unified.network.types.favorites.ChangePlayerFavoritesResponse;
import com.bralevo.unified.network.types.favorites.GetPlayerFavoritesErrorResponse;
import com.bralevo.unified.network.types.favorites.GetPlayerFavoritesRequest;
import com.bralevo.unified.network.types.favorites.GetPlayerFavoritesResponse;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Requests are built from @RequestPOJO and @BindToMethod.
 */
@ResolverTypes(
        messages = {
                GetPlayerFavoritesRequest.class,
                GetPlayerFavoritesResponse.class,
                GetPlayerFavoritesErrorResponse.class,
                ChangePlayerFavoritesRequest.class,
                ChangePlayerFavoritesResponse.class,
                ChangePlayerFavoritesErrorResponse.class
        }
)
public interface IFavoritesService extends IService {

    // The list may be null and goes to setRequestedFavorites on GetPlayerFavoritesRequest; the
    // method returns nothing, so no result comes back from this call itself.
    @RequestPOJO(GetPlayerFavoritesRequest.class)
    void getPlayerFavorites(
            @BindToMethod("setRequestedFavorites") @Nullable List<String> favorites
    );

    // requestType goes to setRequestType and gameTypeList to setGameTypes on
    // ChangePlayerFavoritesRequest, and either may be null.
    @RequestPOJO(ChangePlayerFavoritesRequest.class)
    void changePlayerFavorites(
            @BindToMethod("setRequestType") @Nullable String requestType,
            @BindToMethod("setGameTypes") @Nullable List<String> gameTypeList
    );
}
