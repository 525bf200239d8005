/*
 * Stand-in for the XtremePush SDK's ResponseParser (ie.imobile.extremepush.network): not served here. Reads a push payload,
 * a JSON object whose keys are the Message field names, into a Message; null when the payload is missing or not such JSON.
 */
package ie.imobile.extremepush.network;

import android.content.Context;

import ie.imobile.extremepush.api.model.Message;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {
    private ResponseParser() {
    }

    /** The context and the flag are not needed to read the payload. */
    public static Message parsePushMessage(String payload, WeakReference<Context> context, boolean flag) {
        if (payload == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(payload);
            Message message = new Message();
            message.id = json.optString("id", null);
            message.title = json.optString("title", null);
            message.text = json.optString("text", null);
            message.sound = json.optString("sound", null);
            message.picture = json.optString("picture", null);
            message.deeplink = json.optString("deeplink", null);
            message.url = json.optString("url", null);
            return message;
        } catch (JSONException e) {
            return null;
        }
    }
}
