/*
 * Carries calls both ways between the Cocos JavaScript layer and native Android code. The onJs
 * methods send results out through nativeCallJs, which joins values with '|', escapes them and
 * evaluates a guarded call to window.NativeGame.java_call_js on the GL thread. Most other static
 * methods take one packed string, move to the UI thread, split it with Utils.formatParams and pass
 * the array to the SdkManager instance. Everything except escapeJsString reaches the activity
 * stored by init.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class JSHelper {
    /**
     * Set only by init and read by every posting method without a null check, so init has to run
     * before any bridge call, or that call throws NullPointerException.
     */
    private static AppActivity pActivity;

    // 有参静态方法
    public static void init(AppActivity activity) {
        pActivity = activity;
    }

    /**
     * The command is built inside the posted runnable, so joining, escaping and evaluation all
     * happen on the GL thread rather than on the caller's thread.
     */
    public static void nativeCallJs(String type, String... params) {
        pActivity.runOnGLThread(new Runnable() {
            public void run() {
                String formatParams = null;
                // Values are joined with '|' and no separator goes before the first, so params
                // ("1","abc") give 1|abc; a '|' inside a value reads as a separator on the JS
                // side.
                if (params != null && params.length > 0) {
                    for (int i = 0; i < params.length; i++) {
                        String p = params[i];
                        if (formatParams != null) {
                            formatParams += "|";
                        } else {
                            // Starting from empty on the first value keeps both a leading '|' and
                            // the text null out of the result.
                            formatParams = "";
                        }
                        formatParams += p;
                    }
                }
                Log.v("nativeCallJs", "nativeCallJs methodName:" + type + " formatParams:" + formatParams);
                // The window && chain makes the script do nothing while NativeGame or java_call_js
                // is not defined. With no params formatParams stays null and %s prints it as null,
                // so JS receives the string 'null'. Example: type x with param it's gives
                // java_call_js('x','it\'s').
                String command = String.format("window && window.NativeGame && window.NativeGame.java_call_js && window.NativeGame.java_call_js('%s','%s');", type, formatParams == null ? null : escapeJsString(formatParams));
                Log.v("nativeCallJs", "nativeCallJs command:" + command);
                Cocos2dxJavascriptJavaBridge.evalString(command);
            }
        });
    }

    // 转义后放入单引号JS字符串，避免参数内容破坏或注入脚本
    private static String escapeJsString(String s) {
        // Backslashes are doubled first; doing it later would also double the backslashes that the
        // quote and newline escapes add. Example: a'b followed by a newline becomes a\'b\n.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }


    /**
     * 播放视频回调
     *
     * @param isFinish 是否完整播放
     */
    public static void onJsShowVideoCb(boolean isFinish) {
        nativeCallJs("onJsShowVideoCb", isFinish ? "1" : "0");
    }

    public static void onJsReceiveMyInfo(JSONObject jsonObject) {
        // The whole JSON text goes out as one value, so a '|' inside it also reads as a separator
        // on the JS side; a null jsonObject throws here before anything is posted.
        nativeCallJs("onJsReceiveMyInfo", jsonObject.toString());
    }

    public static void onJsInsertAdClose() {
        nativeCallJs("onJsInsertAdClose");
    }

    /**
     * 原生结算预加载成功回调，各参数以 | 拼接后传给JS
     */
    public static void onJsPreloadNativeSettlementAdSuccess(String method, String picContinueTimeStr, String waitSecondStr, String containerWStr, String containerHStr) {
        // One pre-joined string gives JS the same text that five separate params would, because
        // nativeCallJs adds no separator around a single value; e.g. (a,3,5,300,200) becomes
        // a|3|5|300|200.
        nativeCallJs("onJsPreloadNativeSettlementAdSuccess", method + "|" + picContinueTimeStr + "|" + waitSecondStr + "|" + containerWStr + "|" + containerHStr);
    }
    public static void onJsPvpLoginOk(boolean isSuccess,String sPlayerId,String sRoomId) {
        // Sends three fields: 1 or 0, then the player id and the room id, e.g. true, p7, r2 gives
        // 1|p7|r2.
        nativeCallJs("onJsPvpLoginOk", (isSuccess ? "1" : "0") + "|" + sPlayerId + "|" + sRoomId);
    }

    /**
     * Like the other SDK entry points below, the work moves to the UI thread because AbstrackSdk's
     * helpers create views and toasts, which belong there; sParams is unpacked only inside the
     * runnable, on that thread.
     */
    public static void showVideoAd(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] pParams = Utils.formatParams(sParams);
                SdkManager.getInst().showVideoAd(pParams);
            }
        });
    }


    public static void showBanner(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] pParams = Utils.formatParams(sParams);
                SdkManager.getInst().showBanner(pParams);
            }
        });
    }

    public static void hideBanner(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] pParams = Utils.formatParams(sParams);
                SdkManager.getInst().hideBanner(pParams);
            }
        });
    }

    public static void preloadVideoAd(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] pParams = Utils.formatParams(sParams);
                SdkManager.getInst().preloadVideoAd(pParams);
            }
        });
    }

    public static void preloadInsertAd(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] pParams = Utils.formatParams(sParams);
                SdkManager.getInst().preloadInsertAd(pParams);
            }
        });
    }

    public static void showInsertAd(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] pParams = Utils.formatParams(sParams);
                SdkManager.getInst().showInsertAd(pParams);
            }
        });
    }


    public static void preloadNativeSettlementAd(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] pParams = Utils.formatParams(sParams);
                SdkManager.getInst().preloadNativeSettlementAd(pParams);
            }
        });
    }

    public static void showNativeSettlementAd(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] pParams = Utils.formatParams(sParams);
                SdkManager.getInst().showNativeSettlementAd(pParams);
            }
        });
    }

    public static void preloadSettlementVideoAd(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] pParams = Utils.formatParams(sParams);
                SdkManager.getInst().preloadSettlementVideoAd(pParams);
            }
        });
    }

    public static void showSettlementVideoAd(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] pParams = Utils.formatParams(sParams);
                SdkManager.getInst().showSettlementVideoAd(pParams);
            }
        });
    }

    public static void hideNativeSettlementAd(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] pParams = Utils.formatParams(sParams);
                SdkManager.getInst().hideNativeSettlementAd(pParams);
            }
        });
    }

    public static void clickNativeSettlementAd(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] pParams = Utils.formatParams(sParams);
                SdkManager.getInst().clickNativeSettlementAd(pParams);
            }
        });
    }

    public static void showMoreGame(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] pParams = Utils.formatParams(sParams);
                SdkManager.getInst().showMoreGame(pParams);
            }
        });
    }

    public static void onBackPressed(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] pParams = Utils.formatParams(sParams);
                SdkManager.getInst().onBackPressed(pParams);
            }
        });
    }

    /**
     * Unlike its neighbours, this stores the key at index 0 and the value at index 1 through
     * Utils.setValue on the activity, and never reaches the SDK object's setJavaValue.
     */
    public static void setJavaValue(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] pParams = Utils.formatParams(sParams);
                String sKey = Utils.getStr(pParams, 0);
                String sValue = Utils.getStr(pParams, 1);
                Utils.setValue(pActivity, sKey, sValue);
            }
        });
    }

    /**
     * sParams is ignored here, as in enableTestToast and showPrivacyPage, whose SDK methods take
     * no arguments.
     */
    public static void shakePhone(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkManager.getInst().shakePhone();
            }
        });
    }
    public static void pvpLogin(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] pParams = Utils.formatParams(sParams);
                SdkManager.getInst().pvpLogin(pParams);
            }
        });
    }
    /**
     * Turns on the SDK's test toasts; no bridge method turns them off again.
     */
    public static void enableTestToast(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkManager.getInst().enableTestToast();
            }
        });
    }
    public static void showPrivacyPage(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkManager.getInst().showPrivacyPage();
            }
        });
    }
    public static void getMyInfo(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] pParams = Utils.formatParams(sParams);
                SdkManager.getInst().getMyInfo(pParams);
            }
        });
    }
    /**
     * AbstrackSdk's own version reads the first unpacked field as the URL to load.
     */
    public static void showWebViewPage(final String sParams) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] pParams = Utils.formatParams(sParams);
                SdkManager.getInst().showWebViewPage(pParams);
            }
        });
    }
}
