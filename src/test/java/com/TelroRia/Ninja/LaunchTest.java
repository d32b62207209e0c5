/*
 * Robolectric tests that start MainActivity as the launcher would, then check its window,
 * lifecycle forwarding and input routing through the Android log that the stub classes write. Each
 * stub logs under its own tag (Unity, TalkingData, Matrix), so every assertion compares one tag's
 * lines in order. The other test classes import the static helpers start, launch, log and screen.
 */
package com.TelroRia.Ninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Jobs 1-3: launch, lifecycle and input. The helpers start MainActivity as Android does. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** MainActivity started from the manifest's launcher intent, with the orientation extra when given. */
    static ActivityController<MainActivity> start(Boolean landscape) {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launch intent through the package manager proves that the manifest names
        // MainActivity as the launcher activity; the next assertion fails otherwise.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // With null, the extra is left out. The first test shows that the activity then marks its
        // 360 screens landscape (true).
        if (landscape != null) {
            intent.putExtra("screen_orientation", landscape);
        }
        // setup() runs create, start, postCreate, resume and visible, so the activity is fully
        // shown before the test acts on it.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** A launched MainActivity, with the log of its launch cleared. */
    static MainActivity launch() {
        MainActivity activity = start(null).get();
        // Drops the init line that Matrix logs at launch, so later log() calls return only what
        // the test's own calls produce.
        ShadowLog.clear();
        return activity;
    }

    static List<String> log(String tag) {
        // Keeps only the message text of each line under the given tag, in the order logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The 360 screen the activity opened last, checked for its function_code. */
    static Intent screen(MainActivity activity, int functionCode) {
        // getNextStartedActivity removes the intent it returns, so the same start is never found
        // twice.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
        // 0 is the fallback when the extra is missing, and no expected function code equals it.
        assertEquals(functionCode, intent.getIntExtra("function_code", 0));
        return intent;
    }

    @Test
    public void launchShowsThePlayerFullScreenAndInitsTheSdk() {
        MainActivity activity = start(null).get();
        Window window = activity.getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertNotEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertNotEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The player must be the content view's first child and hold focus, because the game's
        // touch and key input goes through it.
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(activity.mUnityPlayer.hasFocus());
        // Exactly one Matrix line, so the SDK is initialised once, with this activity.
        assertEquals(List.of("init " + MainActivity.class.getName()), log("Matrix"));

        // The launch extra reaches the login screen: left out it gives true, and start(false)
        // gives false.
        activity.QH_GetLogin();
        assertTrue(screen(activity, 257).getBooleanExtra("screen_orientation", false));
        MainActivity portrait = start(false).get();
        portrait.QH_GetLogin();
        assertFalse(screen(portrait, 257).getBooleanExtra("screen_orientation", true));
    }

    @Test
    public void lifecycleReachesThePlayerTalkingDataAndTheSdk() {
        ActivityController<MainActivity> controller = start(null);
        // Clearing here drops the resume from setup(), so the Unity and TalkingData lists below
        // begin with the first pause.
        ShadowLog.clear();
        controller.pause().resume().configurationChange();
        controller.windowFocusChanged(false);
        controller.pause().stop().destroy();
        // Only each line's first word is compared, because configurationChanged and
        // windowFocusChanged also log their argument.
        List<String> unity = log("Unity").stream().map(line -> line.split(" ")[0]).collect(Collectors.toList());
        assertEquals(List.of("pause", "resume", "configurationChanged", "windowFocusChanged", "pause", "quit"), unity);
        String name = MainActivity.class.getName();
        // Stop and destroy report nothing to TalkingData; only the two pauses and the one resume
        // do.
        assertEquals(List.of("onPause " + name, "onResume " + name, "onPause " + name), log("TalkingData"));
        assertEquals(List.of("destroy " + name), log("Matrix"));

        // The flag decides whether the SDK is destroyed: false logs nothing to Matrix, and true
        // logs one destroy.
        launch().onActivityDestroy(false);
        assertEquals(List.of(), log("Matrix"));
        launch().onActivityDestroy(true);
        assertEquals(List.of("destroy " + name), log("Matrix"));
    }

    @Test
    public void inputReachesThePlayerAndBackOpensTheQuitScreen() {
        MainActivity activity = launch();
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // This constructor builds an ACTION_MULTIPLE event carrying a string. With the touch and
        // key-up events before it, each reaches the player exactly once, in order.
        activity.dispatchKeyEvent(new KeyEvent(0, "ninja", 0, 0));
        List<String> unity = log("Unity");
        assertEquals(3, unity.size());
        assertTrue(unity.get(0).startsWith("injectEvent MotionEvent { action=ACTION_DOWN"));
        assertTrue(unity.get(1).startsWith("injectEvent KeyEvent { action=ACTION_UP, keyCode=" + KeyEvent.KEYCODE_A + ","));
        assertTrue(unity.get(2).startsWith("injectEvent KeyEvent { action=ACTION_MULTIPLE"));

        // Back down then up opens the 360 quit screen (function_code 2050) in landscape instead of
        // closing the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen(activity, 2050).getBooleanExtra("screen_orientation", false));
        assertFalse(activity.isFinishing());
    }
}
