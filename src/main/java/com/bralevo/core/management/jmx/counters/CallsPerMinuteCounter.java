package com.bralevo.core.management.jmx.counters;

/**
 * Number of calls recorded under one name in the current minute.
 */
public class CallsPerMinuteCounter {

	public final String name;
	public long minute;
	public long calls;

	public CallsPerMinuteCounter(String name) {
		this.name = name;
	}

	public synchronized void incrementCall() {
		long now = System.currentTimeMillis() / 60000L;
		if (now != minute) {
			minute = now;
			calls = 0;
		}
		calls++;
	}
}
