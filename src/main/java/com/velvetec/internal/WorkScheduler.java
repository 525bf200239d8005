package com.velvetec.internal;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs enqueued work: each scheduled id gets a WorkerRunnable on a background thread; running
 * ones can be interrupted by id.
 */
public final class WorkScheduler {
    public static WorkScheduler instance;

    public final Context context;
    public final WorkDatabase workDatabase;
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final Map<String, WorkerRunnable> running = new ConcurrentHashMap<>();

    public WorkScheduler(Context context, WorkDatabase workDatabase) {
        this.context = context;
        this.workDatabase = workDatabase;
    }

    public static synchronized WorkScheduler init(Context context, WorkDatabase workDatabase) {
        if (instance == null) {
            instance = new WorkScheduler(context, workDatabase);
        }
        return instance;
    }

    public static synchronized WorkScheduler getInstance() {
        if (instance == null) {
            throw new IllegalStateException("WorkManager is not initialized");
        }
        return instance;
    }

    /**
     * Runs the work unless a run of it is already pending.
     */
    public final void schedule(String workSpecId) {
        if (!running.containsKey(workSpecId)) {
            run(workSpecId);
        }
    }

    public final void reschedule(String workSpecId) {
        run(workSpecId);
    }

    public final void run(final String workSpecId) {
        final WorkerRunnable runnable = new WorkerRunnable.Builder(context, workDatabase, workSpecId).build();
        running.put(workSpecId, runnable);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    running.remove(workSpecId, runnable);
                }
            }
        });
    }

    public final boolean interrupt(String workSpecId) {
        WorkerRunnable runnable = running.get(workSpecId);
        if (runnable == null) {
            return false;
        }
        runnable.interrupt(true);
        return true;
    }
}
