package com.velvetec.internal;


/**
 * Cancels every unfinished work item of one unique name, and the work that depends on it.
 */
public final class CancelByNameRunnable implements Runnable {
    public final WorkManagerImpl runtime;
    public final String name;

    public CancelByNameRunnable(WorkManagerImpl runtime, String name) {
        this.runtime = runtime;
        this.name = name;
    }

    @Override
    public final void run() {
        for (String id : runtime.workStore.getIdsForName(name)) {
            runtime.cancel(id);
        }
    }
}
