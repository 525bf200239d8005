package com.velvetec.platform.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velvetec.internal.ExistingPolicy;
import com.velvetec.internal.WorkManagerImpl;

/**
 * Entry point of the SDK's work scheduler: chains of one-time requests are begun here and enqueued
 * through the returned {@link WorkContinuation}.
 */
public abstract class WorkManager {

    public static WorkManager getInstance(@NonNull Context context) {
        return WorkManagerImpl.getInstance(context);
    }

    public abstract WorkContinuation beginWith(@NonNull OneTimeWorkRequest work);

    public abstract WorkContinuation beginUniqueWork(@NonNull String uniqueWorkName,
            @NonNull ExistingPolicy existingWorkPolicy, @NonNull OneTimeWorkRequest work);
}
