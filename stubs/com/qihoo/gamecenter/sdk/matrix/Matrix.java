package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * Stand-in for the 360 game SDK, a sign-in and billing service that is not rebuilt here. It opens
 * the SDK's screen and keeps the callback; it answers nothing by itself, so no player signs in and
 * nothing is paid. A screen's reply reaches the kept callback only through reply(), which tests call.
 */
public class Matrix {
    private static final String TAG = "Matrix";

    private static IDispatcherCallback sCallback;

    public static void init(Activity activity) {
        Log.i(TAG, "init " + activity.getClass().getName());
    }

    public static void destroy(Context context) {
        Log.i(TAG, "destroy " + context.getClass().getName());
    }

    public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
        invokeActivity(context, intent, callback);
    }

    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
        sCallback = callback;
        context.startActivity(intent);
    }

    /** Hands the screen's reply, a JSON string, to the callback of the last screen opened. */
    public static void reply(String data) {
        // Throws NullPointerException if no screen has been opened yet. The real SDK has no such
        // method, because its screens answer by themselves.
        sCallback.onFinished(data);
    }
}
