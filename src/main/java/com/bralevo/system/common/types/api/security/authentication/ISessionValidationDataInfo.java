package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

/**
 * One session validation step (birth date, PIN, 2FA, terms, ...) listed in a ValidationDataInfo.
 */
public interface ISessionValidationDataInfo extends IInfo {
}
