// Stand-in for the HeyTap mobile ad SDK, which is an ad service and is not rebuilt here.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onVideoPlayStart();

    void onVideoPlayError(String errMsg);

    void onVideoPlayComplete();

    void onVideoPlayClose(long closeTime);

    void onAdSuccess();

    void onAdFailed(String errMsg);

    void onAdFailed(int code, String errMsg);

    void onAdClick(long clickTime);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... objects);
}
