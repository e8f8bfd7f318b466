package com.ss.union.game.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import java.util.UUID;

/**
 * Stand-in for the SDK core (no server). init always succeeds, answering on the main looper with
 * AppLog's device id and fresh install, ss and uu ids. It keeps the app's context for the
 * real-name manager.
 */
public class LGSDKCore {
    public static AppLogAbConfigGetListener abConfigGetListener;
    static Context context;

    public static void init(Context context, LGSdkInitCallback callback) {
        LGSDKCore.context = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> callback.onInitSuccess(AppLog.getDid(),
                UUID.randomUUID().toString(), UUID.randomUUID().toString(), UUID.randomUUID().toString()));
    }

    public static void registerAbConfigGetListener(AppLogAbConfigGetListener listener) {
        abConfigGetListener = listener;
    }
}
