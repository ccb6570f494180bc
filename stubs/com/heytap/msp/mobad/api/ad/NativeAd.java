// Stand-in for the HeyTap mobile ad SDK, which is an ad service and is not rebuilt here.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.AdBox;
import com.heytap.msp.mobad.api.listener.INativeAdListener;

/**
 * A native ad: once loaded it hands its view to the listener, which places it.
 */
public class NativeAd {
    private final AdBox box;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        box = new AdBox(context, posId) {
            @Override
            protected void loaded() {
                listener.onAdReady(this);
            }

            @Override
            protected void failed(String msg) {
                listener.onAdFailed(msg);
            }

            @Override
            protected void shown() {
                listener.onAdShow();
            }

            @Override
            protected void clicked() {
                listener.onAdClick();
            }

            @Override
            protected void closed() {
                listener.onAdClose();
            }
        };
    }

    public void loadAd() {
        box.load();
    }

    public void destroyAd() {
        box.remove();
    }
}
