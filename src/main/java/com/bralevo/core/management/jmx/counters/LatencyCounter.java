package com.bralevo.core.management.jmx.counters;

/**
 * Average of the latencies recorded under one name.
 */
public class LatencyCounter {

	public final String name;
	public long count;
	public long total;

	public LatencyCounter(String name) {
		this.name = name;
	}

	public synchronized void incrementAvg(long latency) {
		count++;
		total += latency;
	}
}
