/*
 * Hosts the game: on create it sets up JSHelper, then gives the SDK manager's singleton the
 * application and this activity. Resume, pause, stop, restart, destroy and permission results are
 * each passed to that same singleton after the base class has handled them.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import androidx.annotation.NonNull;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. Binds JSHelper and the SDK on create, and hands the lifecycle to the SDK.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSHelper.init(this);
        // getInst() is looked up on every call, so a singleton swapped in before setup (as
        // AppTestBase.useSdk does) receives all these callbacks.
        SdkManager.getInst().applicationOnC(getApplication());
        SdkManager.getInst().activityOnC(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a finished rewarded video's result to JS.
        SdkManager.getInst().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.getInst().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkManager.getInst().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkManager.getInst().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkManager.getInst().onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SdkManager.getInst().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
