/*
 * Marker request type that adds nothing to IGalaxyRequest beyond its own type.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

public interface IGetGamblingSessionLimitsRequest extends IGalaxyRequest {
}
