/*
 * Builds on the Unity bridge activity by driving the middleClass singleton. Lifecycle callbacks
 * and the back key are forwarded to it along with one shared callback object whose handlers are
 * empty. callJava maps position names from the game to InsertAD or Video calls and reports the
 * outcomes to native code through onACB. Packages whose name does not end in "mi" also get a
 * floating button that opens a contact dialog.
 */
package com.pritatec.sdk;

import a.b.c.MiddleADCallBack;
import a.b.c.MiddleOnCallBack;
import a.b.c.middleClass;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.pritatec.xsrsjzdmn.mi.R;

public class MyMainActivity extends ImplBasePluginMainActivity {


    /**
     * Both handlers are empty, so ExitGame and FiveOnSet events coming through this object have no
     * effect.
     */
    MiddleOnCallBack onCallBack= new MiddleOnCallBack() {
        @Override
        public void ExitGame(boolean OT) {
        }


        @Override
        public void FiveOnSet(String OnSetStr, boolean config) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the player, the native registration and the dictionary
        // timer already exist.
        middleClass.getInstance().init(this,MyMainActivity.this,true,false);

        //判断包名 来显示客服按钮
        if (!getPackageName().endsWith("mi")){
            addBtn();
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        middleClass.getInstance().onResume(this,onCallBack);

    }

    @Override
    public void onPause() {
        super.onPause();

        middleClass.getInstance().onPause(this,onCallBack);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        middleClass.getInstance().onDestroy(onCallBack);
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back also goes to otherExit, and the event is still forwarded to super, which hands it
        // to the Unity player.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            middleClass.getInstance().otherExit(onCallBack);
        }
        return super.onKeyDown(keyCode, event);
    }


    public void addBtn() {
        Button button = new Button(this);
        // 80 by 80 pixels with 20-pixel margins, pinned bottom-left and laid over the existing
        // content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        button.setBackgroundResource(R.drawable.kefu);
        params.gravity = Gravity.BOTTOM|Gravity.LEFT;
        params.leftMargin =20;
        params.bottomMargin =20;
        params.height =80;
        params.width =80;

        this.addContentView(button, params);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialog();
            }
        });

    }
    void setDialog(){
        // Cannot be cancelled, so only OK closes it; the null listener just dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("客服联系").setCancelable(false)
                .setPositiveButton("OK",null)
                .setMessage("尊敬的玩家，您好，如果您有任何疑问或者投诉，请致电联系我们，我们将竭诚为您解答和服务。\n" +
                        " 客服邮箱：service@support.example\n 办公时间：08:00-19:00 (全年)")
                .create();
        dialog.show();
    }

    @Override
    public void callJava(String position) {
        Log.d("unityShowAd","position :"+ position);
        // Calls InsertAD and reports success to native code at once, without waiting for any
        // result.
        if(position.equals("Button_ShowMobile")||position.equals("Button_Camera")||position.equals("Button_OpenMAPS")){

            Log.d("======>>>>","position:"+position);

            middleClass.getInstance().InsertAD(false);

            onACB(position,true);
        }
        if (position.equals("ShowRewardedVideo")){
            // Reports only when AllReward is true; otherwise native code gets no onACB for this
            // position.
            middleClass.getInstance().Video(true, new MiddleADCallBack() {
                @Override
                public void ADreward(boolean AllReward) {


                    Log.d("======>>>>","position2:"+position);

                    if (AllReward){
                        onACB(position,AllReward);
                    }

                }
            });
        }

        // Reports success at once with no middleClass call; any other name, "Character 1" for
        // example, only gets logged because super.callJava is not invoked.
        if (position.equals("Button_Play")||position.equals("Pause Button")||position.equals("ShowBannerBottom")||position.equals("ShowInterstitial")||position.equals("HideBannerBottom")||position.equals("Button_Menu")||position.equals("HideBannerTop")){
            Log.d("======>>>>","position3:"+position);
            onACB(position,true);
        }




    }



}
