package com.velvetec.internal;

import com.velvetec.workmanager.datatypes.Data;

import java.util.UUID;

/**
 * A snapshot of one work item: its id, state and the output it finished with.
 */
public final class WorkStatus {

    public enum State {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

        public boolean isFinished() {
            return this == SUCCEEDED || this == FAILED || this == CANCELLED;
        }
    }

    public final UUID id;
    public final State state;
    public final Data outputData;

    public WorkStatus(UUID id, State state, Data outputData) {
        this.id = id;
        this.state = state;
        this.outputData = outputData;
    }

    public UUID getId() {
        return id;
    }

    public State getState() {
        return state;
    }

    public Data getOutputData() {
        return outputData;
    }
}
