/*
 * Error type for changing favorites; its constructor passes 0 to OGPBaseUmsError.
 */
package com.bralevo.unified.network.types.favorites;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

public final class ChangePlayerFavoritesError extends OGPBaseUmsError {
    public ChangePlayerFavoritesError() {
        super(0);
    }
}
