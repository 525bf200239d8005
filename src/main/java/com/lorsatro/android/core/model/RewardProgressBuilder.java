package com.lorsatro.android.core.model;

/**
 * Builds a RewardProgress from the public claimed field, which starts at 0.
 */
public final class RewardProgressBuilder {

    public int claimed;

    public RewardProgressBuilder() {
    }

    // The argument is ignored; the value is given through set(int).
    public RewardProgressBuilder(final int ignored) {
    }

    public RewardProgress build() {
        return new RewardProgressImpl(claimed);
    }

    /**
     * Returns this so the calls can be chained, e.g. new RewardProgressBuilder().set(2).build().
     */
    public RewardProgressBuilder set(final int claimed) {
        this.claimed = claimed;
        return this;
    }
}
