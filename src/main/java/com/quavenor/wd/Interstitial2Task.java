/*
 * Last stage of the interstitial fallback chain. It loads an SDK InterstitialAd for
 * oppo_ad_insertPosId_2_1, shows it as soon as it is ready, and forwards show, click and close to
 * the manager's adCallback. Failures are only logged, so the chain ends here.
 */
package com.quavenor.wd;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

class Interstitial2Task implements Runnable {
    final ChggManager outer;
    Interstitial2Task(ChggManager outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Replaces the manager's mInterstitialAd. The listener reads that field when the ad is
        // ready, so it must still point at this ad then.
        outer.mInterstitialAd = new InterstitialAd((Activity) outer.context, ChggManager.oppo_ad_insertPosId_2_1);
        outer.mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdShow() {

                Log.i(outer.TG, "++++++++++++++++onAdShow");
                if (outer.adCallback != null) {
                    outer.adCallback.onGgShow();
                }
            }

            @Override
            public void onAdFailed(String errMsg) {
                Log.i(outer.TG, "加载插屏2失败onAdFailed:errMsg=" + errMsg);
            }

            @Override
            public void onAdFailed(int errCode, String errMsg) {
                Log.i(outer.TG, "加载插屏2失败onAdFailed:errMsg=" + errCode + "," + errMsg);
            }

            @Override
            public void onAdReady() {
                Log.i(outer.TG, "++++++++++++++++onAdReady");
                outer.mInterstitialAd.showAd();
            }

            @Override
            public void onAdClick() {
                Log.i(outer.TG, "++++++++++++++++onAdClick");
                if (outer.adCallback != null) {
                    outer.adCallback.onClick();
                }
                // A click reports onClick and then onCompleteAward to the same callback.
                if (outer.adCallback != null) {
                    outer.adCallback.onCompleteAward();
                }
            }

            @Override
            public void onAdClose() {
                if (outer.adCallback != null) {
                    outer.adCallback.onClose(false);
                    // Cleared after the close is reported, so one request receives one close.
                    outer.adCallback = null;
                }
                Log.i(outer.TG, "++++++++++++++++onAdClose");
                outer.jgestatime = System.currentTimeMillis();
            }
        });
        outer.mInterstitialAd.loadAd();
    }
}
