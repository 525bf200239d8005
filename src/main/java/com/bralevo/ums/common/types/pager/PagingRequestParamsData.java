/*
 * Holds the same four paging inputs as PagerRequest (page id, page size, and the total-count and
 * all-page-ids flags), but implements no interface, so it cannot be passed where an IPagerRequest
 * is expected. Fields are public and boxed, so each may be null.
 */
package com.bralevo.ums.common.types.pager;

public class PagingRequestParamsData {
	
	public Boolean returnTotalCount;
	public Long pageSize;
	public String pageId;
	public Boolean returnAllPageIds;

	public String getPageId() {
		return this.pageId;
	}

	public Long getPageSize() {
		return this.pageSize;
	}

	public Boolean getReturnAllPageIds() {
		return this.returnAllPageIds;
	}

	public Boolean getReturnTotalCount() {
		return this.returnTotalCount;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setPageSize(Long pageSize) {
		this.pageSize = pageSize;
	}

	public void setReturnAllPageIds(Boolean returnAllPageIds) {
		this.returnAllPageIds = returnAllPageIds;
	}

	public void setReturnTotalCount(Boolean returnTotalCount) {
		this.returnTotalCount = returnTotalCount;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The printed label drops the Data suffix of the class name, which matters when searching
		// logs for it.
		builder.append("PagingRequestParams [");
		builder.append("returnTotalCount=").append(returnTotalCount).append(", ");
		builder.append("pageSize=").append(pageSize).append(", ");
		builder.append("pageId=").append(pageId).append(", ");
		builder.append("returnAllPageIds=").append(returnAllPageIds).append("]");
		
		return builder.toString();
	}
}
