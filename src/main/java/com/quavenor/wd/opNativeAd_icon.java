/*
 * The constructor starts the ad load at once and, when btnAtl is given, adds the button image
 * straight away. The ad's view arrives later through the Placer, so the button reads placer.adView
 * only when it is clicked. hideNativeCping destroys the ad and detaches the button if it is
 * attached.
 */
package com.quavenor.wd;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.quavenor.agiydcg.rffv;
import com.quavenor.util.AdTool;

import java.io.IOException;
import java.io.InputStream;

/**
 * Icon ad: one native ad on posId in the frame atl, over the activity's content. With a button,
 * the game's image btnAtl.btnname from the app's assets shows in the button's frame, and a click
 * on it clicks the ad.
 */
public class opNativeAd_icon {
    String TG = "opNativeAd_icon";
    NativeAd nativeAd;
    ImageView btnView;

    public opNativeAd_icon(Context context, String posId, AdTool atl, AdTool btnAtl, rffv callback) {
        Log.i(TG, "loadAd:" + posId);
        final opNativeAd.Placer placer = new opNativeAd.Placer(context, callback, frame(atl), null);
        nativeAd = new NativeAd(context, posId, placer);
        nativeAd.loadAd();
        if (btnAtl != null) {
            // try-with-resources closes the asset stream; if the asset is missing, the IOException
            // is only printed and the ad shows without a button.
            try (InputStream in = context.getAssets().open(btnAtl.btnname)) {
                btnView = new ImageView(context);
                btnView.setImageBitmap(BitmapFactory.decodeStream(in));
                btnView.setScaleType(ImageView.ScaleType.FIT_XY);
                btnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks made before the ad is ready are dropped.
                        if (placer.adView != null) {
                            placer.adView.performClick();
                        }
                    }
                });
                ((Activity) context).addContentView(btnView, frame(btnAtl));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Anchors the view at the top left and uses x and y as margins: x 10, y 20, w 300, h 200 gives
     * a 300 by 200 view 10 px from the left and 20 px down.
     */
    static FrameLayout.LayoutParams frame(AdTool t) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(t.w, t.h, Gravity.TOP | Gravity.LEFT);
        lp.leftMargin = t.x;
        lp.topMargin = t.y;
        return lp;
    }

    public void hideNativeCping() {
        nativeAd.destroyAd();
        // The parent check skips a button that was never attached or is already removed.
        if (btnView != null && btnView.getParent() != null) {
            ((ViewGroup) btnView.getParent()).removeView(btnView);
        }
    }
}
