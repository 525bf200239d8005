/*
 * Error response for the player regulation statuses call; the constructor just passes 0 to the
 * parent.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPlayerRegulationStatusesError extends OGPBaseUmsgwError {

    public GetPlayerRegulationStatusesError() {
        super(0);
    }
}
