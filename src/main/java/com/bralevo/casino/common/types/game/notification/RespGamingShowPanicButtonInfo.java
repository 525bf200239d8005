/*
 * Response payload on IInfo that says whether to show a panic button, with a nullable period whose
 * unit is not stated here.
 */
package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

public class RespGamingShowPanicButtonInfo implements IInfo {
    /**
     * Primitive, so it is false until set, while period stays null.
     */
    public boolean show;
    public Long period;

    public Long getPeriod() {
        return period;
    }

    /**
     * getShow and isShow both return show, so either getter naming style finds it.
     */
    public boolean getShow() {
        return show;
    }

    public boolean isShow() {
        return show;
    }

    public void setPeriod(Long period) {
        this.period = period;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "RespGamingShowPanicButtonInfo [show=" + show + ", period=" + period + "]";
    }
}
