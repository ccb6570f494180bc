/*
 * loadAd sizes a centred frame from the content view, then creates and loads a NativeAd whose
 * listener is a Placer. Once the ad is ready, the Placer adds the ad's view with that frame and
 * relays show, click, close and failure to the rffv. closeNative destroys the most recent ad and
 * does nothing if loadAd was never called.
 */
package com.quavenor.wd;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.quavenor.agiydcg.ReturnCallback;
import com.quavenor.agiydcg.rffv;

/**
 * Native interstitial: one native ad on posId, centred over the activity's content at size
 * percent of the content's size (100 is full). A given ReturnCallback hears uiCallBack("") on
 * close.
 */
public class opNativeAd {
    String TG = "opNativeAd";
    Context context;
    String posId;
    rffv callback;
    int size;
    ReturnCallback rcb;
    NativeAd nativeAd;

    /**
     * Without a ReturnCallback, closes reach only the rffv.
     */
    public opNativeAd(Context context, String posId, rffv callback, int size) {
        this(context, posId, callback, size, null);
    }

    public opNativeAd(Context context, String posId, rffv callback, int size, ReturnCallback rcb) {
        this.context = context;
        this.posId = posId;
        this.callback = callback;
        this.size = size;
        this.rcb = rcb;
    }

    public void loadAd() {
        Log.i(TG, "loadAd:" + posId + ",size:" + size);
        // context must be an Activity or the cast throws; the size is read now, so a content view
        // that has not been laid out yet gives a 0 by 0 frame.
        View content = ((Activity) context).findViewById(android.R.id.content);
        // Integer percent of each side: a 1080 by 1920 content at size 50 gives a 540 by 960
        // frame, centred.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                content.getWidth() * size / 100, content.getHeight() * size / 100, Gravity.CENTER);
        // Each call replaces nativeAd, so closeNative reaches only the latest ad.
        nativeAd = new NativeAd(context, posId, new Placer(context, callback, lp, rcb));
        nativeAd.loadAd();
    }

    public void closeNative() {
        if (nativeAd != null) {
            nativeAd.destroyAd();
        }
    }

    /**
     * Places a native ad's view over the activity's content with lp and passes its events on to
     * callback; rcb, when given, hears uiCallBack("") on close. The native banner and icon use it
     * too.
     */
    static class Placer implements INativeAdListener {
        final Context context;
        final rffv callback;
        final FrameLayout.LayoutParams lp;
        final ReturnCallback rcb;
        View adView;

        Placer(Context context, rffv callback, FrameLayout.LayoutParams lp, ReturnCallback rcb) {
            this.context = context;
            this.callback = callback;
            this.lp = lp;
            this.rcb = rcb;
        }

        @Override
        public void onAdReady(View adView) {
            // Kept for opNativeAd_icon's button, which performs a click on this view.
            this.adView = adView;
            ((Activity) context).addContentView(adView, lp);
        }

        @Override
        public void onAdShow() {
            callback.onGgShow();
        }

        @Override
        public void onAdClick() {
            callback.onClick();
        }

        @Override
        public void onAdClose() {
            // Always reported as false; rcb gets its empty reply only after the game's onClose.
            callback.onClose(false);
            if (rcb != null) {
                rcb.uiCallBack("");
            }
        }

        @Override
        public void onAdFailed(String errMsg) {
            callback.onFailed(errMsg);
        }
    }
}
