/*
 * Hosts the Unity player and connects it to native code and to a text dictionary. Native calls
 * arrive through onJniCall, are posted to the main-thread handler and are dispatched by callJava,
 * which subclasses override. At startup the native library is initialised, a remote JSON flag is
 * fetched on a background thread and passed to setSMode, and dictionary entries are loaded from
 * app storage and assets. onTranslate splits incoming text into tokens and looks up each one
 * through save, which queues unknown uppercase words. A Timer task moves one queued word per tick
 * into translated and rewrites the dictionary file.
 */
package com.pritatec.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImplBasePluginMainActivity extends UnityPlayerActivity implements JniBridge {

    /**
     * Bound to the main looper so callJava runs on the UI thread whatever thread calls onJniCall;
     * only messages whose what is HANDLER_MSG_CALLJAVA are dispatched.
     */
    final Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_MSG_CALLJAVA) {
                callJava((String)msg.obj);
            }
            super.handleMessage(msg);
        }
    };

    // call接口
    @Override
    public void onJniCall(String position) {

        // Queues the position name as a message instead of calling callJava directly, so this
        // method returns at once and the work happens on the main thread.
        Message msg = new Message();
        msg.what = HANDLER_MSG_CALLJAVA;
        msg.obj = position;
        handler.sendMessage(msg);
    }

    /**
     * Every position, known or not, takes no action here and only reaches the log call; subclasses
     * override this to react to the names.
     */
    public void callJava(String position) {

        switch (position) {
            case "Button_Menu": {
                break;
            }
            case "Button_Play": {
                break;
            }
            case "ShowBannerBottom": {
                break;
            }
            case "HideBannerBottom": {
                break;
            }
            case "ShowBannerTop": {
                break;
            }
            case "HideBannerTop": {
                break;
            }
            case "ShowInterstitial": {
                break;
            }
            case "ShowRewardedVideo": {
                break;
            }

            case "Pause Button": {
                break;
            }

            case "Button_Camera": {
                break;
            }
            case "Button_OpenMAPS": {
                break;
            }
            case "Character 1": {
                break;
            }
            case "Button_ShowMobile": {
                break;
            }

            default:
                break;
        }

        Logger.log(position);
    }

    //加载通用库
    static final int HANDLER_MSG_CALLJAVA = 1000;
    static  { System.loadLibrary("game");}

    /**
     * Implemented in the game library loaded above: mInit runs from attachBaseContext, mRegister
     * and registerCallBack from onCreate, setSMode with the fetched flag, and onACB reports a
     * position's outcome back.
     */
    private native void mInit(Context context);
    private native void mRegister(Application application);
    public native void setSMode(boolean smode);
    public native void registerCallBack(Object obj);
    public native void onACB(String nameColl, boolean isHasSet);

    @Override
    public void attachBaseContext(Context newBase){
        super.attachBaseContext(newBase);

        mInit(newBase);

        // Runs on its own thread because doGet blocks on the network, so setSMode is called from
        // this background thread, and only if both the fetch and the parse succeed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                doGet(new IGetCallback() {
                    @Override
                    public void callback(Boolean val) {
                        setSMode(val);
                    }
                });
            }
        }).start();
    }

    //=====拉取数据=========
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Any failure, such as no network, a body that is not JSON, or an empty body that parses to
     * null, is caught and logged, and setSMode is then not called.
     */
    private void doGet(IGetCallback callback){
        try {
            String url="http://static.example/safemode/s.json";
            String body = doGetRequest(url);
            ResSMode st = new Gson().fromJson(body,ResSMode.class);
            callback.callback(st.getR());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Executes synchronously on the calling thread; try-with-resources closes the response after
     * its body has been read into a string.
     */
    public static String doGetRequest(String url) throws IOException{
        Request req = new Request.Builder().url(url).build();
        try (Response resp = client.newCall(req).execute()) {
            return resp.body().string();
        }
    }

    /**
     * In-memory copy of the dictionary file in app storage, made of lines like " KEY|VALUE"; the
     * timer appends to it and rewrites the file from it.
     */
    String dic_data="";
    //★★★★ 读取指定路径文件
    public static String ReadTxtFile(String path) {
        // Every line gets a trailing newline, so lines "a" and "b" give "a\nb\n"; a directory path
        // or a read error returns whatever was read so far.
        String content = ""; //文件内容字符串
        String line = "";
        //打开文件
        File file = new File(path);
        //如果path是传递过来的参数，可以做一个非目录的判断
        if (file.isDirectory()) {
            Log.d("TestFile", "The File doesn't not exist.");
        } else {
            try (InputStream instream = new FileInputStream(file)) {
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    content += line + "\n";
                }
            } catch (FileNotFoundException e) {
                Log.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                Log.d("TestFile", e.getMessage());
            }
        }
        return content;
    }

    //★★★★ 循环读取，可过滤空行
    public static String reader(String Path) throws IOException {
        // Skips lines that are blank after trimming but keeps other lines untrimmed; a missing
        // file is caught here, so the result is an empty string rather than an exception.
        String data = "";//old data
        //读取数据
        try (BufferedReader reader = new BufferedReader(new FileReader(Path))) {
            String line = "";

            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()){
                    data += line + "\n";
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    //加载 字典文件
    public String getFromAssets(String fileName){
        // Each line must read "KEY|VALUE": both sides are trimmed, and a value written as two
        // double quotes becomes an empty string. A line with no value part throws, which ends the
        // read and returns an empty string, but the entries from earlier lines stay in translated.
        try (InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName) )) {
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line="";
            String Result="";
            String[] text;
            while((line = bufReader.readLine()) != null) {
                text=line.split("\\|");
                String KeyPart = text[0].trim();
                String content = text[1].trim();
                if(content.equals("\"\"")){
                    translated.put(KeyPart,"");
                }else{
                    translated.put(KeyPart,content);
                }
                Result += line;
            }
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //生成替换代码，追加写入 transcode.txt
    public void code_translate(String old_words, String new_words) throws IOException {
        if(new_words.equals(""))
            new_words = old_words;
        Context context = getApplicationContext();
        try {
            // Append mode, so each call adds one replace_all statement after the earlier ones; if
            // the file cannot be opened or closed, the call does nothing.
            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(context.getFilesDir() + "/transcode.txt", true)));
            try {
                out.write("s = replace_all(s, \"" + old_words + "\",  \"" + new_words + "\").data();");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                out.close();
            }
        } catch (Throwable e) {
            // 打开或关闭文件失败时忽略
        }
    }

    //翻译暂存内容
    List<String> list = new ArrayList<>();
    List<String> list_trans = new ArrayList<>();
    boolean mIsloadFile = false;
    public String language = "";

    /**
     * Never assigned after this, so the timer's check index < size just means that at least one
     * word is waiting.
     */
    private int index = 0;

    private boolean isTranslateRuning = false;
    private Timer timer;
    /**
     * Words found in text but not yet translated, each mapped to the marker "1" while it is
     * pending.
     */
    Map<String, String> waite_translate = new ConcurrentHashMap<String, String>();  //等待
    /**
     * Maps an uppercase word to its text, filled from the assets dictionary and by the timer;
     * these are concurrent maps because the timer thread writes to them.
     */
    Map<String, String> translated = new ConcurrentHashMap<String, String>();   //已翻译


    //翻译接口，当前直接返回原文
    public String translation(String str){
        // Returns its input, so the timer stores each queued word as its own translation and
        // writes " KEY|KEY" to the dictionary.
        return str;
    }



    //查询已翻译内容，未翻译的加入等待队列
    public String save(String key) throws IOException {
        if(key.contains("<COLOR='RED'>•</COLOR>")){
            key = key.replace( "<COLOR='RED'>•</COLOR>","");
        }

        // An empty result tells onTranslate to keep the token unchanged.
        if(isNumberic(key))
            return "";

        // Only tokens with two or more adjacent capital letters are looked up or queued: "OK" is
        // queued, while "A" and "Ok" return an empty string and are not queued.
        if(isContainEnglish(key)){
            key = key.trim();
            if(translated.containsKey(key)) {
                return translated.get(key);

            }else{
                waite_translate.put(key,"1");
                return "";
            }


        }else{
            return "";
        }
    }


    /*
        规则过滤
     */
    //排查包含中文
    public boolean isContainChinese(String str) {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    //排查包含英文
    public boolean isContainEnglish(String str) {
        // Finds only a run of two or more uppercase A to Z letters; because onTranslate
        // upper-cases its text first, any two adjacent Latin letters qualify there.
        Pattern p = Pattern.compile("[A-Z]{2,}");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    //数字符号判断
    public boolean isNumberic(String str){
        // Each pattern must match the whole string, so "+12", "42", "5 kmh", "12/30", "10:45" and
        // "-3" return true, while "42 apples" returns false.
        if(Pattern.compile( "\\+([0-9])+").matcher(str).matches()){//+数字
            return  true;
        }else  if(Pattern.compile( "([0-9])+").matcher(str).matches()){//纯数字
            return  true;
        }else if(Pattern.compile( "(([1-9]\\d*.\\d*|0.\\d*[1-9]\\d*)K)").matcher(str).matches()){//纯小数 含k结尾
            return  true;
        }else if(Pattern.compile( "[1-9]\\d*.\\d*|0.\\d*[1-9]\\d*").matcher(str).matches()){//纯小数
            return  true;
        }else if(Pattern.compile( "(([1-9]\\d*.\\d*|0.\\d*[1-9]\\d*) RUB)").matcher(str).matches()){//小数 RUB
            return  true;
        }else if(Pattern.compile( "([0-9]+ [0-9]+)").matcher(str).matches()){//纯数字加空格
            return  true;
        }else if(Pattern.compile( "([0-9]+)%").matcher(str).matches()){//纯数字+%
            return  true;
        }else if(Pattern.compile( "([0-9]+)/([0-9]+)").matcher(str).matches()){//纯数字+/
            return  true;
        }else if (Pattern.compile( "\\+[0-9]+K").matcher(str).matches()){//+k
            return  true;
        }else if(Pattern.compile( "[0-9]+ M").matcher(str).matches()){//空格 M
            return  true;

        }else if(Pattern.compile( "[0-9]+ / [0-9]+").matcher(str).matches()){//数字 / 数字
            return  true;
        }else if(Pattern.compile( "([1-9]\\d*.\\d*|0.\\d*[1-9]\\d*)M").matcher(str).matches()){//M
            return  true;
        }else if(Pattern.compile( "-").matcher(str).matches()){//横线
            return  true;
        }else if(Pattern.compile( "LVZ;NC;jsdnv;JDBV;jb:jn").matcher(str).matches()){

            return  true;
        }else if(Pattern.compile( "[0-9]+:[0-9]+").matcher(str).matches()){//数字:数字
            return  true;
        }else if(Pattern.compile( "[0-9]+ kmh").matcher(str).matches()){//速度
            return  true;
        }else if(Pattern.compile( "-[0-9]+").matcher(str).matches()){//负数
            return  true;
        }else if(Pattern.compile( "\\+\\s-?[1-9]\\d*").matcher(str).matches()){//+ 整数
            return  true;
        }else{
            return  false;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {


        // commit writes synchronously, so the value is saved before super.onCreate creates the
        // player.
        SharedPreferences sharedPref = this.getSharedPreferences(getPackageName()+".v2.playerprefs",Context.MODE_PRIVATE);
        sharedPref.edit().putInt("BLD",0).commit();



        // Must come before super.onCreate, because Android rejects window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        mRegister(this.getApplication());
        registerCallBack(this);

        String dic_name="dictionary.txt";  //文件名


        String filePath= this.getFilesDir()+"/"+dic_name;

        try {
            // On first run the file does not exist, so dic_data stays empty.
            dic_data = reader(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        //读取资源文件
        getFromAssets("dictionary.txt");


        //定期翻译等待项并写入字典文件

        timer = new Timer();
        // Runs at once and then every 2000 ms on the Timer's own thread, handling at most one
        // queued word per run.
        timer.schedule(
                new TimerTask() {
            @Override
            public void run() {



                if(index  < waite_translate.size()){

                    if(!isTranslateRuning){

                        isTranslateRuning = true;

                        // Takes the first pending word, stores its result, adds "\r\n KEY|RESULT"
                        // unless " KEY|" is already in dic_data, and removes the word from the
                        // queue; the break limits each tick to one word.
                        for (String key : waite_translate.keySet()) {
                            Log.e("translate","waite_translate.get(key) : " + waite_translate.get(key) + "  key: " + key);
                            if(waite_translate.get(key).equals("1")){
                                String result = translation(key);
                                Log.e("translate","result :"+ result );
                                if(!result.equals("")){
                                    translated.put(key,result);
                                    //数据 写入

                                        Log.e("mili_file", " " + key+"|"+result);

                                    if(!dic_data.contains(" " + key+"|")){
                                        dic_data += "\r\n " + key+"|"+result;
                                    }
                                    waite_translate.remove(key);
                                }else{
                                    Log.e("translate","key: "+ key + " tanslate failed");
                                }

                                break;
                            }
                        }
                        BufferedWriter out = null;
                        try {
                            // false overwrites the file with the whole of dic_data; this happens
                            // on every tick that has a waiting word, even when its translation
                            // came back empty.
                            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, false)));
                            Log.e("mili_file","data: " + dic_data);
                            out.write(dic_data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }



                        isTranslateRuning = false;
                    }
                }




            }
        }, 0,2000);

    }

    @Override
    protected void onDestroy() {
        // Stops the periodic task so it no longer touches the maps or the file after the activity
        // is destroyed.
        timer.cancel();
        super.onDestroy();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event is passed to the Unity player and its result returned, which bypasses
        // the activity's default key handling.
        return mUnityPlayer.injectEvent(event);
    }




    public String onTranslate(String old_name){
        old_name =  old_name.toUpperCase();
        old_name = old_name.replaceAll("\n","");
        old_name = old_name.replaceAll("\"","");


        old_name =  old_name.trim();
        // Runs of spaces and ( , : ) = . ? ! act as separators and are dropped, so "Hello, world!"
        // becomes the tokens HELLO and WORLD.
        String[] list = old_name.split("[ (,:)=.?!]{1,}");
        String str ="";
        for(int i = 0 ; i < list.length;i++){


            String content = "";


            //1 数字符号直接拼接，
            if(isNumberic(list[i]))
            {


                str +=  " "+list[i]+" ";
            }else if(isContainChinese(list[i])){
                //2 中文直接拼接

                str +=  " "+list[i]+" ";
            }
            //3 空串
            else if(list[i].equals("")){

                str +=  " "+list[i]+" ";
            }
            else{
                content += list[i];
                //走翻译，没翻译的地方


                content=   content.trim();
                try {
                    // An empty lookup keeps the token with a space on each side, except "A", which
                    // never qualifies for lookup and becomes "一个". A result of the literal "null"
                    // drops the token, and any other result is appended without spaces. With
                    // nothing translated, "Hello, world!" gives "HELLO  WORLD". save may run up to
                    // three times per token, and repeat calls only queue the same key again.
                    if (save(content).equals("")||save(content).equals(" ")){
                        //原始英文 补空格
                        if(content.equals("A")){
                            str+="一个"; // A 特殊翻译项

                        }else{
                            str +=  " "+content+" ";
                        }
                    }
                    else  if(save(content).equals("null")){
                        str +=  "";
                    }
                    else{
                        str +=  save(content);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }

        return  str.trim();
    }

    @Override
    public byte[] onReadPNG(String pngName) {

        // Fills a buffer sized by available() with a single read; any failure, including a missing
        // asset, returns null.
        try (InputStream is = getResources().getAssets().open("set_png/" + pngName+ ".png")) {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            return buffer;
        }
        catch (Exception e) {
            return null;
        }


    }
}
