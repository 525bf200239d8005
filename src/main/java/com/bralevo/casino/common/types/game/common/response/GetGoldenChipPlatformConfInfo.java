/*
 * Carries the Golden Chip platform configuration as a raw JSON string. Parsing is left to the
 * reader, so malformed JSON passes through this class unnoticed.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

public class GetGoldenChipPlatformConfInfo implements IInfo {
    /** GetGoldenChipPlatformConfInfo
    String which contains JSON string with conf data for platform Golden Chip */
    public String gcPlatformConf;
    /**
     * Quotes the string as is, so the whole JSON configuration appears in the output however long
     * it is.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetGoldenChipPlatformConfInfo{");
        sb.append("gcPlatformConf='").append(gcPlatformConf).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getGcPlatformConf() {
        return gcPlatformConf;
    }

    public void setGcPlatformConf(String gcPlatformConf) {
        this.gcPlatformConf = gcPlatformConf;
    }
}
