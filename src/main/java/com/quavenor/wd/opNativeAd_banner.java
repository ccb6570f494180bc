/*
 * loadAd builds a full-width strip and hands it to opNativeAd's Placer with no ReturnCallback; the
 * Placer adds the ad once it is ready and relays its events. hidebanner destroys the latest ad and
 * does nothing if loadAd was never called.
 */
package com.quavenor.wd;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.quavenor.agiydcg.rffv;

/**
 * Native banner: one native ad on posId across the activity's content, at the top when
 * ChggManager's BannerAD_Y is 0 and at the bottom otherwise, as bannerAdPorit places the SDK banner.
 */
public class opNativeAd_banner {
    String TG = "opNativeAd_banner";
    Context context;
    String posId;
    rffv callback;
    NativeAd nativeAd;

    public opNativeAd_banner(Context context, String posId, rffv callback) {
        this.context = context;
        this.posId = posId;
        this.callback = callback;
    }

    public void loadAd() {
        Log.i(TG, "loadAd:" + posId);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // BannerAD_Y is read on every load, so changing it moves only the next banner.
        lp.gravity = ChggManager.getInstance().BannerAD_Y == 0 ? Gravity.TOP : Gravity.BOTTOM;
        nativeAd = new NativeAd(context, posId, new opNativeAd.Placer(context, callback, lp, null));
        nativeAd.loadAd();
    }

    public void hidebanner() {
        if (nativeAd != null) {
            nativeAd.destroyAd();
        }
    }
}
