/*
 * Connects a game's JavaScript layer to an ad-mediation and real-name SDK on Android. It starts
 * the SDK once, at application start, and keeps a real-name flag current through global callbacks
 * and a retried device check. It holds at most one rewarded video. When JS asks to show a video
 * and none is ready, it starts a load, and the cached-ad callback then shows the ad, or the error
 * callback answers JS with false. Ad outcomes go to checkVideoReward, whose flags onResume turns
 * into one delayed JSHelper.onJsShowVideoCb call. getMyInfo sends the real-name state and app
 * details to JS, and most other hooks are empty.
 */
package org.cocos2dx.javascript.sdk;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bytedance.applog.AppLog;
import com.bytedance.msdk.api.GDTExtraOption;
import com.qq.e.R;
import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.video.LGMediationAdVideoOption;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.antiAddiction.bean.LGAntiAddictionGlobalResult;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

import org.cocos2dx.javascript.JSHelper;
import org.json.JSONObject;

/**
 * Wraps the ad and real-name SDK for the game. Rewarded-video results are not sent to JS when the
 * ad ends. They are stored by checkVideoReward and sent on the next onResume. A show request whose
 * load fails gets '0' at once, as no ad covers the game.
 */
public class OhayooAdSdk extends AbstrackSdk{
    /**
     * Makes applicationOnCreate register its callbacks and call LGSDKCore.init only once per
     * instance, even if it is called again.
     */
    private boolean bIsInit = false;
    /**
     * Set after loadRewardVideoAd is called and cleared by each load callback; while true,
     * preloadVideoAd returns at once and showVideoAd treats the ad as not ready.
     */
    private boolean isLoadingAd = false; //是否正在加载广告,false:否
    /**
     * Only getMyInfo reads this flag. The global callbacks and checkRealName all write it, so
     * whichever answers last decides its value.
     */
    private boolean bIsRealNameConfirm = false;
    /**
     * Set by checkVideoReward and cleared by onResume once the JS callback is scheduled, so an
     * outcome is sent on only one resume.
     */
    private boolean bResumeCheckVideo = false; // 游戏是否进行视频广告检测
    /**
     * Read only when bResumeCheckVideo is set; later calls overwrite it, e.g. a verify with true
     * followed by a skip leaves false.
     */
    private boolean bHaveVideoReward = false; // 视频广告是否完整的看完了
    /**
     * Set by every showVideoAd call; cleared when the ad is shown directly, when a cached ad is
     * shown for it, or when the load fails.
     */
    private boolean bShowVideoAdOnLoaded = false; // 预加载广告时点击展示广告(用户点击时广告未加载完成，加载完成后直接展示)
    /**
     * Static and shared by every instance; the show callbacks null it, so each show needs a fresh
     * load.
     */
    public static LGMediationAdRewardVideoAd rewardVideoAd; // 激励视频广告
    private static final int REAL_NAME_RETRY_MAX = 3; // 实名认证信息获取失败时的重试次数
    private static final long REAL_NAME_RETRY_DELAY = 5000; // 重试前等待的毫秒数
    /**
     * Counts failed device checks since the last success and is reset only by a success; once it
     * reaches REAL_NAME_RETRY_MAX, failures stop scheduling retries, including checks started by
     * the global onFail.
     */
    private int realNameRetryCount = 0;

    @Override
    protected void activityOnCreate(){

    }

    @Override
    protected void applicationOnCreate() {
        log("applicationOnCreate enter " + bIsInit);
        // A second call returns here without touching the SDK again.
        if(bIsInit){
            return;
        }
        bIsInit = true;

        // 设置防沉迷回调，触发时关闭页面
        LGSDKDevKit.getRealNameManager().setAntiAddictionGlobalCallback(new LGAntiAddictionGlobalCallback() {
            @Override
            public void onTriggerAntiAddiction(LGAntiAddictionGlobalResult result) {
                String errorMsg = "onTriggerAntiAddiction()：exit: " + result.autoPopup +
                        " | errno : " + result.getErrNo() +
                        " | errorMsg: " + result.getErrMsg();
                log("applicationOnCreate " + errorMsg);
                 // Every anti-addiction trigger closes the current activity; the result fields are
                 // only logged.
                 activity.finish();
            }
        });

        // 设置⻜⽜账号账号实名认证回调
        LGSDKDevKit.getRealNameManager().setGlobalRealNameAuthCallback(new LGRealNameCallback() {
            @Override
            public void onSuccess(boolean isRealNameValid, boolean isAdult) {
                // Global results overwrite any earlier value, including one from checkRealName.
                bIsRealNameConfirm = isRealNameValid;
                log("applicationOnCreate LGRealNameCallback onSuccess isRealNameValid:" + isRealNameValid + " isAdult:" + isAdult);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // These two codes count as real-name confirmed. Any other failure starts a new
                // check, whose own failures are retried a few times after a delay.
                if (errorCode == 40001 || errorCode == -5001){
                    bIsRealNameConfirm = true;
                }else{
                    checkRealName();
                }
                log("applicationOnCreate LGRealNameCallback onFail errorCode:" + errorCode + " errorMsg:" + errorMsg);
            }
        });

        // AB测试
        LGSDKCore.registerAbConfigGetListener(new AppLogAbConfigGetListener() {
            @Override
            public void onRemoteAbConfigGet(boolean changed, String abConfig) {
                log("applicationOnCreate onRemoteAbConfigGet  changed:" + changed + " abConfig:" + abConfig);
            }
        });

        //SDK初始化
        LGSDKCore.init(application.getApplicationContext(), new LGSdkInitCallback() {
            @Override
            public void onInitSuccess(String deviceId, String installId, String ssId, String uuId) {
                log("applicationOnCreate LGSDKCore.init onInitSuccess ");
                log("applicationOnCreate LGSDKCore.init onInitSuccess deviceID:" + deviceId);
                log("applicationOnCreate LGSDKCore.init onInitSuccess installID:" + installId);
                log("applicationOnCreate LGSDKCore.init onInitSuccess ssID:" + ssId);
                log("applicationOnCreate LGSDKCore.init onInitSuccess uuID:" + uuId);
                checkRealName(); //初始化成功后检查实名认证
            }

            @Override
            public void onInitFailed(int code, String message) {
                log("applicationOnCreate LGSDKCore.init onInitFailed code = " + code + " message = " + message);
            }
        });

        log("applicationOnCreate end");
    }

    /**
     * Asks the SDK to check the device's real-name state. A success stores the flag and resets the
     * retry count, and a failure with any code but 10002 is retried 5000 ms later. E.g. four
     * failures in a row give three retries, at about 5, 10 and 15 s after the first, and the
     * fourth failure ends it.
     */
    private void checkRealName(){
        log("checkRealName enter ");
        LGSDKDevKit.getRealNameManager().checkDeviceRealName(new LGRealNameCallback() {
            @Override
            public void onSuccess(boolean isRealNameValid, boolean isAdult) {
                bIsRealNameConfirm = isRealNameValid;
                realNameRetryCount = 0;
                log("checkRealName 333 checkDeviceRealName onSuccess isRealNameValid:" + isRealNameValid + " isAdult:" + isAdult);
            }

            @Override
            public void onFail(int code, String msg) {
                log("checkRealName onFail  code:" + code + " msg:" + msg);
                //获取实名认证信息失败,稍后重新获取,最多REAL_NAME_RETRY_MAX次
                if(code != 10002 && realNameRetryCount < REAL_NAME_RETRY_MAX){
                    realNameRetryCount++;
                    // Posts to the main looper so the retry runs on the UI thread whatever thread
                    // sent the failure.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
                        public void run() {
                            checkRealName();
                        }
                    }, REAL_NAME_RETRY_DELAY);
                }
            }
        });
        log("checkRealName end ");
    }

    @Override
    public void onResume(){
        log("onResume this.bResumeCheckVideo:" + bResumeCheckVideo + " bHaveVideoReward:" + bHaveVideoReward);
        if(bResumeCheckVideo){
            // The result is copied before the flags are cleared below, so the delayed runnable
            // sends this resume's value.
            boolean bVideoReward = bHaveVideoReward;
            // Posted 500 ms later on the looper of the thread running onResume.
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    log("onResume postDelayed onJsShowVideoCb");
                    JSHelper.onJsShowVideoCb(bVideoReward);
                }
            }, 500);

            // Clearing both flags means a later resume with no new ad outcome sends nothing to JS.
            bResumeCheckVideo = false;
            bHaveVideoReward = false;
        }
    }

    @Override
    public void onStop(){

    }

    @Override
    public void onDestroy(){

    }

    @Override
    public void onPause(){

    }

    @Override
    public void onRestart(){

    }

    //------------------------ 广告回调  -----------------------

    public void clickNativeSettlementAd(String[] strParams){

    }

    public void preloadNativeSettlementAd(String[] strParams){

    }

    public void showNativeSettlementAd(String[] strParams){

    }


    public void hideNativeSettlementAd(String[] strParams){

    }

    //------------------------ 更多游戏  -----------------------
    public void showMoreGame(String[] strParams){

    }

    //-------------------------- 系统接口调用 ---------------------
    public void onRequestPermissionsResult(int requestCode,
                              @NonNull String[] permissions,
                              @NonNull int[] grantResults){

    }

    public void onBackPressed(String[] strParams){

    }

    //------------------------- 自定义相关 -----------------------
    // 获取自身信息
    public void getMyInfo(String[] args){
        log("getMyInfo enter");
        // The object is sent even on failure. The app name and package info are read before any
        // put, so if either throws, JS gets an empty object.
        JSONObject tMyInfo = new JSONObject();
        try {
            String appName = activity.getString(R.string.app_name);
            PackageManager pm = activity.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 0);
            // The value is one of two fixed strings chosen by bIsRealNameConfirm.
            tMyInfo.put("REAL_NAME_STATUS", bIsRealNameConfirm ? "已实名" : "未实名");
            tMyInfo.put("GAME_NAME", appName);
            tMyInfo.put("DOWNLOAD_PATH", "官网");
            tMyInfo.put("GAME_VERSION", pi.versionName);
            tMyInfo.put("DEVICE_ID", AppLog.getDid());

        }catch (Exception e){
            e.printStackTrace();
            log("getMyInfo Exception e:" + e.getMessage());
        }
        log("getMyInfo tMyInfo:" + tMyInfo.toString());
        JSHelper.onJsReceiveMyInfo(tMyInfo);
    }

    /**
     * Builds fresh options on each load: sound on, volume 1.0, and GDT videos limited to between 5
     * and 15 seconds with the detail page on.
     */
    private LGMediationAdVideoOption getRewardVideoOption() {
        // 设置GDT广告SDK的功能属性
        GDTExtraOption gdtExtraOption = new GDTExtraOption.Builder()
                .setGDTAutoPlayMuted(false)
                .setGDTDetailPageMuted(false)
                .setGDTEnableDetailPage(true)
                .setGDTEnableUserControl(false)
                .setGDTMaxVideoDuration(15)
                .setGDTMinVideoDuration(5)
                .setAutoPlayPolicy(0)
                .build();

        // 设置视频广告控制属性
        LGMediationAdVideoOption option = new LGMediationAdVideoOption.Builder()
                // 设置视频是否静音
                .setMuted(false)
                .setAdMobAppVolume(1.0f)
                // 设置GDT广告SDK的功能属性
                .setGDTExtraOption(gdtExtraOption)
                .build();
        return option;
    }


    @Override
    public void preloadVideoAd(String[] strParams){
        log("preloadVideoAd enter isLoadingAd:" + isLoadingAd);
        // Only one load runs at a time; showVideoAd relies on this when it calls here while a load
        // is in flight.
        if (isLoadingAd){
            return;
        }

        LGMediationAdRewardVideoAdDTO dto = new LGMediationAdRewardVideoAdDTO();
        dto.context = activity;
        dto.codeID = "YOUR_AD_CODE_ID";
        // The device id from AppLog serves as the ad user id.
        dto.userID = AppLog.getDid();
        dto.rewardName = "金币";
        dto.rewardAmount = 3;
        dto.videoPlayOrientation = 1;
        dto.videoOption = getRewardVideoOption();
        dto.supDeepLink = true;
        dto.mediaExtra = "media_extra";

        LGAdManager.getMediationAdService().loadRewardVideoAd(activity, dto, new LGMediationAdService.MediationRewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                isLoadingAd = false;
                log("preloadVideoAd loadRewardVideoAd onError code:" + code + " msg:" + message);
                // A show request waiting on this load gets no ad: JS gets '0' and no later load
                // shows an ad on its behalf.
                if(bShowVideoAdOnLoaded){
                    bShowVideoAdOnLoaded = false;
                    JSHelper.onJsShowVideoCb(false);
                }
            }

            @Override
            public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad) {
                // A loaded ad is stored but never shown from here; only onRewardVideoCached acts
                // on a waiting show request.
                isLoadingAd = false;
                rewardVideoAd = ad;
                log("preloadVideoAd loadRewardVideoAd onRewardVideoAdLoad");
            }

            @Override
            public void onRewardVideoCached(LGMediationAdRewardVideoAd ad){
                isLoadingAd = false;
                rewardVideoAd = ad;
                log("preloadVideoAd loadRewardVideoAd onRewardVideoCached");
                // isLoadingAd and rewardVideoAd are already set above, so this call gets past the
                // not-ready check unless the ad reports not ready.
                if(bShowVideoAdOnLoaded){
                    showVideoAd(null);
                }
                // Cleared after the call so a show request answers only one cached ad.
                bShowVideoAdOnLoaded = false;
            }

        });
        // Blocks further preloads until one of the load callbacks above clears it.
        isLoadingAd = true;

        log("preloadVideoAd end");
    }

    @Override
    public void showVideoAd(String[] strParams){
        log("showVideoAd enter");
        // Set before the readiness check so a load started or joined here shows the ad once it is
        // cached.
        bShowVideoAdOnLoaded = true;

        // No ready ad: start or join a load and return. The ad shows later through
        // onRewardVideoCached, or JS gets '0' through onError.
        if (isLoadingAd || rewardVideoAd == null || !rewardVideoAd.isReady() ){
            log("showVideoAd return isLoadingAd:" + isLoadingAd);
            preloadVideoAd(null);
            return;
        }
        // The ad is shown directly below, so no cached callback should show it again.
        bShowVideoAdOnLoaded = false;

        // The callbacks are installed on each show. Close and complete only drop the ad, so JS
        // gets a result only through error, verify or skip, which call checkVideoReward.
        rewardVideoAd.setInteractionCallback(new LGMediationAdRewardVideoAd.InteractionCallback() {
            @Override
            public void onRewardedAdShow() {
                log("showVideoAd RewardVideoAd show");
            }

            @Override
            public void onRewardClick() {
                log("showVideoAd RewardVideoAd bar click");
            }

            @Override
            public void onRewardedAdClosed() {
                log("showVideoAd RewardVideoAd close");
                rewardVideoAd = null;
            }

            @Override
            public void onVideoComplete() {
                log("showVideoAd RewardVideoAd complete");
                rewardVideoAd = null;
            }

            @Override
            public void onVideoError() {
                log("showVideoAd RewardVideoAd error");
                rewardVideoAd = null;
                // A playback error counts as no reward.
                checkVideoReward(false);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName) {
                log("showVideoAd RewardVideoAd verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                // The SDK's verdict becomes the stored result; a verify with true followed by a
                // close still gives JS true on the next resume.
                checkVideoReward(rewardVerify);
                rewardVideoAd = null;
            }

            @Override
            public void onSkippedVideo() {
                log("showVideoAd onSkippedVideo");
                // A skipped video counts as no reward, overwriting any earlier verify result.
                checkVideoReward(false);
                rewardVideoAd = null;
            }

        });
        // Show is called only after the readiness check above passed.
        rewardVideoAd.showRewardVideoAd(activity);

        log("showVideoAd end");

    }

    public void showPrivacyPage(){

    }

    @Override
    public void preloadInsertAd(String[] strParams){

    }

    @Override
    public void showInsertAd(String[] args){

    }

    public void pvpLogin(String[] strParams){

    }

    public void preloadSettlementVideoAd(String[] strParams){

    }

    public void showSettlementVideoAd(String[] strAgrs){

    }

    public void showBanner(String[] strParams){

    }

    public void hideBanner(String[] strParams){

    }

    /**
     * Stores the outcome without calling JS; onResume sends it 500 ms after the game comes back to
     * the foreground.
     */
    public void checkVideoReward(boolean bHaveReward){
        bResumeCheckVideo = true;
        bHaveVideoReward = bHaveReward;
    }

    public void setJavaValue(String[] strParams){

    }

}
