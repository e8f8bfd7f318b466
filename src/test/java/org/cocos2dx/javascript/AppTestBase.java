/*
 * Base for the Robolectric tests. Before each test it clears the SDK singleton, the shared
 * rewarded-video ad and the log stream. Its helpers reset the singleton by reflection, advance the
 * main looper on the fake clock, and read back from ShadowLog the scripts sent to JS and the SDK's
 * log lines.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.cocos2dx.javascript.sdk.AbstrackSdk;
import org.cocos2dx.javascript.sdk.OhayooAdSdk;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Static state outlives a test in Robolectric's sandbox, so each test starts with a fresh SDK.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void freshSdk() throws Exception {
        useSdk(null);
        OhayooAdSdk.rewardVideoAd = null;
        // Stops printing logs to a stream; LaunchTest sets System.out for its own run.
        ShadowLog.stream = null;
    }

    static void useSdk(AbstrackSdk sdk) throws Exception {
        // inst is a private static field, so it is reached by reflection and set with a null
        // target.
        Field inst = SdkManager.class.getDeclaredField("inst");
        inst.setAccessible(true);
        inst.set(null, sdk);
    }

    static void idleFor(long ms) {
        // Runs every main-looper task due within ms of fake time, moving the clock forward; 0 runs
        // only what is already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The scripts JS received, in order. */
    static List<String> scripts() {
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream()
                .map(log -> log.msg).collect(Collectors.toList());
    }

    static long sdkLogs(String part) {
        return ShadowLog.getLogsForTag("SDK_LOG").stream().filter(log -> log.msg.contains(part)).count();
    }

    /**
     * Builds the exact script the bridge stub logs, so tests compare whole strings; param is
     * inserted as given, so callers pass it already escaped.
     */
    static String jsCall(String type, String param) {
        return "window && window.NativeGame && window.NativeGame.java_call_js && window.NativeGame.java_call_js('"
                + type + "','" + param + "');";
    }
}
