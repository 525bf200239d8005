/*
 * Empty subclass that gives loss limit errors their own type.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPlayerLossLimitsGalaxyError extends OGPBaseUmsgwError {
}
