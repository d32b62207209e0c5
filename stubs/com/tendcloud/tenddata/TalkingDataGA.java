package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for TalkingData's game analytics, a service that is not rebuilt here. What the service
 * would receive is written to the Android log under the tag "TalkingData", one line a call.
 */
public class TalkingDataGA {
    static final String TAG = "TalkingData";

    /**
     * Only logs, whereas the real TalkingData SDK tracks the session and sends it to its servers.
     */
    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getClass().getName());
    }

    public static void onKill() {
        Log.i(TAG, "onKill");
    }

    /** An id made once and kept in the app's preferences, so every call returns the same one. */
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static void onEvent(String eventId, Map<String, Object> eventData) {
        Log.i(TAG, "onEvent " + eventId + " " + eventData);
    }
}
