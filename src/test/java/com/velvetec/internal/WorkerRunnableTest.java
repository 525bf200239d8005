package com.velvetec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.velvetec.platform.workmanager.OneTimeWorkRequest;
import com.velvetec.platform.workmanager.WorkContinuation;
import com.velvetec.platform.workmanager.Worker;
import com.velvetec.provider.base.WorkCallback;
import com.velvetec.provider.base.WorkObserver;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A chain whose first work fails: the dependent work is failed with it and never runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkerRunnableTest {

    public static volatile boolean dependentRan;

    public static class FailingWorker extends Worker {
        public FailingWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            return Result.failure();
        }
    }

    public static class ThrowingWorker extends Worker {
        public ThrowingWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            throw new IllegalStateException("no location fix");
        }
    }

    public static class DependentWorker extends Worker {
        public DependentWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            dependentRan = true;
            return Result.success();
        }
    }

    @Test
    public void failedPrerequisiteFailsItsDependentWithoutRunningIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OneTimeWorkRequest first = new OneTimeWorkRequest.Builder(FailingWorker.class).build();
        OneTimeWorkRequest second = new OneTimeWorkRequest.Builder(DependentWorker.class).build();
        WorkContinuation chain = WorkManagerImpl.getInstance(app).beginWith(first).then(second);

        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<WorkStatus.State> state = new AtomicReference<>();
        WorkObserver<Void> observer = new WorkObserver<Void>(app) {
        };
        assertTrue(observer.observe(second.getStringId(), new WorkCallback<WorkStatus>() {
            @Override
            public void onResult(WorkStatus status) {
                state.set(status.getState());
                done.countDown();
            }
        }));
        chain.enqueue();

        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(WorkStatus.State.FAILED, state.get());
        assertFalse(dependentRan);
    }

    /** A worker that throws fails, with its dependents, instead of staying RUNNING. */
    @Test
    public void throwingPrerequisiteFailsItsDependent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OneTimeWorkRequest first = new OneTimeWorkRequest.Builder(ThrowingWorker.class).build();
        OneTimeWorkRequest second = new OneTimeWorkRequest.Builder(DependentWorker.class).build();
        final CountDownLatch done = new CountDownLatch(1);
        new WorkObserver<Void>(app) {
        }.observe(second.getStringId(), new WorkCallback<WorkStatus>() {
            @Override
            public void onResult(WorkStatus status) {
                if (status.getState() == WorkStatus.State.FAILED) done.countDown();
            }
        });
        WorkManagerImpl.getInstance(app).beginWith(first).then(second).enqueue();

        assertTrue("the dependent of a throwing work did not fail", done.await(20, TimeUnit.SECONDS));
    }
}
