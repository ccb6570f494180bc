// Stand-in for the HeyTap mobile ad SDK, which is an ad service and is not rebuilt here.
package com.heytap.msp.mobad.api.listener;

import android.view.View;

/**
 * Hears a native ad: onAdReady hands over the ad's view, which the caller places.
 */
public interface INativeAdListener {
    void onAdReady(View adView);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFailed(String errMsg);
}
