// Stand-in for the HeyTap mobile ad SDK, which is an ad service and is not rebuilt here.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.AdBox;
import com.heytap.msp.mobad.api.listener.IAdListener;

/**
 * The box of a banner or interstitial, reporting to the listener set on it after it is made.
 */
class ListenerBox extends AdBox {
    IAdListener listener;

    ListenerBox(Context context, String posId) {
        super(context, posId);
    }

    @Override
    protected void loaded() {
        listener.onAdReady();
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
}
