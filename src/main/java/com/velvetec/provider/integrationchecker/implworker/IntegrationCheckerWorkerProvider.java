/*
 * Starts an integration-check background job for a weakly held owner and lets callers observe that
 * job by its UUID to receive suggestion codes. setOwner must be called before
 * startCheckingIntegration; while no live owner is held, it returns null and schedules nothing. A
 * successful start builds a work request, submits it as unique work, enqueues it, bumps a shared
 * counter and returns the request id. registerCallback then passes that id to the inherited
 * observe, and each reported status is turned into an int array or null for the caller. Every step
 * logs through one method that is looked up at runtime and cached in ClassResolver.methodCache.
 */
package com.velvetec.provider.integrationchecker.implworker;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvetec.client.ClassResolver;
import com.velvetec.internal.ExistingPolicy;
import com.velvetec.internal.GeofencingClient;
import com.velvetec.internal.IntegrationCheckRequest;
import com.velvetec.internal.ObjectPair;
import com.velvetec.internal.WorkStatus;
import com.velvetec.platform.workmanager.OneTimeWorkRequest;
import com.velvetec.platform.workmanager.WorkContinuation;
import com.velvetec.platform.workmanager.WorkManager;
import com.velvetec.provider.base.WorkCallback;
import com.velvetec.provider.base.WorkObserver;
import com.velvetec.workmanager.datatypes.Data;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves both as a WorkObserver for IntegrationCheckRequest and as the GeofencingClient that
 * callers use to start and watch checks.
 */
public final class IntegrationCheckerWorkerProvider extends WorkObserver<IntegrationCheckRequest>
        implements GeofencingClient {
    /**
     * Weak, so the provider does not keep the owner alive; once the referent is collected,
     * hasOwner turns false and no new checks start.
     */
    public WeakReference<Object> owner;
    /**
     * Counts only requests that were actually enqueued; being atomic, concurrent starts each get a
     * distinct count.
     */
    public final AtomicInteger checkCount = new AtomicInteger(0);

    public static IntegrationCheckerWorkerProvider instance;

    public IntegrationCheckerWorkerProvider(Context context) {
        super(context);
    }

    /**
     * Lazily creates the shared instance on first call; later calls return that instance and
     * ignore the context they pass.
     */
    public static IntegrationCheckerWorkerProvider getInstance(Context context) {
        if (instance == null) {
            instance = new IntegrationCheckerWorkerProvider(context);
        }
        return instance;
    }

    /**
     * A null reference and a cleared referent both count as having no owner.
     */
    public final boolean hasOwner() {
        return owner != null && owner.get() != null;
    }

    /**
     * Replaces any earlier owner; only the latest one is used when building requests.
     */
    public final void setOwner(Object activity) {
        owner = new WeakReference<>(activity);
    }

    @Override
    public final @Nullable
    UUID startCheckingIntegration(@NonNull IntegrationCheckRequest request) {
        // All checked throwables from the reflective calls below reach the caller unchanged
        // through sneakyThrow.
        try {
            if (hasOwner()) {
                Map<Integer, Object> methodCache;
                // Logs through a method that is resolved at runtime and cached by id.
                try {
                    Object[] args = {"IntegrationCheckerWorkerProvider prepare WorkContinuation"};
                    methodCache = ClassResolver.methodCache;
                    // The logger is stored under key 1175808230, which the other workers use too;
                    // the first caller resolves and caches it, and later callers reuse it.
                    Object method = methodCache.get(1175808230);
                    if (method == null) {
                        method = ((Class) ClassResolver.loadClass(43 - Color.blue(0),
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 5790,
                                (char) TextUtils.indexOf("", "", 0))).getMethod("isNeedRetry", String.class);
                        methodCache.put(1175808230, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps the logger's own failure, so the cause is rethrown in its
                    // place; the original is rethrown only when there is no cause.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The request is built from the live owner plus the request's settings and extras.
                OneTimeWorkRequest workRequest = DetectWrongIntegrationWorker.isNeedRetry$42d8a2c3(
                        owner.get(), request.settings,
                        request.extras);

                // Submitted as unique work under a fixed name with the REPLACE policy, so starting
                // a new check asks the work manager to replace any queued check of that name.
                WorkContinuation workContinuation = WorkManager.getInstance(contextRef.get())
                        .beginUniqueWork("DetectWrongIntegrationWorker", ExistingPolicy.REPLACE, workRequest);
                ObjectPair<UUID, WorkContinuation> workContinuationPair = new ObjectPair<>(workRequest.getId(),
                        workContinuation);
                // If either the id or the continuation is missing, nothing is enqueued or counted
                // and the caller gets null.
                if (workContinuationPair.first == null || workContinuationPair.second == null) {
                    return null;
                }
                workContinuationPair.second.enqueue();
                // Counted only after enqueue; for example, the first successful start logs "check
                // count: 1".
                int count = checkCount.incrementAndGet();
                String message = "IntegrationCheckerWorkerProvider startCheckingIntegration with" +
                        " JobID : " + workContinuationPair.first + ", check count: " + count;
                try {
                    Object[] args = {message};
                    Object method = methodCache.get(1175808230);
                    if (method == null) {
                        int classId = TextUtils.lastIndexOf("", '0') + 44;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ((Class) ClassResolver.loadClass(classId,
                                5791 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                (char) (-1 - TextUtils.indexOf("", '0', 0, 0))))
                                .getMethod("isNeedRetry", String.class);
                        methodCache.put(1175808230, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // This UUID is the key a caller later passes to registerCallback.
                return workContinuationPair.first;
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int getCheckCount() {
        return checkCount.get();
    }

    /**
     * Logs the job id, then returns whatever observe returns for the observation keyed by that id.
     */
    @Override
    public final boolean registerCallback(@NonNull final UUID uuid,
                                          @NonNull final ResultCallback callback) {
        try {
            String message = "IntegrationCheckerWorkerProvider registerCallBackWithJobID : " + uuid;
            try {
                Object[] args = {message};
                Map<Integer, Object> methodCache = ClassResolver.methodCache;
                Object method = methodCache.get(1175808230);
                if (method == null) {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    method = ((Class) ClassResolver.loadClass(43
                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), Color.alpha(0) + 5790,
                            (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                            .getMethod("isNeedRetry", String.class);
                    methodCache.put(1175808230, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            //-----Register to listen for changed--------
            return observe(uuid.toString(), new WorkCallback<WorkStatus>() {
                @Override
                public void onResult(WorkStatus value) {
                    try {
                        WorkStatus workInfo = value;
                        String finishedMessage = "IntegrationCheckerWorkerProvider onFinished registerCall" +
                                "BackWithJobID : "
                                + uuid;
                        try {
                            Object[] args = {finishedMessage};
                            Map<Integer, Object> methodCache = ClassResolver.methodCache;
                            Object method = methodCache.get(1175808230);
                            if (method == null) {
                                method = ((Class) ClassResolver.loadClass(View.MeasureSpec.getSize(0)
                                        + 43, 5790 - (android.os.Process.myTid() >> 22),
                                        (char) TextUtils.indexOf("", ""))).getMethod("isNeedRetry", String.class);
                                methodCache.put(1175808230, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Missing output data is reported to the caller as null; otherwise the int
                        // array stored under "out_suggestion_codes" is passed on.
                        Data outputData = workInfo.getOutputData();
                        if (outputData != null) {
                            int[] suggestionCodes = outputData.getIntArray("out_suggestion_codes");
                            callback.onResult(suggestionCodes);
                        } else {
                            callback.onResult(null);
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }

                // The unchecked cast to T is erased, so any throwable escapes without being
                // declared; the RuntimeException return type only lets callers write "throw
                // sneakyThrow(...)".
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same rethrow helper as in the callback, used by the provider's own methods.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
