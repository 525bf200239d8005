/*
 * Concrete info type for self-exclusion operations. It adds no fields to AbstractSelfExclusion and
 * only labels the parent's description.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

/**
 * 
 * SelfExclusionInfo
 * The info class for self exclusion operations
 *
 */
public class SelfExclusionInfo extends AbstractSelfExclusion {

	public SelfExclusionInfo() {
		super(0);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The parent's toString output is wrapped after this class's label, so the inherited
		// fields appear inside it.
		builder.append("SelfExclusionInfo [");
		builder.append(super.toString()).append("]").append("]");
		return builder.toString();
	}

}
