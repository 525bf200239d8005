package com.velvetec.internal;

import com.velvetec.workmanager.datatypes.Data;

/**
 * The stored description of one work item: which worker runs it, its state, input, output and
 * initial delay in milliseconds.
 */
public final class WorkSpec {
    public String id;
    public String workerClassName;
    public WorkStatus.State state = WorkStatus.State.ENQUEUED;
    public Data input = new Data.Builder().build();
    public Data output = new Data.Builder().build();
    public long initialDelay;

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    public WorkSpec(WorkSpec other) {
        id = other.id;
        workerClassName = other.workerClassName;
        state = other.state;
        input = other.input;
        output = other.output;
        initialDelay = other.initialDelay;
    }
}
