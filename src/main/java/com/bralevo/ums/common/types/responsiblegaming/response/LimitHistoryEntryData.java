/*
 * Holds one entry in a limit history: the kind, period, limit amount, start and end dates,
 * affected products and a network class. All values are plain strings except the product list.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import java.util.List;

public class LimitHistoryEntryData 
{
	/**
	 * No field has an initializer, so each one is null until set. Values are stored as given, and
	 * dates and the limit amount are not parsed.
	 */
	public String type;
	public String period;
	public String limit;
	public String startDate;
	public String endDate;
	/**
	 * Stored by reference, and the getter returns the same list, so changes made through the
	 * getter show up here.
	 */
	public List<String> products;
	public String networkClass;

	public String getEndDate()
	{
		return endDate;
	}

	public String getLimit()
	{
		return limit;
	}

	public String getNetworkClass()
	{
		return networkClass;
	}

	public String getPeriod()
	{
		return period;
	}

	public List<String> getProducts()
	{
		return products;
	}

	public String getStartDate()
	{
		return startDate;
	}

	public String getType()
	{
		return type;
	}

	public void setEndDate(String endDate)
	{
		this.endDate = endDate;
	}

	public void setLimit(String limit)
	{
		this.limit = limit;
	}

	public void setNetworkClass(String networkClass)
	{
		this.networkClass = networkClass;
	}

	public void setPeriod(String period)
	{
		this.period = period;
	}

	public void setProducts(List<String> products)
	{
		this.products = products;
	}

	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	/**
	 * Concatenation prints null fields as "null", and products uses the list's own toString, e.g.
	 * "products=[A, B]".
	 */
	@Override
	public String toString()
	{
		return "LimitHistoryEntryData [type=" + type + ", period=" + period + ", limit=" + limit + ", startDate=" + startDate + ", endDate=" + endDate
		        + ", products=" + products + ", networkClass=" + networkClass + "]";
	}
}
