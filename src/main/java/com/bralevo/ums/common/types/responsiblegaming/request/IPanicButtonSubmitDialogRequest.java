package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The panic button submit dialog request fields, as UMSGW_PanicButtonSubmitDialogRequest carries them.
 */
public interface IPanicButtonSubmitDialogRequest extends IGalaxyRequest {
}
