package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;

/**
 * Stand-in for a loaded rewarded video (no player). Showing it plays it through to a verified
 * reward of the request's amount and name, posted to the main looper; a shown ad is no longer
 * ready.
 */
public class LGMediationAdRewardVideoAd {
    public interface InteractionCallback {
        void onRewardedAdShow();

        void onRewardClick();

        void onRewardedAdClosed();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    private final LGMediationAdRewardVideoAdDTO dto;
    private InteractionCallback callback;
    private boolean ready = true;

    public LGMediationAdRewardVideoAd(LGMediationAdRewardVideoAdDTO dto) {
        this.dto = dto;
    }

    public boolean isReady() {
        return ready;
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    public void showRewardVideoAd(Activity activity) {
        ready = false;
        InteractionCallback cb = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            cb.onRewardedAdShow();
            cb.onVideoComplete();
            cb.onRewardVerify(true, dto.rewardAmount, dto.rewardName);
            cb.onRewardedAdClosed();
        });
    }
}
