/*
 * Third interstitial stage. It loads an SDK InterstitialAd for oppo_ad_insertPosId_1 on the UI
 * thread, shows it once ready, and forwards show, click and close to adCallback. Both failure
 * overloads hand the same adCallback to wjozsuam2, which runs Interstitial2Task with the last id.
 */
package com.quavenor.wd;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

class InterstitialTask implements Runnable {
    final ChggManager outer;
    InterstitialTask(ChggManager outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Posted by wjozsuam1 to the UI thread. context is cast to Activity, so activityInit must
        // have run.
        outer.mInterstitialAd = new InterstitialAd((Activity) outer.context, ChggManager.oppo_ad_insertPosId_1);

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
                Log.i(outer.TG, "加载插屏失败onAdFailed:errMsg=" + errMsg);
                // wjozsuam2 stores the value it is given, so the last stage reports to whatever
                // callback this stage still held.
                outer.wjozsuam2(outer.adCallback);
            }

            @Override
            public void onAdFailed(int errCode, String errMsg) {
                Log.i(outer.TG, "加载插屏失败onAdFailed:errMsg=" + errCode + "," + errMsg);
                outer.wjozsuam2(outer.adCallback);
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
                if (outer.adCallback != null) {
                    // The award follows the click report, so the caller is credited on a click
                    // rather than on a close.
                    outer.adCallback.onCompleteAward();
                }
            }

            @Override
            public void onAdClose() {
                if (outer.adCallback != null) {
                    outer.adCallback.onClose(false);
                    // Cleared after reporting, so a later close from this ad reaches no callback.
                    outer.adCallback = null;
                }
                Log.i(outer.TG, "++++++++++++++++onAdClose");
                outer.jgestatime = System.currentTimeMillis();
            }
        });
        outer.mInterstitialAd.loadAd();
    }
}
