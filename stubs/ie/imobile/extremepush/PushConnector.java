/*
 * Stand-in for the XtremePush SDK's PushConnector (ie.imobile.extremepush:XtremePush_lib): not served here, and the service
 * needs an XtremePush account. create() sets up the connector locally, but the device never registers with the service:
 * getDeviceInfo() holds no XPushDeviceID, and tags, events, user ids and read receipts are not sent (logged when debug logs
 * are on).
 */
package ie.imobile.extremepush;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class PushConnector {
    private static final String TAG = "XtremePush";
    private static final Set<String> exclusionList = new CopyOnWriteArraySet<>();

    public static PushConnector mPushConnector;

    private final boolean debugLogs;

    private PushConnector(Builder builder) {
        debugLogs = builder.debugLogs;
    }

    /** Activities (by simple name) that show no in-app messages. */
    public static void addToExclusionList(String activityName) {
        exclusionList.add(activityName);
    }

    public HashMap<String, Object> getDeviceInfo(Context context) {
        return new HashMap<>();
    }

    public void setUser(String userId) {
        notSent("user id " + userId);
    }

    public void setExternalId(String externalId) {
        notSent("external id " + externalId);
    }

    public void markPushAsRead(String pushId) {
        notSent("read receipt of push " + pushId);
    }

    public void hitTag(String tag) {
        notSent("tag " + tag);
    }

    public void hitTag(String tag, String value) {
        notSent("tag " + tag + "=" + value);
    }

    public void hitEvent(String name) {
        notSent("event " + name);
    }

    public void hitEvent(String name, String value) {
        notSent("event " + name + "=" + value);
    }

    public void hitEvent(String name, Map<String, String> values) {
        notSent("event " + name + " " + values);
    }

    /** No in-app message is ever on screen (none arrive), so there is nothing to lay out again. */
    public void onRotation(Activity activity) {
    }

    private void notSent(String what) {
        if (debugLogs) {
            Log.d(TAG, "not sent, the XtremePush service is not reachable: " + what);
        }
    }

    public static class Builder {
        private boolean debugLogs;

        /** The key and sender id would identify the app to the service, which is not reached. */
        public Builder(String appKey, String senderId) {
        }

        public Builder setNotificationHandlerActivity(Class<? extends Activity> activity) {
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            return this;
        }

        public Builder setUsingOwnNotificationChannel(NotificationChannel regular, NotificationChannel important) {
            return this;
        }

        public Builder setNotificationChannelName(String name) {
            return this;
        }

        public Builder turnOnDebugLogs(boolean on) {
            debugLogs = on;
            return this;
        }

        public Builder setDeliveryReceiptsEnabled(boolean enabled) {
            return this;
        }

        public Builder setEnableStartSession(boolean enabled) {
            return this;
        }

        public void create(Application application) {
            mPushConnector = new PushConnector(this);
        }

        /** Nothing was ever registered with the service, so there is no saved registration to bring back. */
        public static void restore(Application application) {
        }
    }
}
