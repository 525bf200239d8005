/*
 * Implements IPagerResponse as a plain holder of paging results: the page ids, the next page id
 * and a total count. Values are stored as given, so any of them may be null.
 */
package com.bralevo.ums.common.types.pager;

import java.util.List;

public class PagerResponse implements IPagerResponse {

	public List<String> pageIds;
	public String nextPageId;
	public Long totalCount;
	
	@Override
	public List<String> getPageIds() {
		return this.pageIds;
	}
	
	@Override
	public String getNextPageId() {
		return this.nextPageId;
	}
	
	@Override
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
		builder.append("PagerResponse [");
		builder.append("nextPageId=").append(nextPageId).append(", ");
		// The list prints through its own toString, so the format depends on the list
		// implementation that was set.
		builder.append("pageIds=").append(pageIds).append(", ");
		builder.append("totalCount=").append(totalCount).append("]");
		
		return builder.toString();
	}
}
