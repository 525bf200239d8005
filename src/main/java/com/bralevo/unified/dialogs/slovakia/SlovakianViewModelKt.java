/*
 * Shared string constants: a date-time pattern, two total key names and two category labels.
 */
package com.bralevo.unified.dialogs.slovakia;

import org.jetbrains.annotations.NotNull;

public final class SlovakianViewModelKt {
	/**
	 * The pattern keeps the hour but writes literal zeros for minutes and seconds, so formatted
	 * times are cut to the hour.
	 */
	@NotNull
	public final static String pattern = "yyyy-MM-dd HH:00:00";
	@NotNull
	public final static String TOTAL_WIN = "totalwins";
	@NotNull
	public final static String TOTAL_BET = "totalbets";
	@NotNull
	public final static String CASINO = "Casino";
	@NotNull
	public final static String SB = "SB";
}
