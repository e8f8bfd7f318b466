package com.ss.union.game.sdk.core.init.callback;

/**
 * Stand-in for the SDK's init callback.
 */
public interface LGSdkInitCallback {
    void onInitSuccess(String deviceId, String installId, String ssId, String uuId);

    void onInitFailed(int code, String message);
}
