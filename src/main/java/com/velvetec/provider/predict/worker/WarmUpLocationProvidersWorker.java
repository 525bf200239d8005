/*
 * Runs one location-provider warm-up after a delay, tagged with a caller-supplied source.
 * createRequest stores the handler in a static field and puts the source into the request's input
 * data. doWork logs the source and, when a handler is set, calls a runtime-resolved warm-up method
 * with the application context, handler and source. It then returns success, so the request does
 * not repeat.
 */
package com.velvetec.provider.predict.worker;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.velvetec.client.ClassResolver;
import com.velvetec.platform.workmanager.OneTimeWorkRequest;
import com.velvetec.platform.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * One-shot counterpart of IntervalWarmUpLocationProvidersWorker, sharing its cached warm-up
 * method.
 */
public class WarmUpLocationProvidersWorker extends Worker {

    /**
     * Static, so the latest createRequest call decides the handler every pending run will use, not
     * necessarily the one from its own request.
     */
    @VisibleForTesting
    public static Handler warmUpHandler;

    public WarmUpLocationProvidersWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Create a worker request to warm up location providers.
     *
     * @param homeHandler Handler passed on to the warm-up call.
     * @param initialDelay Duration time to delay in milli second before warming up.
     * @param source The source of warming up.
     * @return the work request
     */
    public static OneTimeWorkRequest createRequest(@NonNull Handler homeHandler,
                                                   long initialDelay,
                                                   String source) {
        warmUpHandler = homeHandler;

        // Stored under the key doWork reads back; a null source is passed along as given.
        Data data = new Data.Builder()
                .putString("ANDROID_EXTRA_WARM_UP_SOURCE", source)
                .build();

        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(WarmUpLocationProvidersWorker.class)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .setInputData(data)
                .addTag("WarmUpLocationProvidersWorker")
                .build();

        return oneTimeWorkRequest;
    }

    @Override
    public Worker.Result doWork() {
        try {
            // Null when the key is absent; the log message then shows the text "null".
            String source = getInputData().getString("ANDROID_EXTRA_WARM_UP_SOURCE");

            String message = "PredictorProvider WarmUpLocationProvidersWorker:" + source + ": doWork warm up location provider";
            Map<Integer, Object> methodCache;
            // Logs through a method that is resolved at runtime and cached by id.
            try {
                Object[] args = {message};
                methodCache = ClassResolver.methodCache;
                Object method = methodCache.get(1175808230);
                if (method == null) {
                    method = ((Class) ClassResolver.loadClass(43 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            5790 - TextUtils.getCapsMode("", 0, 0), (char) KeyEvent.keyCodeFromString("")))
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
            // With no handler set, the warm-up is skipped but the run still reports success.
            if (warmUpHandler != null) {
                Context context = getApplicationContext();
                try {
                    Object[] args = {context, warmUpHandler, source};
                    // Same cache key as the interval worker, so either worker may have already
                    // resolved this method.
                    Object method = methodCache.get(-1195354503);
                    if (method == null) {
                        method = ((Class) ClassResolver.loadClass(39 - TextUtils.indexOf("", "", 0),
                                5919 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (char) View.combineMeasuredStates(0, 0)))
                                .getMethod("isNeedRetry", Context.class, Handler.class, String.class);
                        methodCache.put(-1195354503, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            // Success whether or not the warm-up ran; only a thrown error leaves this method
            // another way.
            return Worker.Result.success();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable from doWork without declaring it; the return type exists only so
     * callers can write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
