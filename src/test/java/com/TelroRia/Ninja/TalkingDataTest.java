/*
 * Checks each TalkingData call that MainActivity makes, by the lines the stub classes log under
 * the TalkingData tag, in order. Each test starts from launch(), so it compares only the lines its
 * own calls produce.
 */
package com.TelroRia.Ninja;

import static com.TelroRia.Ninja.LaunchTest.launch;
import static com.TelroRia.Ninja.LaunchTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tendcloud.tenddata.TDGAAccount.Gender;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 10-15: what MainActivity reports to TalkingData. */
@RunWith(RobolectricTestRunner.class)
public class TalkingDataTest {

    @Test
    public void playerDataSetsUpTheAccountTheSettersChange() {
        MainActivity activity = launch();
        activity.PlayerData("acc1", "Kage", 3, "s1");
        activity.SetLevel(4);
        activity.SetGender(Gender.FEMALE);
        activity.SetAccount("acc2");
        activity.SetAge(20);
        // PlayerData creates account acc1 and sets its type TYPE1, name, level and server.
        // SetLevel and SetGender then report against acc1. SetAccount switches to a new account,
        // so SetAge is reported for acc2.
        assertEquals(List.of("setAccount acc1", "account acc1 setAccountType TYPE1", "account acc1 setAccountName Kage",
                "account acc1 setLevel 3", "account acc1 setGameServer s1", "account acc1 setLevel 4",
                "account acc1 setGender FEMALE", "setAccount acc2", "account acc2 setAge 20"), log("TalkingData"));
    }

    @Test
    public void sessionCallsAndAStableDeviceId() {
        MainActivity activity = launch();
        activity.OnResume();
        activity.OnPause();
        activity.OnKill();
        String name = MainActivity.class.getName();
        // OnResume and OnPause pass this activity, while OnKill passes none.
        assertEquals(List.of("onResume " + name, "onPause " + name, "onKill"), log("TalkingData"));
        String id = activity.GetDeviceId();
        assertFalse(id.isEmpty());
        // A second launch shares the app's preferences, where the stub keeps the id, so both
        // activities must return the same id.
        assertEquals(id, launch().GetDeviceId());
    }

    @Test
    public void chargesAreReportedInCny() {
        MainActivity activity = launch();
        activity.ChargeRequest("o1", "gold60", 6.0, 60.0, "alipay");
        activity.ChargeSuccess("o1");
        activity.Reward(10.0, "first charge");
        // The amount and virtual amount arrive as given, with CNY inserted between them as the
        // currency type.
        assertEquals(List.of("onChargeRequest o1 gold60 6.0 CNY 60.0 alipay", "onChargeSuccess o1",
                "onReward 10.0 first charge"), log("TalkingData"));
    }

    @Test
    public void purchaseIsReported() {
        launch().onPurchase("sword", 2, 30.0);
        assertEquals(List.of("onPurchase sword 2 30.0"), log("TalkingData"));
    }

    @Test
    public void missionsAreReported() {
        MainActivity activity = launch();
        activity.onBegin("m1");
        activity.onCompleted("m1");
        activity.onFailed("m2", "timeout");
        assertEquals(List.of("onBegin m1", "onCompleted m1", "onFailed m2 timeout"), log("TalkingData"));
    }

    @Test
    public void eventMapsEachNameToItsContent() {
        launch().onEvent("boss", new String[] {"stage", "result"}, new String[] {"3", "win"});
        // Names and contents are paired by index (stage=3, result=win). The expected text follows
        // the printed map's iteration order, not the order of the arrays.
        assertEquals(List.of("onEvent boss {result=win, stage=3}"), log("TalkingData"));
    }
}
