/*
 * Response holding the whole tax report as one string, next to the inherited info data; toString
 * prints that string in full before the parent's text.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class GetTaxReportPDFInfo extends AbstractGalaxyInfo implements IInfo
{
	private static final long serialVersionUID = 1L;

	/**
	 * Starts null and stays null until setReport runs or the field is assigned directly; this
	 * class does not check the content or format of the string.
	 */
	public String report;

	public String getReport()
	{
		return report;
	}

	public void setReport(String report)
	{
		this.report = report;
	}

	@Override
	public String toString()
	{
		StringBuilder item = new StringBuilder(128).append("GetTaxReportPDFInfo [report=").append(report).append(", [");

		item.append(super.toString()).append("]").append("]");
		return item.toString();
	}
}
