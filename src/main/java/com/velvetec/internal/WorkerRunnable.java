/*
 * Runs one stored work item from start to finish. It loads the item's WorkSpec, merges its input
 * with the outputs of its prerequisites, creates the worker class by reflection, marks the item
 * RUNNING, may wait for the initial delay, then calls doWork. On Success it stores the output and
 * enqueues and schedules BLOCKED dependents whose prerequisites have all finished. On Failure it
 * marks the whole tree of dependents FAILED, and on Retry it re-enqueues and reschedules the item.
 * interrupt can be called from another thread; it sets a volatile flag that run checks before
 * starting and again after the delay.
 */
package com.velvetec.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velvetec.platform.logger.CoreLog;
import com.velvetec.platform.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class WorkerRunnable implements Runnable {
    /**
     * setRunning adds one on each move from ENQUEUED to RUNNING. Because params are built before
     * that, the first worker sees 0, then the count becomes 1, so the delay applies; after a
     * Retry, the worker sees 1 and the count becomes 2, so there is no delay.
     */
    public int runAttemptCount = 0;
    public final Context context;

    public final String workSpecId;
    public final List<String> tags;
    public final WorkDatabase workDatabase;

    public WorkSpec workSpec;
    /**
     * A worker is kept between run calls and runs only if not already used; Retry clears it.
     */
    public Worker worker;
    /**
     * The thread is recorded for interrupt, and a weak reference avoids keeping a finished thread
     * reachable.
     */
    public WeakReference<Thread> workerThread;
    /**
     * It is volatile because interrupt sets it from another thread while run reads it.
     */
    public volatile boolean interrupted;

    public static final class Builder {

        public Context context;
        public WorkDatabase workDatabase;
        public String workSpecId;

        public Builder(@NonNull Context context,
                       @NonNull WorkDatabase workDatabase,
                       @NonNull String workSpecId) {

            this.context = context.getApplicationContext();
            this.workDatabase = workDatabase;
            this.workSpecId = workSpecId;
        }

        public final WorkerRunnable build() {
            return new WorkerRunnable(this);
        }
    }

    public WorkerRunnable(@NonNull Builder builder) {
        // Initialize variables.
        context = builder.context;
        workSpecId = builder.workSpecId;
        workDatabase = builder.workDatabase;
        // Tags are loaded once here and reused for every attempt.
        tags = workDatabase.getTags(workSpecId);
    }

    public final Worker createWorker(@NonNull String workerClassName,
                                  @NonNull WorkerParameters workerParams) {

        Worker worker = null;

        Class<? extends Worker> workerClass = null;
        try {
            // A class that is not a Worker throws ClassCastException, which is not caught here and
            // reaches run.
            workerClass = Class.forName(workerClassName).asSubclass(Worker.class);
        } catch (ClassNotFoundException e) {
            CoreLog.logThrowable(e, "An error occurred while createWorker. Details: {0}.", e.getMessage());
            e.printStackTrace();
            return null;
        }

        try {
            // The worker class must declare a (Context, WorkerParameters) constructor; if it does
            // not, the error is logged, null is returned, and run fails the work.
            Constructor<? extends Worker> constructor =
                    workerClass.getDeclaredConstructor(Context.class, WorkerParameters.class);
            worker = constructor.newInstance(context, workerParams);

        } catch (Exception e) {
            CoreLog.logThrowable(e, "An error occurred while createWorker. Details: {0}.", e.getMessage());
            e.printStackTrace();
        }

        return worker;
    }

    /*
     * A helper method that marks a WorkSpec and all of its dependents as failed.
     *
     */
    public final void handleFailure(Worker.Result.Failure failure) {
        // Only act while the work is not finished yet.
        if(!workDatabase.getState(workSpecId).isFinished()) {
            workDatabase.setOutput(workSpecId, WorkStatus.State.FAILED, failure.getOutputData());

            // Mark the dependent work as failed unless it was cancelled.
            List<String> dependentWorkIds = new ArrayList<>(workDatabase.getDependentWorkIds(workSpecId));
            while (!dependentWorkIds.isEmpty()) {
                String childWorkId = dependentWorkIds.remove(0);
                if (workDatabase.getState(childWorkId) != WorkStatus.State.CANCELLED) {
                    workDatabase.setState(WorkStatus.State.FAILED, childWorkId);
                }
                dependentWorkIds.addAll(workDatabase.getDependentWorkIds(childWorkId));
            }
        }
    }

    @Override
    public final void run() {
        // Recorded first, so interrupt can reach this thread even during the delay.
        workerThread = new WeakReference<>(Thread.currentThread());

        // If interrupted before starting, nothing runs and the stored state is left as it is.
        if (!interrupted) {
            workSpec = workDatabase.getWorkSpec(workSpecId);
            if (workSpec != null) {
                // Only ENQUEUED specs run; any other state is ignored.
                if (workSpec.state == WorkStatus.State.ENQUEUED) {
                    // Try to create the worker.
                        if(worker == null) {
                            // The list passed to merge holds the item's own input first, then the
                            // outputs of its prerequisites.
                            InputMerger builder = new InputMerger(0);
                            List<Data> inputs = new ArrayList<Data>();
                            inputs.add(workSpec.input);
                            inputs.addAll(workDatabase.getPrerequisiteOutputs(workSpecId));
                            Data input = builder.merge(inputs);

                            // UUID.fromString throws if the id is not in UUID form; that exception
                            // is not caught here.
                            WorkerParameters params = new WorkerParameters(
                                    UUID.fromString(workSpecId),
                                    input,
                                    tags,
                                    runAttemptCount
                            );

                            worker = createWorker(workSpec.workerClassName, params);
                        }

                        // A missing or already-used worker goes to the else branch and fails the
                        // work.
                        if (worker != null && !worker.isUsed()) {
                            worker.setUsed();
                            // The state is read again here; if it is no longer ENQUEUED, nothing
                            // runs.
                            boolean needsExecution = setRunning();

                            if (needsExecution) {
                                if (workSpec.initialDelay > 0 && runAttemptCount <= 1) {
                                    try {
                                        // wait requires holding this object's monitor; interrupt
                                        // can cut the wait short through thread.interrupt, and the
                                        // work then stays RUNNING because doWork is skipped.
                                        synchronized (this) {
                                            wait(workSpec.initialDelay);
                                        }
                                    } catch (Exception e) {
                                        CoreLog.logThrowable(e, "An error occurred while delay a worker. Details: {0}.", e.getMessage());
                                        e.printStackTrace();
                                    }
                                }
                                // Checked again, because interrupt may have been called during the
                                // delay.
                                if (!interrupted) {
                                    Worker.Result result;
                                    try {
                                        result = worker.doWork();
                                    } catch (Exception e) {
                                        // Not logged through CoreLog, whose own failure (its
                                        // hidden strings) would leave the work RUNNING.
                                        e.printStackTrace();
                                        // Any exception from doWork becomes a Failure with default
                                        // output.
                                        result = new Worker.Result.Failure();
                                    }
                                    // A null result matches no branch, so nothing further is
                                    // recorded.
                                    if (result instanceof Worker.Result.Success) {
                                        Worker.Result.Success success =
                                                (Worker.Result.Success) result;
                                        // If the work is not finished yet, store its output and
                                        // set status to SUCCEEDED.
                                        if (!workDatabase.getState(workSpecId).isFinished()) {
                                            workDatabase.setOutput(
                                                    workSpecId,
                                                    WorkStatus.State.SUCCEEDED,
                                                    success.getOutputData());
                                            List<String> dependentWorkIds =
                                                    workDatabase.getDependentWorkIds(workSpecId);
                                            // Each dependent is checked on its own; a dependent
                                            // that is still waiting on other prerequisites stays
                                            // BLOCKED.
                                            for (String dependentWorkId : dependentWorkIds) {
                                                // Enqueue dependent work that is BLOCKED and whose
                                                // prerequisites have all completed.
                                                if (workDatabase.getState(dependentWorkId)
                                                        == WorkStatus.State.BLOCKED
                                                        && workDatabase.hasCompletedAllPrerequisites(dependentWorkId)) {
                                                    workDatabase.setState(
                                                            WorkStatus.State.ENQUEUED,
                                                            dependentWorkId);
                                                    // The dependent is scheduled only after it has been
                                                    // set ENQUEUED in the database.
                                                    WorkScheduler.getInstance().schedule(dependentWorkId);
                                                }
                                            }
                                        }
                                    } else if (result instanceof Worker.Result.Failure) {
                                        handleFailure((Worker.Result.Failure) result);
                                    } else if (result instanceof Worker.Result.Retry) {
                                        if (!workDatabase.getState(workSpecId).isFinished()) {
                                            workDatabase.setState(
                                                    WorkStatus.State.ENQUEUED,
                                                    workSpecId);
                                            // Clearing the worker makes the next run build a fresh
                                            // one with newly merged input and the updated attempt
                                            // count.
                                            worker = null;
                                            WorkScheduler.getInstance().reschedule(workSpecId);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Covers both a worker that could not be created and one that was
                            // already used.
                            handleFailure(new Worker.Result.Failure());
                        }
                }
            }
        }
    }

    /**
     * Returns true only when this call moves the stored state from ENQUEUED to RUNNING.
     */
    public final boolean setRunning() {
        // Attempt to mark this work as Running for this execution.
        boolean needsExecution = false;
        if (workDatabase.getState(workSpecId) == WorkStatus.State.ENQUEUED) {
            workDatabase.setState(WorkStatus.State.RUNNING, workSpecId);
            runAttemptCount += 1;
            needsExecution = true;
        }
        return needsExecution;
    }

    /**
     * The flag is always set; passing true also stops the worker and interrupts its thread, but
     * only once a worker exists.
     */
    public final void interrupt(boolean interrupt) {
        try {
            interrupted = true;
            if(interrupt) {
                if(worker != null) {
                    worker.stop();

                    // Force stop this thread if it is still alive.
                    Thread thread = workerThread.get();
                    // get can return null, because the thread is held through a weak reference.
                    if(thread!=null && thread.isAlive()) {
                        thread.interrupt();
                    }
                }
            }
        } catch (Exception e) {
            CoreLog.logThrowable(e, "An error occurred while interrupt. Details: {0}.", e.getMessage());
            e.printStackTrace();
        }
    }
}
