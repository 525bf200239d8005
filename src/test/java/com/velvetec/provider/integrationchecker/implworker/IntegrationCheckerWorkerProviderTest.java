package com.velvetec.provider.integrationchecker.implworker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import com.velvetec.client.ClassRegistry;
import com.velvetec.internal.GeofencingClient;
import com.velvetec.internal.IntegrationCheckRequest;
import com.velvetec.platform.workmanager.Worker;
import com.velvetec.util.DeviceIntegrityChecks;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs the client's integration self-check (IntegrationCheckerWorkerProvider through the work
 * scheduler to DetectWrongIntegrationWorker) on the app's own manifest: a fully configured client
 * must get no suggestion code, so a velvetec component or permission missing from the manifest
 * fails it (codes 2, 4, 5, 6, 13).
 *
 * The SDK's hidden strings and classes are not in this build: DeviceIntegrityChecks reads every
 * hidden string as empty (its component prefix then admits every component), and the hidden
 * methods the check reaches by id are put in the shared method cache as stand-ins below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class,
        shadows = IntegrationCheckerWorkerProviderTest.EmptyHiddenStrings.class)
public class IntegrationCheckerWorkerProviderTest {

    @Implements(DeviceIntegrityChecks.class)
    public static class EmptyHiddenStrings {
        @Implementation
        protected static void loadEncodedChars() {
        }

        @Implementation
        protected static void decode(char key, int offset, int length, Object[] out) {
            out[0] = "";
        }
    }

    /**
     * A client with every setting the check reads.
     */
    public static class ConfiguredClient {
        public CharSequence license() {
            return "license";
        }

        public CharSequence userId() {
            return "user";
        }

        public CharSequence reason() {
            return "reason";
        }

        public Object listener() {
            return this;
        }
    }

    public static final List<String> failures = new ArrayList<>();

    public static void log(String message) {
    }

    public static void logFailure(Throwable error, boolean report, String message, Object[] args) {
        failures.add(message + ": " + error);
    }

    public static int[] toIntArray(List<Integer> codes) {
        int[] array = new int[codes.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = codes.get(i);
        }
        return array;
    }

    @Before
    public void putHiddenMethodStandIns() throws Exception {
        Class<?> test = IntegrationCheckerWorkerProviderTest.class;
        ClassRegistry.methodCache.put(1175808230, test.getMethod("log", String.class));
        ClassRegistry.methodCache.put(-1232323954, test.getMethod("logFailure", Throwable.class,
                boolean.class, String.class, Object[].class));
        ClassRegistry.methodCache.put(1584316756, test.getMethod("toIntArray", List.class));
        ClassRegistry.methodCache.put(-677345708, ConfiguredClient.class.getMethod("license"));
        ClassRegistry.methodCache.put(-319729101, ConfiguredClient.class.getMethod("userId"));
        ClassRegistry.methodCache.put(-1211346615, ConfiguredClient.class.getMethod("reason"));
        ClassRegistry.methodCache.put(1490501830, ConfiguredClient.class.getMethod("listener"));
        ClassRegistry.methodCache.put(-1922087943, ConfiguredClient.class.getMethod("listener"));
        ClassRegistry.methodCache.put(-2128319201, ConfiguredClient.class.getMethod("listener"));
    }

    @After
    public void clearHiddenMethodStandIns() {
        ClassRegistry.methodCache.clear();
        failures.clear();
    }

    @Test
    public void selfCheckFindsNothingMissingInTheAppManifest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IntegrationCheckerWorkerProvider provider = new IntegrationCheckerWorkerProvider(app);
        ConfiguredClient client = new ConfiguredClient();
        provider.setOwner(client);

        UUID id = provider.startCheckingIntegration(new IntegrationCheckRequest(false, false));
        assertNotNull(id);
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<int[]> codes = new AtomicReference<>();
        assertTrue(provider.registerCallback(id, new GeofencingClient.ResultCallback() {
            @Override
            public void onResult(int[] suggestionCodes) {
                codes.set(suggestionCodes);
                done.countDown();
            }
        }));

        assertTrue("self-check did not finish", done.await(60, TimeUnit.SECONDS));
        assertTrue(failures.toString(), failures.isEmpty());
        assertArrayEquals(new int[0], codes.get());
    }

    /** A check whose client was never set is skipped (success, no codes) rather than failed. */
    @Test
    public void aCheckWithoutAClientIsSkipped() {
        DetectWrongIntegrationWorker.bindIsolatedService = null;
        Data input = new Data.Builder().putBoolean("android_enable_indoor_geolocation", false).build();
        Worker.Result result = new DetectWrongIntegrationWorker(RuntimeEnvironment.getApplication(),
                new WorkerParameters(UUID.randomUUID(), input, new ArrayList<String>(), 0)).doWork();

        assertTrue(failures.toString(), failures.isEmpty());
        assertTrue(result instanceof Worker.Result.Success);
    }
}
