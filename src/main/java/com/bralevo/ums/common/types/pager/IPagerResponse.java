package com.bralevo.ums.common.types.pager;

import java.util.List;

/**
 * Paging result of a response, as PagerResponse carries it.
 */
public interface IPagerResponse {

	List<String> getPageIds();
	String getNextPageId();
	Long getTotalCount();

}
