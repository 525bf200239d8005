/*
 * Wraps one list of feature parameter strings with a getter, a setter and a text form.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class UnlockedFeaturesInfo implements IInfo {
    /**
     * List of features unlocked.
     */
    public List<String> featuresParams;

    public List<String> getFeaturesParams() {
        return featuresParams;
    }

    /**
     * Stores the given list reference as is, null or empty included, so the caller and this object
     * share one list.
     */
    public void setFeaturesParams(final List<String> featuresParams) {
        this.featuresParams = featuresParams;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetUnlockedFeatures{");
        sb.append("featuresParams=").append(featuresParams);
        sb.append('}');
        return sb.toString();
    }
}
