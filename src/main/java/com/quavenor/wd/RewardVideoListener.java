/*
 * Forwards reward video events to the caller's callback and shows the video once it has loaded.
 * Completion is kept in the manager's shared videofinsih flag. onAdSuccess resets it,
 * onVideoPlayComplete sets it and grants the award, and onVideoPlayClose passes it to onClose.
 */
package com.quavenor.wd;

import android.util.Log;

import com.quavenor.agiydcg.rffv;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

class RewardVideoListener implements IRewardVideoAdListener {
    final ChggManager outer;
    final rffv callback;
    RewardVideoListener(ChggManager outer, rffv callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onVideoPlayError(String errMsg) {
        if (callback != null) callback.onFailed(errMsg);
        Log.i(outer.TG, "onAdFailed:errMsg=" + (errMsg == null ? "" : errMsg));
        outer.debugLog(errMsg);
    }

    @Override
    public void onVideoPlayComplete() {

        // Stored on the manager so onVideoPlayClose can report true. The next onAdSuccess resets
        // it.
        outer.videofinsih = true;

        if (outer.videofinsih) {
            if (callback != null) callback.onCompleteAward();
        }
        System.out.println("===========onVideoPlayComplete==");
    }

    @Override
    public void onVideoPlayClose(long closeTime) {

        System.out.println("===========reward==");

        if (callback != null) {
            // The flag is true only if a completion was reported after the last successful load.
            callback.onClose(outer.videofinsih);
        }
    }

    @Override
    public void onAdSuccess() {
        // Shows the ad in outer.mRewardVideoAd, the one fsSpingObj created last, before reporting
        // the show and resetting completion.
        outer.mRewardVideoAd.showAd();
        if (callback != null) callback.onGgShow();
        outer.videofinsih = false;
    }

    @Override
    public void onAdFailed(String s) {
        // callback must be non-null here, in the overload with a code and in onAdClick, where it
        // is used without a check.
        callback.onFailed(s);
        outer.debugLog(s);
    }

    @Override
    public void onAdFailed(int errCode, String errMsg) {
        // Forwards only the message; the code goes to the log and debugLog.
        callback.onFailed(errMsg);
        Log.i(outer.TG, "onAdFailed:errMsg=" + errCode + "," + errMsg);
        outer.debugLog("onAdFailed:errMsg=" + errCode + "," + errMsg);
    }

    @Override
    public void onAdClick(long clickTime) {
        callback.onClick();
    }

    @Override
    public void onLandingPageOpen() {

    }

    @Override
    public void onLandingPageClose() {

    }

    @Override
    public void onReward(Object... objects) {

    }
}
