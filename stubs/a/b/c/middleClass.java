// Stand-in for the ad middleware: it shows no ads and logs each call it gets.
package a.b.c;

import android.app.Activity;
import android.util.Log;

public class middleClass {

    private static final String TAG = "middleClass";
    private static final middleClass instance = new middleClass();

    public static middleClass getInstance() {
        return instance;
    }

    public void init(Activity activity, Activity context, boolean a, boolean b) {
        Log.d(TAG, "init");
    }

    public void onResume(Activity activity, MiddleOnCallBack callBack) {
        Log.d(TAG, "onResume");
    }

    public void onPause(Activity activity, MiddleOnCallBack callBack) {
        Log.d(TAG, "onPause");
    }

    public void onDestroy(MiddleOnCallBack callBack) {
        Log.d(TAG, "onDestroy");
    }

    public void otherExit(MiddleOnCallBack callBack) {
        Log.d(TAG, "otherExit");
    }

    public void InsertAD(boolean flag) {
        Log.d(TAG, "InsertAD " + flag);
    }

    // the video counts as watched through
    public void Video(boolean flag, MiddleADCallBack callBack) {
        Log.d(TAG, "Video " + flag);
        callBack.ADreward(true);
    }
}
