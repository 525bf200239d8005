package com.velvetec.platform.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.util.UUID;

/**
 * A unit of background work; WorkerRunnable creates it by reflection with (Context,
 * WorkerParameters), runs doWork() once on a worker thread and stores the Result it returns.
 */
public abstract class Worker {
    public final Context appContext;
    public final WorkerParameters params;
    public volatile boolean stopped;
    public boolean used;

    public Worker(@NonNull Context context, @NonNull WorkerParameters params) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.params = params;
    }

    @NonNull
    public abstract Result doWork();

    public final Context getApplicationContext() {
        return appContext;
    }

    public final UUID getId() {
        return params.id;
    }

    public final Data getInputData() {
        return params.inputData;
    }

    public final boolean isUsed() {
        return used;
    }

    public final void setUsed() {
        used = true;
    }

    public final void stop() {
        stopped = true;
    }

    public final boolean isStopped() {
        return stopped;
    }

    public abstract static class Result {

        public static Result success() {
            return new Success();
        }

        public static Result success(@NonNull Data outputData) {
            return new Success(outputData);
        }

        public static Result failure() {
            return new Failure();
        }

        public static Result retry() {
            return new Retry();
        }

        public static final class Success extends Result {
            public final Data outputData;

            public Success() {
                this(new Data.Builder().build());
            }

            public Success(@NonNull Data outputData) {
                this.outputData = outputData;
            }

            public Data getOutputData() {
                return outputData;
            }
        }

        public static final class Failure extends Result {
            public final Data outputData;

            public Failure() {
                this(new Data.Builder().build());
            }

            public Failure(@NonNull Data outputData) {
                this.outputData = outputData;
            }

            public Data getOutputData() {
                return outputData;
            }
        }

        public static final class Retry extends Result {
        }
    }
}
