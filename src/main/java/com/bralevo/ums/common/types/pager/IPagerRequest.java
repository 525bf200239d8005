package com.bralevo.ums.common.types.pager;

/**
 * Paging options of a request, as PagerRequest carries them.
 */
public interface IPagerRequest {

	String getPageId();
	Long getPageSize();
	Boolean getReturnAllPageIds();
	Boolean getReturnTotalCount();

}
