/*
 * Launches the app as the launcher would: it builds and fully sets up the package's launch
 * activity, runs three seconds of scheduled main-thread work, then builds whatever activity that
 * one started next. launch() is what the other tests use to get a running game activity. shown is
 * reset on each launch and collects one line per start and per finishing splash, so the start
 * order can be compared as one string.
 */
package com.pritatec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

// The start: runs the app as the launcher does and prints each activity as it starts.
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static Activity splash;
    static String shown;

    static void show(String line) {
        System.out.println(line);
        shown += line + "\n";
    }

    static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // Loads the class named in the intent's component, so both the launch activity and the
        // next one are built the same way.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        show(type.getSimpleName() + " started");
        return controller;
    }

    @SuppressWarnings("unchecked")
    static ActivityController<MyMainActivity> launch() throws ClassNotFoundException {
        shown = "";
        Context app = RuntimeEnvironment.getApplication();
        splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        // Runs posts delayed by up to 3 s, so a timed hand-off from the splash happens before the
        // next intent is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The intent the splash passed to startActivity; if there is none, start() below fails on
        // it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (splash.isFinishing()) {
            show(splash.getClass().getSimpleName() + " finishing");
        }
        return (ActivityController<MyMainActivity>) start(next);
    }

    @Test
    public void launcherShowsTheSplashThenTheGame() throws Exception {
        launch();
        assertEquals("SplashActivity started\nSplashActivity finishing\nMyMainActivity started\n", shown);
        // A nonzero masked value means the splash asked to hide the navigation bar.
        assertNotEquals(0, splash.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
