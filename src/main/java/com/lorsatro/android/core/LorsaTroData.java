/*
 * Holds process-wide static state: the player ids stored by SetLorsaTroPlayerID, a lazily
 * generated UUID and the Android context. getMarketingData turns the ids into header entries. It
 * does so only if a non-null context reached getInstance on the first call, the one that creates
 * the singleton.
 */
package com.lorsatro.android.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LorsaTroData {
    public static LorsaTroData INSTANCE = null;
    public static Context context;

    public static final String KEY_PLAYER_ID = "playerid";
    public static final String KEY_PLAYER_APP_SPECIFIC_ID = "specificid";
    public static String uuid = "";
    public static String user_id = "";
    public static String player_app_specific_id = "";

    /**
     * Null or empty ids are ignored, so each stored id keeps its last non-empty value.
     */
    public static void SetLorsaTroPlayerID(String id, String app_specific_id){
        if ( id != null && id.isEmpty() == false) user_id = id;

        if ( app_specific_id != null && app_specific_id.isEmpty() == false) player_app_specific_id = app_specific_id;
    }

    public static LorsaTroData getInstance(Context ctz) {
        if (INSTANCE == null) {
            INSTANCE = new LorsaTroData();
            if ( ctz != null)
                context = ctz;
        }
        return INSTANCE;
    }

    /**
     * resetUuid sets null, which this check treats like empty, so the next call generates a new
     * random UUID.
     */
    public static String getUuid(){
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }

    public static void resetUuid() {
        uuid = null;
    }

    public Map<String, String> getMarketingData() {
        Map<String, String> data = new HashMap<>();
        // marketing data is only returned once a context has been set
        if (context != null){
            if ( user_id.isEmpty() == false)
                data.put(KEY_PLAYER_ID, user_id);
            if ( player_app_specific_id.isEmpty() == false)
                data.put(KEY_PLAYER_APP_SPECIFIC_ID, player_app_specific_id);
        }

        return data;
    }
}
