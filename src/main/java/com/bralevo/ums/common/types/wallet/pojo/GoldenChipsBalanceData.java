/*
 * Plain carrier for the same five golden chip fields as GoldenChipsBalance, without the IInfo
 * interface. Values are public and set without checks, so any may be null.
 */
package com.bralevo.ums.common.types.wallet.pojo;

import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

import java.util.List;

public class GoldenChipsBalanceData {

	public Long goldenChipsCount;
	public OGPMoneyInfo goldenChipValue;
	public Integer maxGoldenChipsPerRound;
	/**
	 * Stored as given with no copy, so the caller and this object share one list.
	 */
	public List<String> allowedBetPositions;
	public String referenceId;

	public List<String> getAllowedBetPositions() {
		return allowedBetPositions;
	}

	public OGPMoneyInfo getGoldenChipValue() {
		return goldenChipValue;
	}

	public Long getGoldenChipsCount() {
		return goldenChipsCount;
	}

	public Integer getMaxGoldenChipsPerRound() {
		return maxGoldenChipsPerRound;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setAllowedBetPositions(List<String> allowedBetPositions) {
		this.allowedBetPositions = allowedBetPositions;
	}

	public void setGoldenChipValue(OGPMoneyInfo goldenChipValue) {
		this.goldenChipValue = goldenChipValue;
	}

	public void setGoldenChipsCount(Long goldenChipsCount) {
		this.goldenChipsCount = goldenChipsCount;
	}

	public void setMaxGoldenChipsPerRound(Integer maxGoldenChipsPerRound) {
		this.maxGoldenChipsPerRound = maxGoldenChipsPerRound;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	@Override
	public String toString() {
		// The printed label is GoldenChipsBalanceInfo rather than this class's name, and
		// referenceId is printed without quotes.
		return "GoldenChipsBalanceInfo [goldenChipsCount=" + goldenChipsCount + ", goldenChipValue=" + goldenChipValue
				+ ", maxGoldenChipsPerRound=" + maxGoldenChipsPerRound + ", allowedBetPositions=" + allowedBetPositions
				+ ", referenceId=" + referenceId + "]";
	}
	
}
