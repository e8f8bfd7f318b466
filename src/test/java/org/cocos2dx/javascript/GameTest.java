/*
 * Robolectric tests that drive AppActivity through its JSHelper entry points and check the
 * effects: scripts sent to the JS side, SDK log counts, system services, toasts and views. Each
 * test gets a freshly set-up activity from startGame. The helpers resume, offline and myInfo
 * change or read that activity's state. Tests also share static state through SdkManager.getInst()
 * and OhayooAdSdk.rewardVideoAd, so a test's result can depend on what the activity did during
 * setup.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bytedance.applog.AppLog;
import com.ld.mndzy.R;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.antiAddiction.bean.LGAntiAddictionGlobalResult;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

import org.cocos2dx.javascript.sdk.DefaultSdk;
import org.cocos2dx.javascript.sdk.OhayooAdSdk;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class GameTest extends AppTestBase {
    private ActivityController<AppActivity> game;
    private AppActivity app;

    @Before
    public void startGame() {
        // setup() takes the activity through create, start and resume, so each test starts from a
        // running game.
        game = Robolectric.buildActivity(AppActivity.class).setup();
        app = game.get();
        idleFor(0);
    }

    private void resume() {
        // A pause then a resume is what makes the activity report a pending video result; the idle
        // after it lets posted work run before the test reads scripts().
        game.pause().resume();
        idleFor(500);
    }

    /** Takes the network away and gives back what was there. */
    private NetworkInfo offline() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return network;
    }

    private JSONObject myInfo() throws Exception {
        JSHelper.getMyInfo("");
        // The answer to getMyInfo is taken to be the newest script.
        String script = scripts().get(scripts().size() - 1);
        String prefix = "java_call_js('onJsReceiveMyInfo','";
        // The JSON sits between the prefix and the three characters that close the call, so both
        // are cut away before parsing.
        return new JSONObject(script.substring(script.indexOf(prefix) + prefix.length(), script.length() - 3));
    }

    @Test
    public void rewardedVideoWithNoAdLoadsPlaysAndReportsOnceOnResume() {
        JSHelper.showVideoAd("");
        idleFor(0);
        assertEquals(1, sdkLogs("RewardVideoAd verify:true amount:3.0 name:金币"));
        assertTrue(scripts().isEmpty());

        // Two resumes but only one callback in the list: the reward result is delivered once and
        // then cleared.
        resume();
        resume();
        assertEquals(List.of(jsCall("onJsShowVideoCb", "1")), scripts());
    }

    @Test
    public void resultWithoutRewardSendsZero() {
        ((OhayooAdSdk) SdkManager.getInst()).checkVideoReward(false);
        resume();
        assertEquals(List.of(jsCall("onJsShowVideoCb", "0")), scripts());
    }

    @Test
    public void showWhoseLoadFailsSendsZeroAndALaterPreloadShowsNothing() {
        // Offline, the load that showVideoAd starts fails, and "0" is sent without waiting for a
        // resume.
        NetworkInfo network = offline();
        JSHelper.showVideoAd("");
        idleFor(0);
        assertEquals(List.of(jsCall("onJsShowVideoCb", "0")), scripts());

        // Once the connection is restored, a preload only makes the ad ready; the failed show is
        // not replayed, so scripts() still holds just the earlier "0".
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        JSHelper.preloadVideoAd("");
        idleFor(0);
        assertTrue(OhayooAdSdk.rewardVideoAd.isReady());
        assertEquals(0, sdkLogs("RewardVideoAd show"));
        assertEquals(1, scripts().size());
    }

    @Test
    public void preloadDuringLoadIsDroppedAndPreloadedAdShowsAtOnce() {
        JSHelper.preloadVideoAd("");
        // The second preload comes while the first load is still running, so it is dropped, and
        // only one load is logged.
        JSHelper.preloadVideoAd("");
        idleFor(0);
        assertEquals(1, sdkLogs("onRewardVideoAdLoad"));
        assertTrue(OhayooAdSdk.rewardVideoAd.isReady());

        JSHelper.showVideoAd("");
        idleFor(0);
        // The load count stays at 1 because show uses the ad that is already ready instead of
        // loading again.
        assertEquals(1, sdkLogs("onRewardVideoAdLoad"));
        assertEquals(1, sdkLogs("RewardVideoAd verify:true"));
    }

    @Test
    public void myInfoSendsStatusNameVersionAndDevice() throws Exception {
        JSONObject info = myInfo();
        assertEquals("未实名", info.getString("REAL_NAME_STATUS"));
        assertEquals(app.getString(R.string.app_name), info.getString("GAME_NAME"));
        assertEquals("官网", info.getString("DOWNLOAD_PATH"));
        assertEquals("1.0", info.getString("GAME_VERSION"));
        assertEquals(AppLog.getDid(), info.getString("DEVICE_ID"));
    }

    @Test
    public void realNameFailureCodesConfirmOrCheckAgain() throws Exception {
        LGRealNameCallback global = LGSDKDevKit.getRealNameManager().globalRealNameAuthCallback;
        // After onSuccess(false, false), the codes 40001 and -5001 each leave the status reported
        // as verified.
        for (int code : new int[]{40001, -5001}) {
            global.onSuccess(false, false);
            global.onFail(code, "");
            assertEquals("已实名", myInfo().getString("REAL_NAME_STATUS"));
        }
        long checks = sdkLogs("checkRealName enter");
        // Any other code, here 1, starts exactly one new check and leaves the status unverified.
        global.onFail(1, "");
        idleFor(0);
        assertEquals(checks + 1, sdkLogs("checkRealName enter"));
        assertEquals("未实名", myInfo().getString("REAL_NAME_STATUS"));
    }

    @Test
    public void failingRealNameCheckRetriesAFewTimesWithADelay() {
        offline();
        long checks = sdkLogs("checkRealName enter");
        long start = SystemClock.uptimeMillis();
        LGSDKDevKit.getRealNameManager().globalRealNameAuthCallback.onFail(1, "");
        // Each runOneTask moves the clock to the next queued task, so the retry delays really
        // pass; 20 steps is enough for every retry to run.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        // 4 checks means the first check plus 3 retries; with at least 5000 between checks, 3 gaps
        // give at least 15000 elapsed.
        assertEquals(checks + 4, sdkLogs("checkRealName enter"));
        assertTrue(SystemClock.uptimeMillis() - start >= 3 * 5000);
    }

    @Test
    public void antiAddictionFinishesGame() {
        LGSDKDevKit.getRealNameManager().antiAddictionGlobalCallback
                .onTriggerAntiAddiction(new LGAntiAddictionGlobalResult(true, 1, "limit"));
        assertTrue(app.isFinishing());
    }

    @Test
    public void setJavaValueStoresValue() {
        JSHelper.setJavaValue("level|12");
        // The value is stored under the text before "|", in preferences named after the package.
        assertEquals("12", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("level", null));
    }

    @Test
    public void shakeVibratesOnce() {
        JSHelper.shakePhone("");
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // In a vibration pattern the first entry is a wait and the second an on time, so this is
        // 100 off then 1000 on; a repeat of -1 means the pattern is not repeated.
        assertArrayEquals(new long[]{100, 1000}, shadowOf(vibrator).getPattern());
        assertEquals(-1, shadowOf(vibrator).getRepeat());
    }

    @Test
    public void testToastsShowOnlyOnceEnabled() {
        // Until enableTestToast is called, testToast shows nothing.
        SdkManager.getInst().testToast("hidden");
        assertNull(ShadowToast.getLatestToast());
        JSHelper.enableTestToast("");
        assertEquals("测试模式已开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPageLoadsUrlHidesOnBackAndIsReused() {
        JSHelper.showWebViewPage("https://example.com/privacy");
        WebView web = app.findViewById(R.id.privacy_webview);
        // The WebView's parent is the page that is shown and hidden.
        View page = (View) web.getParent();
        assertEquals("https://example.com/privacy", shadowOf(web).getLastLoadedUrl());

        app.findViewById(R.id.iv_privacy_back).performClick();
        assertEquals(View.GONE, page.getVisibility());

        JSHelper.showWebViewPage("https://example.com/terms");
        ViewGroup content = app.findViewById(android.R.id.content);
        // Opening a second URL reuses the same page: content keeps one child and only the loaded
        // URL changes.
        assertEquals(1, content.getChildCount());
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("https://example.com/terms", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void nativeCallJsJoinsAndEscapesParams() {
        // Params are joined with "|"; a quote becomes \', a backslash \\, a newline \n and a
        // carriage return \r, so the text can sit inside a quoted JS string.
        JSHelper.nativeCallJs("x", "1", "a'b\\c\nd\re");
        // With no params the argument is "null".
        JSHelper.nativeCallJs("y");
        assertEquals(List.of(jsCall("x", "1|a\\'b\\\\c\\nd\\re"), jsCall("y", "null")), scripts());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void screenSizeIsInDp() {
        assertEquals(360, SdkManager.getInst().getScreenWidth());
        assertEquals(640, SdkManager.getInst().getScreenHeight());
    }

    @Test
    public void defaultSdkRewardsVideoAtOnce() {
        // DefaultSdk reports "1" right away, with no idle or resume needed.
        new DefaultSdk().showVideoAd(null);
        assertEquals(List.of(jsCall("onJsShowVideoCb", "1")), scripts());
    }

    @Test
    public void gameHandsLifecycleToSdk() throws Exception {
        List<String> calls = new ArrayList<>();
        // The recording SDK is installed before a second activity is built, so all of that
        // activity's lifecycle calls reach it and are logged in order.
        useSdk(new DefaultSdk() {
            @Override public void onResume() { calls.add("resume"); }
            @Override public void onPause() { calls.add("pause"); }
            @Override public void onStop() { calls.add("stop"); }
            @Override public void onRestart() { calls.add("restart"); }
            @Override public void onDestroy() { calls.add("destroy"); }
            @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                calls.add("permissions " + requestCode);
            }
        });
        ActivityController<AppActivity> other = Robolectric.buildActivity(AppActivity.class).setup();
        // restart brings the activity back through onRestart without a second onResume, which is
        // why "resume" appears only once.
        other.pause().stop().restart();
        other.get().onRequestPermissionsResult(7, new String[0], new int[0]);
        other.destroy();
        assertEquals(List.of("resume", "pause", "stop", "restart", "permissions 7", "destroy"), calls);
    }
}
