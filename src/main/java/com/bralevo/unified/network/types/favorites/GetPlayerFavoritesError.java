/*
 * Error type for reading favorites; its only constructor passes 0 to OGPBaseUmsError.
 */
package com.bralevo.unified.network.types.favorites;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

@SuppressWarnings("unused")
public final class GetPlayerFavoritesError extends OGPBaseUmsError {
    public GetPlayerFavoritesError() {
        super(0);
    }
}
