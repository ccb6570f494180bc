/*
 * Groups application and activity setup, forwarding of the activity lifecycle, a string message
 * channel answered through ReturnCallback, and ad requests whose outcome arrives on an rffv; the
 * tests call appInit before activityInit.
 */
package com.quavenor.agiydcg;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * The calls a game makes on its ad plug-in.
 */
public interface MchGGinterface {
    void appInit(Application context);

    void activityInit(Activity context);

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

    void onRestart();

    void onNewIntentInvoked(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * A message names an action in msg and its argument in ss, for example a:b,msg:insert,ss:50.
     */
    void getMessage(String message, ReturnCallback rcb);

    void teiorfstvp(rffv callback);

    void preloadSping();

    boolean isSpingReady();

    void fsSpingObj(rffv cb);

    void hideHengfObg();

    void hideNativeCpingObg();

    void nativeCpingObg(int x, int y, int size, rffv cb);

    void ixa(rffv cb);

    void wjozsuam(rffv cb);
}
