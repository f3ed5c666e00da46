/*
 * Single-method callback that hands back one boxed Boolean, so null can arrive.
 */
package com.pritatec.sdk;

// 拉取数据的回调
public interface IGetCallback {

    void callback(Boolean val);
}
