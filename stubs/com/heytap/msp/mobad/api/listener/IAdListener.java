// Stand-in for the HeyTap mobile ad SDK, which is an ad service and is not rebuilt here.
package com.heytap.msp.mobad.api.listener;

/**
 * What banner and interstitial listeners hear.
 */
public interface IAdListener {
    void onAdShow();

    void onAdFailed(String errMsg);

    void onAdFailed(int code, String errMsg);

    void onAdReady();

    void onAdClick();

    void onAdClose();
}
