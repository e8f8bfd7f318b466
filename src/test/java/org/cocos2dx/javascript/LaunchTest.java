/*
 * Starts the app from its launcher intent as Android would. The launcher is resolved from the
 * manifest and must be PravityActivity, which within one second of fake time starts AppActivity
 * and finishes itself. That intent then builds AppActivity, whose SDK init success and device
 * real-name check each log once, after which a JS info request gets its reply.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: launches the app as Android would and prints its log.
 */
public class LaunchTest extends AppTestBase {
    @Test
    public void launcherGivesWayToGameWhichStartsSdk() throws Exception {
        // Prints the app's log to stdout for this run; AppTestBase resets the stream before each
        // test.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast fails unless the manifest's launcher activity is PravityActivity.
        PravityActivity pravity = (PravityActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("PravityActivity shown");

        idleFor(1000);
        Intent next = shadowOf(pravity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(pravity.isFinishing());
        System.out.println("PravityActivity finished, starting " + next.getComponent().getShortClassName());

        Robolectric.buildActivity(AppActivity.class, next).setup();
        idleFor(0);
        assertEquals(1, sdkLogs("LGSDKCore.init onInitSuccess deviceID"));
        assertEquals(1, sdkLogs("checkDeviceRealName onSuccess isRealNameValid:false"));

        JSHelper.getMyInfo("");
        assertTrue(scripts().get(0).contains("onJsReceiveMyInfo"));
    }
}
