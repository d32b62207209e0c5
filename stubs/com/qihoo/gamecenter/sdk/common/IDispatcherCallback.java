package com.qihoo.gamecenter.sdk.common;

/**
 * Stand-in for the 360 game SDK: the callback that gets a screen's reply, a JSON string.
 */
public interface IDispatcherCallback {
    void onFinished(String data);
}
