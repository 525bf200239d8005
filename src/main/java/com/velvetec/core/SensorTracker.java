package com.velvetec.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the readings of one sensor: it is registered at one sample per {@code interval} ms, keeps
 * at most {@code limit} samples and only those its handler and range accept. {@code status} is
 * set by the collector when the sensor is missing (203) or cannot be registered (204).
 */
public final class SensorTracker {

    /**
     * Decides whether a reading is kept, given the last kept one (null for the first).
     */
    public interface Handler {
        boolean accept(SensorSample previous, SensorSample sample);
    }

    /**
     * Keeps readings whose first value lies in [start, end].
     */
    public static final class Range {
        public final float start;
        public final float end;

        public Range(float start, float end) {
            this.start = start;
            this.end = end;
        }

        public final boolean contains(SensorSample sample) {
            return sample.values.length > 0 && sample.values[0] >= start && sample.values[0] <= end;
        }
    }

    public final int sensorType;
    public final String name;
    public final long interval;
    public final float samplingRate;
    public final int limit;
    public final Handler handler;
    public final Range range;
    public final List<SensorSample> samples = new ArrayList<>();
    public int status;

    /**
     * A tracker that keeps a reading only when its first value moved by at least
     * {@code minimumChange} since the last kept one.
     */
    public SensorTracker(int sensorType, String name, final float minimumChange, long interval, int limit) {
        this(sensorType, name, interval, limit, new Handler() {
            @Override
            public boolean accept(SensorSample previous, SensorSample sample) {
                return previous == null || sample.values.length == 0 || previous.values.length == 0
                        || Math.abs(sample.values[0] - previous.values[0]) >= minimumChange;
            }
        }, null);
    }

    public SensorTracker(int sensorType, String name, long interval, int limit, Handler handler, Range range) {
        this.sensorType = sensorType;
        this.name = name;
        this.interval = interval;
        this.samplingRate = 1000f / interval;
        this.limit = limit;
        this.handler = handler;
        this.range = range;
    }

    public static Handler defaultHandler() {
        return new Handler() {
            @Override
            public boolean accept(SensorSample previous, SensorSample sample) {
                return true;
            }
        };
    }

    public static Range range(float start, float end) {
        return new Range(start, end);
    }

    public final synchronized void onSample(SensorSample sample) {
        if (samples.size() >= limit || (range != null && !range.contains(sample))) {
            return;
        }
        SensorSample previous = samples.isEmpty() ? null : samples.get(samples.size() - 1);
        if (handler.accept(previous, sample)) {
            samples.add(sample);
        }
    }
}
