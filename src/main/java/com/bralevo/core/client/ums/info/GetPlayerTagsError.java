/*
 * Error type for the player tags request; passes 0 to the base constructor.
 */
package com.bralevo.core.client.ums.info;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

public class GetPlayerTagsError extends OGPBaseUmsError {
    public GetPlayerTagsError() {
        super(0);
    }
}
