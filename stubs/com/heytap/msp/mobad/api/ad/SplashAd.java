// Stand-in for the HeyTap mobile ad SDK, which is an ad service and is not rebuilt here.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.AdBox;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;

/**
 * A splash that loads at once and fills the given activity until it is closed.
 */
public class SplashAd {
    public SplashAd(Activity activity, String posId, ISplashAdListener listener) {
        AdBox box = new AdBox(activity, posId) {
            @Override
            protected void failed(String msg) {
                listener.onAdFailed(msg);
            }

            @Override
            protected void closed() {
                listener.onAdDismissed();
            }
        };
        activity.addContentView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        box.load();
    }
}
