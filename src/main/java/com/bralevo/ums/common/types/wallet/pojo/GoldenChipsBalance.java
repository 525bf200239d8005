/*
 * Describes a stock of golden chips: a count, the money value of each chip, a per-round maximum,
 * the bet positions listed for them and a reference id. It implements IInfo and has the same five
 * fields as GoldenChipsBalanceData, so the two can be copied into each other field by field. All
 * fields are public, setters assign without checks, and any of them may be null.
 */
package com.bralevo.ums.common.types.wallet.pojo;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

import java.util.List;

public class GoldenChipsBalance implements IInfo {

	public Long goldenChipsCount;
	public OGPMoneyInfo goldenChipValue;
	public Integer maxGoldenChipsPerRound;
	/**
	 * Held by reference: the setter stores the caller's list, so later changes to that list show
	 * here.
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
		// Only referenceId is wrapped in single quotes, so a null id prints as 'null' while other
		// null fields print bare.
		return "GoldenChipsBalance{" +
				"goldenChipsCount=" + goldenChipsCount +
				", goldenChipValue=" + goldenChipValue +
				", maxGoldenChipsPerRound=" + maxGoldenChipsPerRound +
				", allowedBetPositions=" + allowedBetPositions +
				", referenceId='" + referenceId + '\'' +
				'}';
	}
}
