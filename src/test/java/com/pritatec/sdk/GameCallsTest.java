/*
 * Robolectric tests of how the launched game answers positions sent from the native side and
 * passes lifecycle and key events on to the ad middleware. Each test starts from a fresh launch.
 * calls() turns the log lines tagged middleClass or onACB into "tag message" strings, so each
 * assertion checks the exact order of ad calls and native answers. answer() isolates one position
 * and runs the looper, so that position's work can be checked.
 */
package com.pritatec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

    ActivityController<MyMainActivity> game;

    @Before
    public void launch() throws Exception {
        game = StartTest.launch();
    }

    // the calls that reached the ad middleware and the native side, in order
    static List<String> calls() {
        return ShadowLog.getLogs().stream()
                .filter(log -> log.tag.equals("middleClass") || log.tag.equals("onACB"))
                .map(log -> log.tag + " " + log.msg)
                .collect(Collectors.toList());
    }

    // the call is posted to the main thread: nothing is answered before it runs
    List<String> answer(String position) {
        // Clearing first drops the init and onResume lines logged during launch, so only this
        // call's output is compared.
        ShadowLog.clear();
        game.get().onJniCall(position);
        assertEquals(List.of(), calls());
        ShadowLooper.idleMainLooper();
        return calls();
    }

    @Test
    public void interstitialPositionsShowTheAdThenAnswer() {
        // Button_Camera is expected to show an interstitial, InsertAD with false, before the
        // native side gets true.
        assertEquals(List.of("middleClass InsertAD false", "onACB Button_Camera true"), answer("Button_Camera"));
    }

    @Test
    public void rewardedVideoAnswersOnTheReward() {
        // The answer comes from the reward callback, and the middleware stub always reports a full
        // reward, so it is true.
        assertEquals(List.of("middleClass Video true", "onACB ShowRewardedVideo true"), answer("ShowRewardedVideo"));
    }

    @Test
    public void plainPositionsAnswerWithoutAdAndOthersAreOnlyLogged() {
        assertEquals(List.of("onACB Button_Play true"), answer("Button_Play"));
        // A position outside the known sets gets neither an ad nor a native answer, so nothing is
        // logged under either tag.
        assertEquals(List.of(), answer("Character 1"));
    }

    @Test
    public void baseActivityLogsThePositionThroughLogger() {
        // The base activity is built on its own, without the splash, to check that its onJniCall
        // sends the position to Logger once the looper runs.
        ImplBasePluginMainActivity base = Robolectric.buildActivity(ImplBasePluginMainActivity.class).setup().get();
        base.onJniCall("Button_Menu");
        ShadowLooper.idleMainLooper();
        assertEquals("Button_Menu", ShadowLog.getLogsForTag("Logger").get(0).msg);
    }

    @Test
    public void lifecycleAndBackKeyReachTheMiddleware() {
        // No clear here: the launch itself must have logged exactly init and then onResume.
        assertEquals(List.of("middleClass init", "middleClass onResume"), calls());
        ShadowLog.clear();
        // The back key must be reported as handled, and its otherExit line must come before the
        // pause line that the lifecycle calls add next.
        assertTrue(game.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        game.pause().stop().destroy();
        assertEquals(List.of("middleClass otherExit", "middleClass onPause", "middleClass onDestroy"), calls());
    }

    @Test
    public void kefuButtonOpensTheContactDialog() {
        ViewGroup content = game.get().findViewById(android.R.id.content);
        // Content holds one view before addBtn, so the button it adds is expected at index 1.
        assertEquals(1, content.getChildCount());
        game.get().addBtn();
        Button button = (Button) content.getChildAt(1);
        // The button is pinned to the bottom-left corner by its FrameLayout gravity.
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((FrameLayout.LayoutParams) button.getLayoutParams()).gravity);
        button.performClick();
        // The click is expected to build an alert dialog, so the latest one is the contact dialog.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("客服联系", dialog.getTitle().toString());
        assertTrue(dialog.getMessage().toString().contains("service@support.example"));
    }
}
