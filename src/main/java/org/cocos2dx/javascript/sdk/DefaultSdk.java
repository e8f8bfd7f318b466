/*
 * Implements every AbstrackSdk hook and operation as a no-op except showVideoAd, which answers at
 * once with a full-play callback to JS. No ad is loaded or shown, yet JS still gets a
 * completed-video callback for each showVideoAd request.
 */
package org.cocos2dx.javascript.sdk;

import androidx.annotation.NonNull;

import org.cocos2dx.javascript.JSHelper;

public class DefaultSdk extends AbstrackSdk {
    @Override
    protected void applicationOnCreate() {

    }

    @Override
    protected void activityOnCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Permission results are dropped; nothing in this class requests permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public void showMoreGame(String[] pParams) {

    }

    @Override
    public void showVideoAd(String[] pParams) {
        // nativeCallJs queues the callback for the GL thread, so JS sees it after this method
        // returns, not during it.
        JSHelper.onJsShowVideoCb(true);
    }

    @Override
    public void showBanner(String[] pParams) {

    }

    @Override
    public void hideBanner(String[] pParams) {

    }

    @Override
    public void preloadVideoAd(String[] pParams) {

    }

    @Override
    public void preloadInsertAd(String[] pParams) {

    }

    @Override
    public void showInsertAd(String[] pParams) {

    }

    @Override
    public void preloadNativeSettlementAd(String[] pParams) {

    }

    @Override
    public void showNativeSettlementAd(String[] pParams) {

    }

    @Override
    public void preloadSettlementVideoAd(String[] pParams) {

    }

    @Override
    public void showSettlementVideoAd(String[] pParams) {

    }

    @Override
    public void hideNativeSettlementAd(String[] pParams) {

    }

    @Override
    public void clickNativeSettlementAd(String[] pParams) {

    }

    @Override
    public void onBackPressed(String[] pParams) {

    }

    @Override
    public void setJavaValue(String[] pParams) {

    }

    @Override
    public void pvpLogin(String[] pParams) {

    }

    @Override
    public void showPrivacyPage() {

    }

    @Override
    public void getMyInfo(String[] pParams) {

    }
}
