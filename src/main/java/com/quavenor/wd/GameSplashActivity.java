/*
 * Reads the static oppo_ad_splashPoId in onCreate, so the plug-in's settings must already be
 * loaded before this activity starts. The SplashAd is created with this activity and a listener
 * whose two callbacks both call finish, so either outcome closes the activity.
 */
package com.quavenor.wd;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;

/**
 * Shows the SDK's splash on oppo_ad_splashPoId when the game comes back from the background, and
 * finishes, back to the game, when the splash is dismissed or fails to load.
 */
public class GameSplashActivity extends Activity {
    String TG = "GameSplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data extra is only logged; the plug-in sends start_splash.
        Log.i(TG, "splash:" + ChggManager.oppo_ad_splashPoId + ",data:" + getIntent().getStringExtra("data"));
        new SplashAd(this, ChggManager.oppo_ad_splashPoId, new ISplashAdListener() {
            @Override
            public void onAdDismissed() {
                finish();
            }

            @Override
            public void onAdFailed(String errMsg) {
                Log.i(TG, "onAdFailed:errMsg=" + errMsg);
                finish();
            }
        });
    }
}
