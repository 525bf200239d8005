package com.velvetec.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velvetec.platform.workmanager.OneTimeWorkRequest;
import com.velvetec.platform.workmanager.WorkManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The process-wide work manager: keeps the work store, hands enqueued ids to the scheduler and
 * cancels work by id.
 */
public final class WorkManagerImpl extends WorkManager {
    public static WorkManagerImpl instance;

    public final WorkDatabase workStore = new WorkDatabase();
    public final WorkScheduler scheduler;

    public WorkManagerImpl(Context context) {
        scheduler = WorkScheduler.init(context.getApplicationContext() != null
                ? context.getApplicationContext() : context, workStore);
    }

    public static synchronized WorkManagerImpl getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new WorkManagerImpl(context);
        }
        return instance;
    }

    @Override
    public final WorkContinuation beginWith(@NonNull OneTimeWorkRequest work) {
        return new WorkContinuation(this, null, ExistingPolicy.KEEP, Collections.singletonList(work), null);
    }

    @Override
    public final WorkContinuation beginUniqueWork(@NonNull String uniqueWorkName,
            @NonNull ExistingPolicy existingWorkPolicy, @NonNull OneTimeWorkRequest work) {
        return new WorkContinuation(this, uniqueWorkName, existingWorkPolicy, Collections.singletonList(work), null);
    }

    public final void schedule(String workSpecId) {
        scheduler.schedule(workSpecId);
    }

    public final ObservableData.Stream<WorkStatus> getWorkInfoObservable(String workSpecId) {
        return workStore.getStatusStream(workSpecId);
    }

    public final void cancelWorkById(UUID id) {
        cancel(id.toString());
    }

    /**
     * Marks the work and everything that depends on it CANCELLED unless already finished, and
     * interrupts it if it is running.
     */
    public final void cancel(String workSpecId) {
        List<String> ids = new ArrayList<>();
        ids.add(workSpecId);
        while (!ids.isEmpty()) {
            String id = ids.remove(0);
            WorkStatus.State state = workStore.getState(id);
            if (state != null && !state.isFinished()) {
                workStore.setState(WorkStatus.State.CANCELLED, id);
            }
            scheduler.interrupt(id);
            ids.addAll(workStore.getDependentWorkIds(id));
        }
    }
}
