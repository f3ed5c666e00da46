package com.pritatec.sdk;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

// Logs what reaches the game's native side, whose methods Robolectric makes no-ops.
@Implements(ImplBasePluginMainActivity.class)
public class NativeSide extends ShadowActivity {

    @Implementation
    protected void onACB(String nameColl, boolean isHasSet) {
        Log.d("onACB", nameColl + " " + isHasSet);
    }

    @Implementation
    protected void setSMode(boolean smode) {
        Log.d("setSMode", String.valueOf(smode));
    }
}
