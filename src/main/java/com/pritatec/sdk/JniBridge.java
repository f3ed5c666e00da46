package com.pritatec.sdk;

// 原生层回调 Java 的接口
public interface JniBridge {

    void onJniCall(String position);

    byte[] onReadPNG(String pngName);
}
