/*
 * Response object that wraps one nested IInfo inside another info, so one result can carry a
 * second result object; callers fill it through setInfo or the public field.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class CommonSubmitDialogInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    /**
     * Exposed both as a public field and through the accessors; until assigned it is null, and
     * toString then prints info=null.
     */
    public IInfo info;

    public CommonSubmitDialogInfo() {
        super(0);
    }

    public IInfo getInfo() {
        return info;
    }

    public void setInfo(IInfo info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "CommonSubmitDialogInfo [info=" + info + "]";
    }

}
