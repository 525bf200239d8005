/*
 * Immutable pair of values fixed by the constructor: the total bet for one spin as a long count of
 * cents (a 2.50 bet is 250), and a jackpot flag. The public fields and the getters return the same
 * values.
 */
package com.bralevo.unified.commons.dialogs.autoplay;

public final class AutoPlayDialogParams {

    public final long totalBetPerSpinInCents;
    public final boolean isJackpotEnabled;

    public AutoPlayDialogParams(long totalBetPerSpinInCents, boolean isJackpotEnabled) {
        this.totalBetPerSpinInCents = totalBetPerSpinInCents;
        this.isJackpotEnabled = isJackpotEnabled;
    }

    public final long getTotalBetPerSpinInCents() {
        return totalBetPerSpinInCents;
    }

    public final boolean isJackpotEnabled() {
        return isJackpotEnabled;
    }
}
