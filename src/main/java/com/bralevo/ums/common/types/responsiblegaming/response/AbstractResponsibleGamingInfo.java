package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

/**
 * Base of the responsible gaming infos.
 */
public abstract class AbstractResponsibleGamingInfo extends AbstractGalaxyInfo {

    private static final long serialVersionUID = 1L;

    public AbstractResponsibleGamingInfo() {
        super();
    }

    @Override
    public String toString() {
        return "AbstractResponsibleGamingInfo [" + super.toString() + "]";
    }
}
