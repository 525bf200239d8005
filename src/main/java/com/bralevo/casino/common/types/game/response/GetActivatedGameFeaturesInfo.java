/*
 * Reports a feature count together with a list of feature names, both stored exactly as given.
 * featureAmount is a separate field, not computed from featureNames.size(), so the two agree only
 * when whoever fills them sets both.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class GetActivatedGameFeaturesInfo  implements IInfo {
	public Integer featureAmount;
	public List<String> featureNames;
	
	public Integer getFeatureAmount() {
		return featureAmount;
	}
	public List<String> getFeatureNames() {
		return featureNames;
	}
	public void setFeatureAmount(Integer featureAmount) {
		this.featureAmount = featureAmount;
	}
	public void setFeatureNames(List<String> featureNames) {
		this.featureNames = featureNames;
	}

	/**
	 * Uses brace delimiters rather than the square brackets of the neighbouring classes, and null
	 * fields print as the text null.
	 */
	@GwtIncompatible
	@Override
	public String toString() {
		return "GetActivatedGameFeaturesInfo{" +
				"featureAmount=" + featureAmount +
				", featureNames=" + featureNames +
				'}';
	}
}
