// Stand-in for the HeyTap mobile ad SDK, which is an ad service and is not rebuilt here.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/**
 * A banner whose view the caller places; it shows once loaded and attached.
 */
public class BannerAd {
    private final ListenerBox box;

    public BannerAd(Activity activity, String posId) {
        box = new ListenerBox(activity, posId);
    }

    public void setAdListener(IBannerAdListener listener) {
        box.listener = listener;
    }

    public View getAdView() {
        return box;
    }

    public void loadAd() {
        box.load();
    }

    public void destroyAd() {
        box.remove();
    }
}
