/*
 * Empty success result for submitting an advanced dialog. All its state comes from
 * AbstractGalaxyInfo, and toString only labels and wraps that string.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class SubmitAdvancedDialogInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public SubmitAdvancedDialogInfo() {

    }

    @Override
    public String toString() {
        return "SubmitAdvancedDialogInfo [" + super.toString() + "]]";
    }

}
