// Stand-in for the HeyTap mobile ad SDK, which is an ad service and is not rebuilt here.
package com.heytap.msp.mobad.api;

import android.content.Context;

/**
 * The SDK's entry point; exit closes whatever ads still show.
 */
public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void exit(Context context) {
        AdBox.closeAll();
    }
}
