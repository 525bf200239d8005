package com.velvetec.internal;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvetec.platform.workmanager.WorkRequest;

import java.util.List;
import java.util.Set;

public final class CollectRootDataWorker implements Runnable {
    public final WorkContinuation continuation;

    public CollectRootDataWorker(@NonNull WorkContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        try {
            if (this.continuation.hasCycles()) {
                throw new IllegalStateException(String.format("WorkContinuation has cycles (%s)",
                        this.continuation));
            }
            if (processContinuation(this.continuation)) {
                WorkContinuation current = this.continuation;
                WorkManagerImpl runtime = current.runtime;
                for (String id : runtime.workStore.getIds(current.ids)) {
                    if (runtime.workStore.getState(id) == WorkStatus.State.ENQUEUED) {
                        runtime.schedule(id);
                    }
                }
            }
            return;
        } catch (Throwable th) {
            com.velvetec.platform.logger.CoreLog.logThrowable(th,
                    "An error occurred while EnqueueRunnable. Details: {0}.", th.getMessage());
            th.printStackTrace();
            return;
        }
    }

    // Enqueues the parents that are not enqueued yet, then this continuation.
    public static boolean processContinuation(@NonNull WorkContinuation continuation) {
        List<WorkContinuation> list = continuation.parents;
        boolean z = false;
        if (list != null) {
            for (WorkContinuation parent : list) {
                if (!parent.enqueued) {
                    z |= processContinuation(parent);
                }
            }
        }
        return enqueueContinuation(continuation) | z;
    }

    public static boolean enqueueContinuation(@NonNull WorkContinuation continuation) {
        Set prerequisites = WorkContinuation.prerequisitesFor(continuation);
        boolean needsScheduling = enqueueWork(continuation.runtime, continuation.work,
                (String[]) prerequisites.toArray(new String[0]), continuation.name, continuation.policy);
        continuation.enqueued = true;
        return needsScheduling;
    }

    public final boolean process() {
        return processContinuation(this.continuation);
    }

    public static boolean enqueueWork(@NonNull WorkManagerImpl runtime, @NonNull List<? extends WorkRequest> list,
            String[] prerequisiteIds, String name, @NonNull ExistingPolicy policy) {
        boolean hasPrerequisites = prerequisiteIds != null && prerequisiteIds.length > 0;
        WorkDatabase store = runtime.workStore;
        boolean allSucceeded = true;
        boolean anyFailed = false;
        boolean anyCancelled = false;
        if (hasPrerequisites) {
            for (String prerequisiteId : prerequisiteIds) {
                WorkSpec prerequisite = runtime.workStore.getWorkSpec(prerequisiteId);
                if (prerequisite == null) {
                    return false;
                }
                WorkStatus.State state = prerequisite.state;
                allSucceeded &= state == WorkStatus.State.SUCCEEDED;
                if (state == WorkStatus.State.FAILED) {
                    anyFailed = true;
                } else if (state == WorkStatus.State.CANCELLED) {
                    anyCancelled = true;
                }
            }
        }
        boolean needsScheduling;
        if (!TextUtils.isEmpty(name) && !hasPrerequisites) {
            List<String> existingIds = store.getIdsForName(name);
            if (!existingIds.isEmpty()) {
                if (policy != ExistingPolicy.KEEP) {
                    new CancelByNameRunnable(runtime, name).run();
                    store.deleteByName(name);
                    needsScheduling = true;
                } else {
                    // Existing unfinished work with the same name is kept.
                    for (String existingId : existingIds) {
                        WorkStatus.State state = store.getState(existingId);
                        if (state != null && !state.isFinished()) {
                            return false;
                        }
                    }
                    needsScheduling = false;
                }
            } else {
                needsScheduling = false;
            }
        } else {
            needsScheduling = false;
        }
        for (WorkRequest workRequest : list) {
            WorkSpec workSpec = workRequest.getWorkSpec();
            if (hasPrerequisites && !allSucceeded) {
                if (anyFailed) {
                    workSpec.state = WorkStatus.State.FAILED;
                } else if (anyCancelled) {
                    workSpec.state = WorkStatus.State.CANCELLED;
                } else {
                    workSpec.state = WorkStatus.State.BLOCKED;
                }
            }
            if (workSpec.state == WorkStatus.State.ENQUEUED) {
                needsScheduling = true;
            }
            store.insertWorkSpec(workSpec);
            if (hasPrerequisites) {
                for (String prerequisiteId : prerequisiteIds) {
                    store.insertDependency(prerequisiteId, workRequest.getStringId());
                }
            }
            for (String tag : workRequest.getTags()) {
                store.insertTag(tag, workRequest.getStringId());
            }
            if (!TextUtils.isEmpty(name)) {
                store.insertName(name, workRequest.getStringId());
            }
        }
        return needsScheduling;
    }
}
