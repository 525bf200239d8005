/*
 * Error response for the player tags call; its constructor only passes 0 to the parent.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPlayerTagsError extends OGPBaseUmsgwError {

    public GetPlayerTagsError() {
        super(0);
    }
}
