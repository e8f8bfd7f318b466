package com.ss.union.game.sdk.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

/**
 * Stand-in for the SDK's real-name service (no server). The manager keeps the global callbacks,
 * which the real service calls when it decides; this device has no real name on record. With no
 * network, a check fails.
 */
public class LGSDKDevKit {
    private static final RealNameManager REAL_NAME_MANAGER = new RealNameManager();

    public static RealNameManager getRealNameManager() {
        return REAL_NAME_MANAGER;
    }

    public static class RealNameManager {
        public LGAntiAddictionGlobalCallback antiAddictionGlobalCallback;
        public LGRealNameCallback globalRealNameAuthCallback;

        public void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback callback) {
            antiAddictionGlobalCallback = callback;
        }

        public void setGlobalRealNameAuthCallback(LGRealNameCallback callback) {
            globalRealNameAuthCallback = callback;
        }

        public void checkDeviceRealName(LGRealNameCallback callback) {
            NetworkInfo network = ((ConnectivityManager) LGSDKCore.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onFail(-1, "network unavailable"));
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(false, false));
        }
    }
}
