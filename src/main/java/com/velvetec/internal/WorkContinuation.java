package com.velvetec.internal;

import androidx.annotation.NonNull;

import com.velvetec.platform.workmanager.OneTimeWorkRequest;
import com.velvetec.platform.workmanager.WorkRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * A chain step of requests: its own work, optionally a unique name with its policy, and the
 * parent steps that must succeed first. Enqueuing stores the whole chain through
 * CollectRootDataWorker.
 */
public final class WorkContinuation extends com.velvetec.platform.workmanager.WorkContinuation {
    public final WorkManagerImpl runtime;
    public final String name;
    public final ExistingPolicy policy;
    public final List<? extends WorkRequest> work;
    public final List<String> ids = new ArrayList<>();
    public final List<WorkContinuation> parents;
    public boolean enqueued;

    public WorkContinuation(WorkManagerImpl runtime, String name, ExistingPolicy policy,
            List<? extends WorkRequest> work, List<WorkContinuation> parents) {
        this.runtime = runtime;
        this.name = name;
        this.policy = policy;
        this.work = work;
        this.parents = parents;
        for (WorkRequest request : work) {
            ids.add(request.getStringId());
        }
    }

    @Override
    public final synchronized void enqueue() {
        if (!enqueued) {
            new CollectRootDataWorker(this).run();
        }
    }

    @Override
    public final com.velvetec.platform.workmanager.WorkContinuation combineWith(
            @NonNull List<com.velvetec.platform.workmanager.WorkContinuation> continuations) {
        List<WorkContinuation> all = new ArrayList<>();
        for (com.velvetec.platform.workmanager.WorkContinuation continuation : continuations) {
            all.add((WorkContinuation) continuation);
        }
        return new WorkContinuation(runtime, null, ExistingPolicy.KEEP,
                Collections.<WorkRequest>emptyList(), all);
    }

    @Override
    public final com.velvetec.platform.workmanager.WorkContinuation then(@NonNull List<OneTimeWorkRequest> work) {
        return new WorkContinuation(runtime, name, ExistingPolicy.KEEP, work, Collections.singletonList(this));
    }

    @Override
    public final ObservableData.Stream<List<WorkStatus>> getWorkInfosLiveData() {
        final ObservableData.Stream<List<WorkStatus>> stream = new ObservableData.Stream<>();
        final Set<String> allIds = allIds();
        Observer observer = new Observer() {
            @Override
            public void update(Observable observable, Object value) {
                List<WorkStatus> statuses = new ArrayList<>();
                for (String id : allIds) {
                    WorkStatus status = runtime.getWorkInfoObservable(id).getValue();
                    if (status != null) {
                        statuses.add(status);
                    }
                }
                stream.post(statuses);
            }
        };
        for (String id : allIds) {
            runtime.getWorkInfoObservable(id).subscribe(observer);
        }
        return stream;
    }

    @Override
    public final boolean startWorkContinuation() {
        if (enqueued) {
            return false;
        }
        enqueue();
        return true;
    }

    @Override
    public final boolean stopWorkContinuation() {
        boolean stopped = false;
        for (String id : allIds()) {
            stopped |= runtime.scheduler.interrupt(id);
        }
        return stopped;
    }

    @Override
    public final boolean cancelWorkContinuation() {
        if (!enqueued) {
            return false;
        }
        for (String id : allIds()) {
            runtime.cancel(id);
        }
        return true;
    }

    @Override
    public final boolean isRunning() {
        for (String id : allIds()) {
            if (runtime.workStore.getState(id) == WorkStatus.State.RUNNING) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ids of this step and of all its parents.
     */
    public final Set<String> allIds() {
        Set<String> all = new HashSet<>(ids);
        if (parents != null) {
            for (WorkContinuation parent : parents) {
                all.addAll(parent.allIds());
            }
        }
        return all;
    }

    /**
     * True when a parent chain leads back to work of this step.
     */
    public final boolean hasCycles() {
        return hasCycles(this, new HashSet<String>());
    }

    public static boolean hasCycles(WorkContinuation continuation, Set<String> visited) {
        for (String id : continuation.ids) {
            if (visited.contains(id)) {
                return true;
            }
        }
        visited.addAll(continuation.ids);
        if (continuation.parents != null) {
            for (WorkContinuation parent : continuation.parents) {
                if (hasCycles(parent, visited)) {
                    return true;
                }
            }
        }
        visited.removeAll(continuation.ids);
        return false;
    }

    /**
     * The ids of the parents' own work: the prerequisites of this step's work.
     */
    public static Set<String> prerequisitesFor(WorkContinuation continuation) {
        Set<String> prerequisites = new HashSet<>();
        if (continuation.parents != null) {
            for (WorkContinuation parent : continuation.parents) {
                prerequisites.addAll(parent.ids.isEmpty() ? prerequisitesFor(parent) : parent.ids);
            }
        }
        return prerequisites;
    }
}
