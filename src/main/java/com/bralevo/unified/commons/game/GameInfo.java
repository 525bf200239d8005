package com.bralevo.unified.commons.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds the game titles and descriptions loaded from the translation files, keyed by game name.
 */
public final class GameInfo {

    @Nullable
    private static volatile GameInfo instance;

    private final Map<String, String> gameTitles = new HashMap<>();

    private final Map<String, String> gameDescriptions = new HashMap<>();

    private GameInfo() {
    }

    @NonNull
    public static GameInfo get() {
        GameInfo result = instance;
        if (result == null) {
            synchronized (GameInfo.class) {
                result = instance;
                if (result == null) {
                    result = new GameInfo();
                    instance = result;
                }
            }
        }
        return result;
    }

    /**
     * Adds the titles of one JSON object (name to title) over the titles loaded before.
     */
    public synchronized void addGameTitles(@NonNull String json) throws JSONException {
        gameTitles.putAll(toMap(json));
    }

    /**
     * Replaces the descriptions with those of one JSON object (name to description); null clears
     * them.
     */
    public synchronized void setGameDescriptions(@Nullable String json) {
        gameDescriptions.clear();
        if (json == null) {
            return;
        }
        try {
            gameDescriptions.putAll(toMap(json));
        } catch (JSONException ignored) {
        }
    }

    /**
     * The title for the name, or the name itself when none is loaded.
     */
    @NonNull
    public synchronized String getGameName(@NonNull String name) {
        String title = gameTitles.get(name);
        return title != null ? title : name;
    }

    @Nullable
    public synchronized String getGameDescription(@NonNull String name) {
        return gameDescriptions.get(name);
    }

    private static Map<String, String> toMap(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        Map<String, String> result = new HashMap<>();
        for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
            String key = keys.next();
            result.put(key, jsonObject.optString(key));
        }
        return result;
    }
}
