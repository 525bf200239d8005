/*
 * Implements IPagerRequest as a plain holder of paging inputs: a page id, a page size, and two
 * flags that ask for the total count and for all page ids. Only the getters come from the
 * interface. Callers fill the object through the setters or the public fields before passing it on
 * as an IPagerRequest.
 */
package com.bralevo.ums.common.types.pager;

public class PagerRequest implements IPagerRequest {
	
	/**
	 * Boxed types let null stand for an unset value, distinct from false or zero.
	 */
	public Boolean returnTotalCount;
	public Long pageSize;
	public String pageId;
	public Boolean returnAllPageIds;

	@Override
	public String getPageId() {
		return this.pageId;
	}

	@Override
	public Long getPageSize() {
		return this.pageSize;
	}

	@Override
	public Boolean getReturnAllPageIds() {
		return this.returnAllPageIds;
	}

	@Override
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
		builder.append("PagerRequest [");
		builder.append("pageId=").append(pageId).append(", ");
		builder.append("pageSize=").append(pageSize).append(", ");
		builder.append("returnAllPageIds=").append(returnAllPageIds).append(", ");
		builder.append("returnTotalCount=").append(returnTotalCount).append("]");
		
		return builder.toString();
	}
}
