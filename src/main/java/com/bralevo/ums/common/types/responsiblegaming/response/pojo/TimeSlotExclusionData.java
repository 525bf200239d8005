/*
 * Carries one time-slot exclusion record: an id, creation and last-modified stamps, a start, end
 * and effective end, integer flags, a time zone and the creator. Every time value is an unparsed
 * String, and the time zone is kept apart in its own field, so combining them is left to the code
 * that reads this object. There is no explicit constructor and there are no checks, so all fields
 * start null.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

public class TimeSlotExclusionData implements IData {
	private static final long serialVersionUID = 1L;
	
	public String id;
	public String createDate;
	public String lastModified;
	/**
	 * effectiveEnd is a separate field from end, and setting one does not update the other.
	 */
	public String effectiveEnd;
	/**
	 * start and end are not compared here, so an end earlier than start is stored as given.
	 */
	public String start;
	public String end;
	/**
	 * Boxed Integer; it is null if never set, and unboxing that null throws NullPointerException.
	 */
	public Integer flags;
	/**
	 * Stored as a plain string, with no lookup or validation of the zone name.
	 */
	public String timeZone;
	public String createdBy;
	
	public String getCreateDate() {
		return createDate;
	}
	public String getCreatedBy() {
		return createdBy;
	}
	public String getEffectiveEnd() {
		return effectiveEnd;
	}
	public String getEnd() {
		return end;
	}
	public Integer getFlags() {
		return flags;
	}
	public String getId() {
		return id;
	}
	public String getLastModified() {
		return lastModified;
	}
	public String getStart() {
		return start;
	}
	public String getTimeZone() {
		return timeZone;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
	public void setEffectiveEnd(String effectiveEnd) {
		this.effectiveEnd = effectiveEnd;
	}
	public void setEnd(String end) {
		this.end = end;
	}
	public void setFlags(Integer flags) {
		this.flags = flags;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}
	public void setStart(String start) {
		this.start = start;
	}
	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	/**
	 * Prints every field in declaration order, with null values shown as "null".
	 */
	@Override
	public String toString() {
		return "TimeSlotExclusionData [id=" + id + ", createDate=" + createDate + ", lastModified=" + lastModified
			+ ", effectiveEnd=" + effectiveEnd + ", start=" + start + ", end=" + end + ", flags=" + flags
			+ ", timeZone=" + timeZone + ", createdBy=" + createdBy + "]";
	}
	
}
