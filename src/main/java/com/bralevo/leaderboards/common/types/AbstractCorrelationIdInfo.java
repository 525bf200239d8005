package com.bralevo.leaderboards.common.types;

/**
 * The system's correlation id info, under the name the leaderboard infos use.
 */
public abstract class AbstractCorrelationIdInfo extends com.bralevo.system.common.types.api.AbstractCorrelationIdInfo {

    private static final long serialVersionUID = 1L;

    public AbstractCorrelationIdInfo() {
    }

    // The argument is ignored.
    public AbstractCorrelationIdInfo(int unused) {
        super(0);
    }
}
