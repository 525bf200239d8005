package com.bralevo.casino.common.types.game.common.requests;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

/**
 * Paging parameters for list requests. Each field is boxed, so null means the request leaves that
 * option out.
 */
public class PagerRequest  implements IInfo {
    /** Id of the page being retrieved. Set to be empty in order to get first page */
    public String pageId;
    /** Size of the page*/
    public Long pageSize;
    /** Describes if return all pages Id's or not.
    Set this value to true if do not which to have a lag for calculation
    this value on backend site and for this getting all pages Id's */
    public Boolean returnAllPageIds;
    /** Describes if total items number should be returned or not.
    Set this value to true if do not which to have a lag for calculating
    this value on backend site */
    public Boolean returnTotalCount;
    @Override
    @GwtIncompatible
    public String toString() {
        // The label and format here are " [name=value, ...]", which is not the same as the brace
        // style used by other types in this package.
        final StringBuilder sb = new StringBuilder("PagerRequest");
        sb.append(" [pageId=").append(pageId);
        sb.append(", pageSize=").append(pageSize);
        sb.append(", returnAllPageIds=").append(returnAllPageIds);
        sb.append(", returnTotalCount=").append(returnTotalCount);
        sb.append("]");
        return sb.toString();
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public Long getPageSize() {
        return pageSize;
    }

    public void setPageSize(Long pageSize) {
        this.pageSize = pageSize;
    }

    public Boolean getReturnAllPageIds() {
        return returnAllPageIds;
    }

    public void setReturnAllPageIds(Boolean returnAllPageIds) {
        this.returnAllPageIds = returnAllPageIds;
    }

    public Boolean getReturnTotalCount() {
        return returnTotalCount;
    }

    public void setReturnTotalCount(Boolean returnTotalCount) {
        this.returnTotalCount = returnTotalCount;
    }
}
