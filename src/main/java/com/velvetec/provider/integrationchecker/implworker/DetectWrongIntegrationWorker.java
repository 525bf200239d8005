/*
 * Checks whether the host app has fully integrated the client library and reports each missing
 * piece as a numeric suggestion code. A caller builds a one-time work request through the static
 * factory. The factory keeps the client in a weak static reference and packs two boolean flags
 * into the input data. When the work runs, doWork reads both back, checks the app's permission
 * list and declared components, and reads several values from the client by reflection. Each
 * failed check appends a fixed code to a list, which is converted to an int array and returned
 * under "out_suggestion_codes"; reflected methods are resolved once and kept in a shared
 * integer-keyed cache.
 */
package com.velvetec.provider.integrationchecker.implworker;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.velvetec.client.VelveTecClientBootBroadcastReceiver;
import com.velvetec.client.VelveTecClientBroadcastReceiver;
import com.velvetec.client.VelveTecClientInitContentProvider;
import com.velvetec.client.isNeedRetry;
import com.velvetec.location.WarmingUpLocationProvidersService;
import com.velvetec.platform.workmanager.OneTimeWorkRequest;
import com.velvetec.platform.workmanager.Worker;
import com.velvetec.util.DependenciesNotFoundException;
import com.velvetec.util.DeviceIntegrityChecks;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DetectWrongIntegrationWorker extends Worker {

    /**
     * Shared by the factory and doWork; the weak reference means queued work does not keep the
     * client reachable. A later factory call replaces the client for any work that has not yet
     * read it, and a null or cleared reference makes doWork skip its checks.
     */
    public static WeakReference<Object> bindIsolatedService;

    public DetectWrongIntegrationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Must run before the work executes, because doWork gets the client only from the static
     * field. The flags travel under the same keys doWork reads, and those reads default to false,
     * so changing a key on only one side silently turns that flag off.
     */
    public static OneTimeWorkRequest isNeedRetry$42d8a2c3(Object baseVelveTecClient, boolean enableIndoorGeolocation, boolean requiresReasonCode) {
        bindIsolatedService = new WeakReference<>(baseVelveTecClient);

        Data inputData = new Data.Builder()
                .putBoolean("android_enable_indoor_geolocation", enableIndoorGeolocation)
                .putBoolean("android_requires_reason_code", requiresReasonCode)
                .build();

        return (OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) ((OneTimeWorkRequest.Builder) new OneTimeWorkRequest
                .Builder(DetectWrongIntegrationWorker.class)
                .addTag("DetectWrongIntegrationWorker"))
                .setInputData(inputData))
                .build();
    }

    @NonNull
    @Override
    public Result doWork() {
        // The outer catch passes any Throwable, including checked ones rethrown from reflection,
        // to sneakyThrow, so doWork needs no throws clause.
        try {
            ArrayList<Integer> errors = new ArrayList<>();

            // Exceptions thrown in this block, including those rethrown by unwrap, end in the
            // Exception handler below, which logs them and returns failure; Errors bypass it and
            // reach the outer catch.
            try {
                // Entries are keyed by fixed integers, one per reflected method. Key 1175808230 is
                // looked up in three places for the same one-string static method, so whichever
                // branch runs first fills it for the others.
                Map<Integer, Object> methodCache = isNeedRetry.ICoreLogger;

                try {
                    Object logMethod = methodCache.get(1175808230);
                    if (logMethod == null) {
                        int i = 43 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        logMethod = ((Class) isNeedRetry.bindIsolatedService(i,
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 5789,
                                (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask())))
                                .getMethod("isNeedRetry", String.class);
                        methodCache.put(1175808230, logMethod);
                    }
                    ((Method) logMethod).invoke(null, "DetectWrongIntegrationWorker: Start worker - work uuid: " + getId());
                } catch (Throwable t) {
                    throw unwrap(t);
                }

                Data inputData = getInputData();

                // A skip reports success without any suggestion codes rather than failure, so the
                // result type alone does not separate a skip from a full run.
                if (inputData == null) {
                    try {
                        Object logMethod = methodCache.get(1175808230);
                        if (logMethod == null) {
                            int i = TextUtils.lastIndexOf("", '0', 0) + 44;
                            int i1 = 5790 - (KeyEvent.getMaxKeyCode() >> 16);
                            float maxVolume = AudioTrack.getMaxVolume();
                            logMethod = ((Class) isNeedRetry.bindIsolatedService(i, i1,
                                    (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                    .getMethod("isNeedRetry", String.class);
                            methodCache.put(1175808230, logMethod);
                        }
                        ((Method) logMethod).invoke(null, "DetectWrongIntegrationWorker: worker will be skipped because the input data is empty");
                    } catch (Throwable t) {
                        throw unwrap(t);
                    }
                    return new Result.Success();
                }

                // Copying the field into a local means the null check and get() work on one
                // reference, even if the factory replaces the field meanwhile.
                WeakReference<Object> clientReference = bindIsolatedService;
                Object baseVelveTecClient = clientReference != null ? clientReference.get() : null;

                if (baseVelveTecClient == null) {
                    try {
                        Object logMethod = methodCache.get(1175808230);
                        if (logMethod == null) {
                            logMethod = ((Class) isNeedRetry.bindIsolatedService((ViewConfiguration.getScrollBarSize() >> 8) + 43,
                                    View.resolveSizeAndState(0, 0, 0) + 5790,
                                    (char) TextUtils.getOffsetAfter("", 0)))
                                    .getMethod("isNeedRetry", String.class);
                            methodCache.put(1175808230, logMethod);
                        }
                        ((Method) logMethod).invoke(null, "DetectWrongIntegrationWorker: worker will be skipped because the baseVelveTecClient is NULL");
                    } catch (Throwable t) {
                        throw unwrap(t);
                    }
                    return new Result.Success();
                }

                // Both flags default to false when their key is absent, which turns off the
                // Bluetooth requirement and selects code 11 over 12.
                boolean indoorGeolocationEnabled = inputData.getBoolean("android_enable_indoor_geolocation", false);
                boolean requireReasonCode = inputData.getBoolean("android_requires_reason_code", false);

                // Its result drives code 1 only.
                boolean backgroundLocationEnabled = DeviceIntegrityChecks.decodedStringsMatch();

                List<String> permissions = DeviceIntegrityChecks.getRequestedPermissions(getApplicationContext());

                // Either the coarse or the fine location permission in the list is enough to avoid
                // code 2.
                boolean locationPermissionGranted = permissions.contains("android.permission.ACCESS_COARSE_LOCATION")
                        || permissions.contains("android.permission.ACCESS_FINE_LOCATION");
                boolean queryPermissionGranted = permissions.contains("android.permission.QUERY_ALL_PACKAGES");

                // Depending on the platform check, either the newer or the legacy Bluetooth permissions are required
                boolean bluetoothEnabled = indoorGeolocationEnabled && (DependenciesNotFoundException.bindIsolatedService()
                        ? permissions.contains("android.permission.BLUETOOTH_SCAN")
                        && permissions.contains("android.permission.BLUETOOTH_CONNECT")
                        : permissions.contains("android.permission.BLUETOOTH")
                        && permissions.contains("android.permission.BLUETOOTH_ADMIN"));

                // Each of the three values counts as set only when it is non-null and non-empty. A
                // result that is not a CharSequence throws ClassCastException inside its try,
                // which ends in the Exception handler and fails the work.
                CharSequence firstValue;
                try {
                    Object method = methodCache.get(-677345708);
                    if (method == null) {
                        method = ((Class) isNeedRetry.bindIsolatedService(30 - TextUtils.indexOf("", '0', 0),
                                TextUtils.getTrimmedLength(""), (char) View.getDefaultSize(0, 0)))
                                .getMethod("unregisterComponentCallbacks");
                        methodCache.put(-677345708, method);
                    }
                    // The method takes no arguments and is called on the client instance, unlike
                    // the logging calls, which pass null for a static method.
                    firstValue = (CharSequence) ((Method) method).invoke(baseVelveTecClient);
                } catch (Throwable t) {
                    throw unwrap(t);
                }
                boolean firstValueSet = !TextUtils.isEmpty(firstValue);

                CharSequence secondValue;
                try {
                    Object method = methodCache.get(-319729101);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ((Class) isNeedRetry.bindIsolatedService(32
                                - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                TextUtils.getCapsMode("", 0, 0),
                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                .getMethod("getWallpaper");
                        methodCache.put(-319729101, method);
                    }
                    secondValue = (CharSequence) ((Method) method).invoke(baseVelveTecClient);
                } catch (Throwable t) {
                    throw unwrap(t);
                }
                boolean secondValueSet = !TextUtils.isEmpty(secondValue);

                CharSequence thirdValue;
                try {
                    Object method = methodCache.get(-1211346615);
                    if (method == null) {
                        method = ((Class) isNeedRetry.bindIsolatedService(30 - TextUtils.indexOf("", '0'),
                                View.resolveSize(0, 0), (char) Color.blue(0)))
                                .getMethod("getFilesDir");
                        methodCache.put(-1211346615, method);
                    }
                    thirdValue = (CharSequence) ((Method) method).invoke(baseVelveTecClient);
                } catch (Throwable t) {
                    throw unwrap(t);
                }
                boolean thirdValueSet = !TextUtils.isEmpty(thirdValue);

                boolean reasonCodeListenerRegistered;
                try {
                    Object method = methodCache.get(1490501830);
                    if (method == null) {
                        int i = Color.red(0) + 31;
                        int i1 = ViewConfiguration.getEdgeSlop() >> 16;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) isNeedRetry.bindIsolatedService(i, i1,
                                (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))))
                                .getMethod("ClientDeviceConfigListenerNotFoundException");
                        methodCache.put(1490501830, method);
                    }
                    // Only the nullness of the result matters; any non-null return counts as
                    // registered.
                    reasonCodeListenerRegistered = ((Method) method).invoke(baseVelveTecClient) != null;
                } catch (Throwable t) {
                    throw unwrap(t);
                }

                Object outerValue;
                try {
                    Object method = methodCache.get(-1922087943);
                    if (method == null) {
                        method = ((Class) isNeedRetry.bindIsolatedService(30 - TextUtils.indexOf("", '0'),
                                View.getDefaultSize(0, 0), (char) Color.alpha(0)))
                                .getMethod("getDoubleArray");
                        methodCache.put(-1922087943, method);
                    }
                    outerValue = ((Method) method).invoke(baseVelveTecClient);
                } catch (Throwable t) {
                    throw unwrap(t);
                }

                // Becomes true only when both the outer and the nested value are non-null; with a
                // null outer value, code 7 is added whatever the nested call would return.
                boolean nestedValueSet = false;

                // The nested value is only queried when the outer one exists
                if (outerValue != null) {
                    Object nestedValue;
                    try {
                        Object method = methodCache.get(-2128319201);
                        if (method == null) {
                            method = ((Class) isNeedRetry.bindIsolatedService(31 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    ViewConfiguration.getPressedStateDuration() >> 16,
                                    (char) Color.green(0)))
                                    .getMethod("setZ");
                            methodCache.put(-2128319201, method);
                        }
                        nestedValue = ((Method) method).invoke(baseVelveTecClient);
                    } catch (Throwable t) {
                        throw unwrap(t);
                    }
                    if (nestedValue != null) {
                        nestedValueSet = true;
                    }
                }

                // Membership is tested by fully qualified class name, so a component declared
                // under another class name does not match.
                List<String> components = DeviceIntegrityChecks.findMatchingComponents(getApplicationContext());

                boolean warmingUpServiceDeclared = components.contains(WarmingUpLocationProvidersService.class.getName());
                boolean initProviderDeclared = components.contains(VelveTecClientInitContentProvider.class.getName());
                // Both receivers must be present; if either or both are missing, code 5 is added
                // once.
                boolean receiversDeclared = components.contains(VelveTecClientBootBroadcastReceiver.class.getName())
                        && components.contains(VelveTecClientBroadcastReceiver.class.getName());

                // Codes are appended in ascending order, each at most once. For example, an app
                // missing only QUERY_ALL_PACKAGES, with no reason-code listener and
                // requireReasonCode false, ends with the list [4, 11].
                if (!backgroundLocationEnabled) errors.add(1);
                if (!locationPermissionGranted) errors.add(2);
                // bluetoothEnabled is false whenever indoor geolocation is off, so without the
                // flag test every app that does not use it would get code 3.
                if (indoorGeolocationEnabled && !bluetoothEnabled) errors.add(3);
                if (!queryPermissionGranted) errors.add(4);
                if (!receiversDeclared) errors.add(5);
                if (!warmingUpServiceDeclared) errors.add(6);
                if (!nestedValueSet) errors.add(7);
                if (!firstValueSet) errors.add(8);
                if (!secondValueSet) errors.add(9);
                if (!thirdValueSet) errors.add(10);

                // When the listener is absent, exactly one of the two codes is added: 12 if the
                // caller asked for reason codes, otherwise 11.
                if (!reasonCodeListenerRegistered) {
                    if (requireReasonCode) {
                        errors.add(12);
                    } else {
                        errors.add(11);
                    }
                }

                if (!initProviderDeclared) errors.add(13);
            } catch (Exception e) {
                try {
                    Map<Integer, Object> methodCache = isNeedRetry.ICoreLogger;
                    Object logMethod = methodCache.get(-1232323954);
                    if (logMethod == null) {
                        logMethod = ((Class) isNeedRetry.bindIsolatedService(43 - KeyEvent.normalizeMetaState(0),
                                5790 - View.getDefaultSize(0, 0), (char) (MotionEvent.axisFromString("") + 1)))
                                .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                        methodCache.put(-1232323954, logMethod);
                    }
                    ((Method) logMethod).invoke(null, e, Boolean.FALSE,
                            "DetectWrongIntegrationWorker - an exception while trying to detect wrong integration. Details: {0}",
                            new Object[]{e.getMessage()});
                } catch (Throwable t) {
                    throw unwrap(t);
                }
                // A failure carries no suggestion codes, so a caller gets codes only from a
                // completed run.
                return Result.failure();
            }

            // The list is converted outside the check block, so a failure here skips the Exception
            // handler and reaches the outer catch.
            int[] errorCodes;
            try {
                Map<Integer, Object> methodCache = isNeedRetry.ICoreLogger;
                Object toIntArrayMethod = methodCache.get(1584316756);
                if (toIntArrayMethod == null) {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    toIntArrayMethod = ((Class) isNeedRetry.bindIsolatedService((packedPositionForGroup < 0L ? -1
                            : packedPositionForGroup == 0L ? 0 : 1) + 36,
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 6335,
                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                            .getMethod("isNeedRetry", List.class);
                    methodCache.put(1584316756, toIntArrayMethod);
                }
                // Called statically with the list as built; an empty list, meaning every check
                // passed, still yields an array that is stored in the output.
                errorCodes = (int[]) ((Method) toIntArrayMethod).invoke(null, errors);
            } catch (Throwable t) {
                throw unwrap(t);
            }

            // With the earlier example, the output holds "out_suggestion_codes" = {4, 11}.
            return Result.success(
                    new Data.Builder()
                            .putIntArray("out_suggestion_codes", errorCodes)
                            .build()
            );
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Reflective calls report the target's own exception instead of the wrapping one
    private static Throwable unwrap(Throwable thrown) {
        // Any Throwable that has a cause is replaced by it, not only reflection wrappers, so the
        // reflected method's own exception reaches the handlers.
        Throwable cause = thrown.getCause();
        return cause != null ? cause : thrown;
    }

    /**
     * At the call site T is inferred as an unchecked type, so the compiler accepts the throw
     * without a throws clause, while the erased cast rethrows the original Throwable unchanged.
     * The return type only lets callers write throw; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
