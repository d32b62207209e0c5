/*
 * Drives MainActivity's 360 calls and plays the SDK's side by hand. Each call starts a
 * ContainerActivity intent, which screen() checks; Matrix.reply then hands a JSON reply to the
 * callback of the last screen opened, and the test reads what went to the game through
 * UnitySendMessage. A reply must come after the screen it answers, because the stub keeps only one
 * callback. Every expected line is addressed to the QHCallBack object, so UNITY prefixes each one.
 */
package com.TelroRia.Ninja;

import static com.TelroRia.Ninja.LaunchTest.launch;
import static com.TelroRia.Ninja.LaunchTest.log;
import static com.TelroRia.Ninja.LaunchTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Jobs 4-9: the 360 screens MainActivity opens and what Unity gets for their replies. */
@RunWith(RobolectricTestRunner.class)
public class QihooSdkTest {

    private static final String UNITY = "UnitySendMessage QHCallBack ";

    private static String tokenReply(String token) {
        // A successful login reply, with errno 0 and the token under data.access_token. For
        // example, "t1" gives {"errno":0,"data":{"access_token":"t1"}}.
        return "{\"errno\":0,\"data\":{\"access_token\":\"" + token + "\"}}";
    }

    /**
     * A launched activity that holds the given token, with the log cleared, so callers see only
     * what follows the login.
     */
    private static MainActivity loggedIn(String token) {
        MainActivity activity = launch();
        activity.QH_GetLogin();
        Matrix.reply(tokenReply(token));
        ShadowLog.clear();
        return activity;
    }

    @Test
    public void loginStoresTheTokenAndSendsIt() {
        MainActivity activity = launch();
        activity.QH_GetLogin();
        assertTrue(screen(activity, 257).getBooleanExtra("screen_orientation", false));
        Matrix.reply(tokenReply("t1"));
        // A token reply reaches the game as QH_LoginCallback with the token, and the token is kept
        // for QH_GetToken.
        assertEquals(List.of(UNITY + "QH_LoginCallback t1"), log("Unity"));
        assertEquals("t1", activity.QH_GetToken());
    }

    @Test
    public void loginCancelAndRepliesThatAreNotJsonStoreNoToken() {
        MainActivity activity = launch();
        activity.QH_GetLogin();
        Matrix.reply("{\"errno\":-1}");
        // errno -1 is a cancel, and the game gets QH_LoginCancelCallBack with 0. A reply that does
        // not parse as JSON sends nothing and leaves the token null.
        assertEquals(List.of(UNITY + "QH_LoginCancelCallBack 0"), log("Unity"));
        ShadowLog.clear();
        Matrix.reply("not json");
        assertEquals(List.of(), log("Unity"));
        assertNull(activity.QH_GetToken());
    }

    @Test
    public void switchSendsTheNewTokenOrCancelsTwice() {
        MainActivity activity = loggedIn("t1");
        activity.QH_SwitchLogin();
        assertTrue(screen(activity, 258).getBooleanExtra("screen_orientation", false));
        Matrix.reply("{\"errno\":-1}");
        // A cancel during a switch sends the cancel callback twice, first with 0 and then with the
        // token still held, here t1.
        assertEquals(List.of(UNITY + "QH_LoginCancelCallBack 0", UNITY + "QH_LoginCancelCallBack t1"), log("Unity"));
        ShadowLog.clear();
        Matrix.reply(tokenReply("t2"));
        // A token arriving during a switch goes out as QH_SwitchLoginCallBack, not the login
        // callback, and replaces the stored token.
        assertEquals(List.of(UNITY + "QH_SwitchLoginCallBack t2"), log("Unity"));
        assertEquals("t2", activity.QH_GetToken());
    }

    @Test
    public void payHandsTheOrderToThePayScreen() {
        MainActivity activity = launch();
        activity.QH_Pay("u1", "600", "Gold", "p1", "http://localhost/notify", "Ninja", "Player", "a1", "o1", "x1");
        Intent intent = screen(activity, 1025);
        assertTrue(intent.getBooleanExtra("screen_orientation", false));
        String[] keys = {"qihoo_user_id", "amount", "product_name", "product_id", "notify_uri", "app_name",
                "app_user_name", "app_user_id", "app_order_id", "app_ext_1"};
        String[] values = {"u1", "600", "Gold", "p1", "http://localhost/notify", "Ninja", "Player", "a1", "o1", "x1"};
        for (int i = 0; i < keys.length; i++) {
            // Each QH_Pay argument, in order, lands in its own string extra. The assertion message
            // names the key that differs.
            assertEquals(keys[i], values[i], intent.getStringExtra(keys[i]));
        }
        // error_code 0 is success, and the code itself is what the game receives.
        Matrix.reply("{\"error_code\":0}");
        assertEquals(List.of(UNITY + "QH_PayCallBack 0"), log("Unity"));
    }

    @Test
    public void invalidTokenCodesBlockPayUntilMinusTwo() {
        MainActivity activity = launch();
        for (String code : new String[] {"4009911", "4010201"}) {
            activity.QH_Pay("u1", "600", "Gold", "p1", "n", "Ninja", "Player", "a1", "o1", "x1");
            screen(activity, 1025);
            // Either code blocks pay: the next QH_Pay starts no screen. The stub's callback is
            // therefore still the first pay's, so the -2 reply also goes to the game as
            // QH_PayCallBack. That -2 lifts the block, and the third QH_Pay opens the pay screen
            // again.
            Matrix.reply("{\"error_code\":" + code + "}");
            activity.QH_Pay("u1", "600", "Gold", "p1", "n", "Ninja", "Player", "a1", "o2", "x1");
            assertNull(shadowOf(activity).getNextStartedActivity());
            Matrix.reply("{\"error_code\":-2}");
            assertEquals(List.of(UNITY + "QH_PayCallBack " + code, UNITY + "QH_PayCallBack -2"), log("Unity"));
            ShadowLog.clear();
            activity.QH_Pay("u1", "600", "Gold", "p1", "n", "Ninja", "Player", "a1", "o3", "x1");
            screen(activity, 1025);
        }
    }

    @Test
    public void aNewLoginTokenLetsPayOpenAgain() {
        MainActivity activity = launch();
        for (String code : new String[] {"4009911", "4010201"}) {
            activity.QH_Pay("u1", "600", "Gold", "p1", "n", "Ninja", "Player", "a1", "o1", "x1");
            screen(activity, 1025);
            Matrix.reply("{\"error_code\":" + code + "}");
            // A successful login after a blocking code also lifts the block, so the next QH_Pay
            // opens the pay screen without any -2 reply.
            activity.QH_GetLogin();
            screen(activity, 257);
            Matrix.reply(tokenReply("t1"));
            activity.QH_Pay("u1", "600", "Gold", "p1", "n", "Ninja", "Player", "a1", "o2", "x1");
            screen(activity, 1025);
        }
    }

    @Test
    public void realNameOpensItsScreenAndIgnoresTheReply() {
        MainActivity activity = launch();
        activity.QH_RealName("u1");
        Intent intent = screen(activity, 260);
        assertTrue(intent.getBooleanExtra("screen_orientation", false));
        assertEquals("u1", intent.getStringExtra("qihoo_user_id"));
        // The real-name screen (function_code 260) gets the user id, but its reply, even a
        // success, sends nothing to the game.
        Matrix.reply("{\"error_code\":0}");
        assertEquals(List.of(), log("Unity"));
    }

    @Test
    public void antiAddictionSendsTheStatusOnlyWithoutError() {
        MainActivity activity = loggedIn("t1");
        activity.QH_AntAddtion("u1");
        Intent intent = screen(activity, 2052);
        assertEquals("t1", intent.getStringExtra("access_token"));
        assertEquals("u1", intent.getStringExtra("qihoo_user_id"));
        // The anti-addiction screen (function_code 2052) carries the stored token and the user id.
        // With error_code 0, the status inside content.ret (2 here) goes to the game as
        // QH_RealNameCallBack; with a nonzero error_code, nothing is sent.
        Matrix.reply("{\"error_code\":0,\"content\":{\"ret\":[{\"status\":2}]}}");
        assertEquals(List.of(UNITY + "QH_RealNameCallBack 2"), log("Unity"));
        ShadowLog.clear();
        Matrix.reply("{\"error_code\":1,\"content\":{\"ret\":[{\"status\":2}]}}");
        assertEquals(List.of(), log("Unity"));
    }

    @Test
    public void quitCancelKeepsTheActivityAndAnyOtherAnswerFinishesIt() {
        MainActivity activity = loggedIn("t1");
        activity.QH_Out();
        assertTrue(screen(activity, 2050).getBooleanExtra("screen_orientation", false));
        // which 0 sends QH_QuitCancel_CallBack with the stored token and keeps the activity; which
        // 2 sends QH_QuitFinish_CallBack with the token and finishes it.
        Matrix.reply("{\"which\":0,\"label\":\"关闭\"}");
        assertEquals(List.of(UNITY + "QH_QuitCancel_CallBack t1"), log("Unity"));
        assertFalse(activity.isFinishing());
        ShadowLog.clear();
        Matrix.reply("{\"which\":2,\"label\":\"退出游戏\"}");
        assertEquals(List.of(UNITY + "QH_QuitFinish_CallBack t1"), log("Unity"));
        assertTrue(activity.isFinishing());
    }
}
