// Stand-in for the HeyTap mobile ad SDK, which is an ad service and is not rebuilt here.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.AdBox;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

/**
 * A reward video: showAd lays it over the activity; it plays for PLAY_MILLIS on the main looper
 * and may be closed at any time.
 */
public class RewardVideoAd {
    public static final long PLAY_MILLIS = 3000;
    private final Context context;
    private final AdBox box;
    private long started;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.context = context;
        box = new AdBox(context, posId) {
            @Override
            protected void loaded() {
                listener.onAdSuccess();
            }

            @Override
            protected void failed(String msg) {
                listener.onAdFailed(msg);
            }

            @Override
            protected void shown() {
                started = SystemClock.uptimeMillis();
                listener.onVideoPlayStart();
                main.postDelayed(() -> {
                    if (isAttachedToWindow()) {
                        listener.onVideoPlayComplete();
                    }
                }, PLAY_MILLIS);
            }

            @Override
            protected void clicked() {
                listener.onAdClick(System.currentTimeMillis());
            }

            @Override
            protected void closed() {
                listener.onVideoPlayClose(SystemClock.uptimeMillis() - started);
            }
        };
    }

    public void loadAd() {
        box.load();
    }

    public void showAd() {
        ((Activity) context).addContentView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
