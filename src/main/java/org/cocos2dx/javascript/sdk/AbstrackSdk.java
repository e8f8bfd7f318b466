/*
 * Base class for a platform SDK bridge. The host calls applicationOnC and activityOnC, which store
 * the Application and AppActivity and then run the subclass create hooks. The shared helpers here
 * (web page overlay, vibration, toasts, logging, screen size in dp) then work through the stored
 * activity. Subclasses supply lifecycle forwarding and the ad, login and value calls, each taking
 * a String[] of caller parameters. The web page overlay relies on activityOnC having run first.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ld.mndzy.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Utils;

public abstract class AbstrackSdk {
    /**
     * Cached screen size in dp. The value -1 means not yet measured; getScreenWidth and
     * getScreenHeight fill it lazily.
     */
    private int screenWidth = -1;
    private int screenHeight = -1;
    /**
     * Gates testToast. Only enableTestToast sets it, and nothing here clears it.
     */
    private boolean bEnableTestToast = false;

    protected Application application = null;
    protected AppActivity activity = null;
    /**
     * The overlay is null until the first showWebViewPage, which inflates it once; later calls
     * reuse it.
     */
    protected View pPageWebView = null;

    /**
     * Reads the URL from pParams[0] through Utils.getStr. The first call inflates the page, adds
     * it full-screen over the activity content and wires the back button. Later calls only make it
     * visible again and load the new URL into the same WebView.
     */
    public void showWebViewPage(String[] pParams) {
        String sUrl = Utils.getStr(pParams, 0);
        log("showWebViewPage sUrl:" + sUrl);
        if (pPageWebView == null) {
            pPageWebView = View.inflate(activity, R.layout.web_view_page, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            activity.addContentView(pPageWebView, layoutParams);
            pPageWebView.findViewById(R.id.iv_privacy_back).setOnClickListener(
                    v -> {
                        WebView wv = pPageWebView.findViewById(R.id.privacy_webview);
                        // Blanks the page before hiding it, so the last content is not kept in the
                        // hidden WebView.
                        wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                        pPageWebView.setVisibility(View.GONE);
                    }
            );
        }
        pPageWebView.setVisibility(View.VISIBLE);
        WebView wv = pPageWebView.findViewById(R.id.privacy_webview);
        wv.loadUrl(sUrl);
    }

    public void enableTestToast() {
        log("      ******[enableTestToast]*******");
        log("      ******[enableTestToast]*******");
        log("      ******[enableTestToast]*******");
        log("      ******[enableTestToast]*******");
        bEnableTestToast = true;
        testToast("测试模式已开启");
    }

    /**
     * Stores the Application before calling applicationOnCreate, so the subclass hook can already
     * use the application field.
     */
    public void applicationOnC(Application application) {
        this.application = application;
        applicationOnCreate();
    }

    protected abstract void applicationOnCreate();

    /**
     * Stores the activity before calling activityOnCreate, so the subclass hook and the helpers
     * here can use it.
     */
    public void activityOnC(AppActivity activity) {
        this.activity = activity;
        activityOnCreate();
    }

    public void shakePhone() {
        if (activity == null) return;
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern {100, 1000} waits 100 ms and then vibrates for 1000 ms. Repeat index -1
        // plays it once.
        vibrator.vibrate(new long[]{100, 1000}, -1);
    }

    protected abstract void activityOnCreate();


    public void testToast(String str) {
        if(!bEnableTestToast) return;
        Toast.makeText(activity, str, Toast.LENGTH_LONG).show();
    }

    public void toast(String str) {
        Toast.makeText(activity, str, Toast.LENGTH_LONG).show();
    }

    public void log(String msg) {
        // Logs at verbose level under the tag SDK_LOG, prefixed with the concrete subclass name.
        // For example, a subclass named XSdk logs "[XSdk]   msg".
        android.util.Log.v("SDK_LOG", "[" + getClass().getSimpleName() + "]   " + msg);
    }

    public void error(String msg) {
        android.util.Log.e("SDK_LOG", "[" + getClass().getSimpleName() + "]   " + msg);
    }

    /**
     * Converts pixel metrics to dp by dividing by density and truncating. For example, 1080x2340
     * px at density 3.0 gives 360x780. If activity is null it returns without changes, leaving the
     * -1 sentinels.
     */
    private void initScreenSize() {
        if (activity == null) return;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        float density = outMetrics.density;
        screenWidth = (int) (width / density);// 屏幕宽度(dp)
        screenHeight = (int) (height / density);// 屏幕高度(dp)
    }

    /**
     * Measures on first use. It returns -1 while activity is unset and retries on a later call.
     */
    public int getScreenWidth() {
        if (screenWidth == -1) initScreenSize();
        return screenWidth;
    }

    public int getScreenHeight() {
        if (screenHeight == -1) initScreenSize();
        return screenHeight;
    }

    public abstract void onDestroy();

    public abstract void onRestart();

    public abstract void onResume();

    public abstract void onStop();

    public abstract void onPause();

    /**
     * 权限申请结果回调
     */
    public abstract void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    public abstract void showMoreGame(String[] pParams);

    public abstract void showVideoAd(String[] pParams);

    public abstract void showBanner(String[] pParams);

    public abstract void hideBanner(String[] pParams);

    /**
     * 加载激励视频
     */
    public abstract void preloadVideoAd(String[] pParams);

    /**
     * 加载插屏
     */
    public abstract void preloadInsertAd(String[] pParams);

    /**
     * 展示插屏广告
     */
    public abstract void showInsertAd(String[] pParams);

    /**
     * 加载原生结算
     */
    public abstract void preloadNativeSettlementAd(String[] pParams);

    public abstract void showNativeSettlementAd(String[] pParams);

    /**
     * 加载视频结算
     */
    public abstract void preloadSettlementVideoAd(String[] pParams);

    public abstract void showSettlementVideoAd(String[] pParams);

    /**
     * 隐藏原生结算
     */
    public abstract void hideNativeSettlementAd(String[] pParams);

    /**
     * 当前展示的原生视频点击
     */
    public abstract void clickNativeSettlementAd(String[] pParams);

    public abstract void onBackPressed(String[] pParams);

    /**
     * 存储SDK内部值
     */
    public abstract void setJavaValue(String[] pParams);

    public abstract void pvpLogin(String[] pParams);
    public abstract void showPrivacyPage();


    public abstract void getMyInfo(String[] pParams);
}
