/*
 * Holds the same three paging results as PagerResponse (page ids, next page id and total count)
 * without implementing IPagerResponse. Fields are public, and the setter keeps the caller's list
 * rather than copying it.
 */
package com.bralevo.ums.common.types.pager;

import java.util.List;

public class PagingResponseParamsData {

	public List<String> pageIds;
	public String nextPageId;
	public Long totalCount;
	
	public List<String> getPageIds() {
		return this.pageIds;
	}
	
	public String getNextPageId() {
		return this.nextPageId;
	}
	
	public Long getTotalCount() {
		return this.totalCount;
	}

	public void setNextPageId(String nextPageId) {
		this.nextPageId = nextPageId;
	}

	public void setPageIds(List<String> pageIds) {
		this.pageIds = pageIds;
	}

	public void setTotalCount(Long totalCount) {
		this.totalCount = totalCount;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The label drops the Data suffix, and fields print in a different order from their
		// declarations.
		builder.append("PagingResponseParams [");
		builder.append("nextPageId=").append(nextPageId).append(", ");
		builder.append("totalCount=").append(totalCount).append(", ");
		builder.append("pageIds=").append(pageIds).append("]");
		
		return builder.toString();
	}
}
