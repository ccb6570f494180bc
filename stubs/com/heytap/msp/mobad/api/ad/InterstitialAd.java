// Stand-in for the HeyTap mobile ad SDK, which is an ad service and is not rebuilt here.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/**
 * An interstitial: loadAd reports it ready, showAd lays it over the activity's content.
 */
public class InterstitialAd {
    private final Activity activity;
    private final ListenerBox box;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
        box = new ListenerBox(activity, posId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        box.listener = listener;
    }

    public void loadAd() {
        box.load();
    }

    public void showAd() {
        activity.addContentView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
