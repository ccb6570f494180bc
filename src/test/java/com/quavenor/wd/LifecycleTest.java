/*
 * Tests the lifecycle side. After onPause and a few seconds in the background, onResume must start
 * GameSplashActivity with data start_splash, unless the process stayed in front or splashRepeat is
 * 0. The splash activity must finish when its ad closes or fails. isqiantai must track the process
 * importance from its own thread, and onDestroy must close an interstitial that is still showing.
 */
package com.quavenor.wd;

import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.AdBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    /**
     * Reports this process with the given importance and returns its entry, which may be changed
     * in place later. The activity's and the application's ActivityManager are created first:
     * Robolectric adds a foreground entry to its shared process list for each new one.
     */
    private static RunningAppProcessInfo process(Context context, int importance) {
        context.getSystemService(ActivityManager.class);
        ActivityManager am = context.getApplicationContext().getSystemService(ActivityManager.class);
        RunningAppProcessInfo info = new RunningAppProcessInfo();
        info.processName = context.getPackageName();
        info.importance = importance;
        // A single entry for this package replaces the list, so the plug-in reads the importance
        // set here.
        shadowOf(am).setProcesses(Collections.singletonList(info));
        return info;
    }

    /** onPause, about 3.5 s of wall time, onResume; returns the activity started, or null. */
    private static Intent pauseAndResume(ChggManager plugin) throws InterruptedException {
        plugin.onPause();
        try {
            // Real wall time passes, not looper time; 3.5 s brings the background count past the
            // three seconds the next test sets by hand.
            Thread.sleep(3500);
        } finally {
            // In finally, so the pause is always undone even if the sleep is interrupted.
            plugin.onResume();
        }
        // Returns null when nothing was started, which the second test asserts.
        return shadowOf((Activity) plugin.context).getNextStartedActivity();
    }

    @Test
    public void resumingAfterSecondsInTheBackgroundReopensTheSplash() throws Exception {
        ChggManager plugin = Game.start();
        // Cached importance reports the process as out of the foreground, so resuming after the
        // wait shows the splash.
        process(plugin.context, IMPORTANCE_CACHED);
        Intent started = pauseAndResume(plugin);
        assertEquals(GameSplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("start_splash", started.getStringExtra("data"));
    }

    @Test
    public void noSplashWhenTheAppStayedInFrontOrSplashRepeatIsOff() throws Exception {
        ChggManager plugin = Game.start();
        // Foreground importance means no splash on resume.
        process(plugin.context, IMPORTANCE_FOREGROUND);
        assertNull(pauseAndResume(plugin));

        // backgroundSeconds as after three background seconds, but the splash is off.
        plugin.splashRepeat = 0;
        plugin.backgroundSeconds = 3;
        // No sleep is needed, since backgroundSeconds was set directly.
        plugin.onResume();
        assertNull(shadowOf((Activity) plugin.context).getNextStartedActivity());
    }

    @Test
    public void splashActivityShowsTheSplashAndFinishesWhenItIsDismissedOrFails() {
        // Starting the plug-in fills oppo_ad_splashPoId from resources before the splash activity
        // reads it.
        Game.start();
        Intent intent = new Intent().putExtra("data", "start_splash");
        Activity splash = Robolectric.buildActivity(GameSplashActivity.class, intent).setup().get();
        Game.idle();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The SDK's splash view is the content's first child.
        AdBox box = (AdBox) content.getChildAt(0);
        assertEquals("sample-splash", box.posId);
        assertTrue(box.isShown());
        assertFalse(splash.isFinishing());
        // Closing the ad dismisses it, and the dismissal finishes the activity.
        box.close();
        Game.idle();
        assertTrue(splash.isFinishing());

        // An empty id makes the splash fail, which also finishes the activity.
        ChggManager.oppo_ad_splashPoId = "";
        splash = Robolectric.buildActivity(GameSplashActivity.class, intent).setup().get();
        Game.idle();
        assertTrue(splash.isFinishing());
    }

    /** The only test that starts isqiantai: its thread never ends. */
    @Test
    public void isqiantaiFollowsTheProcessImportance() throws Exception {
        ChggManager plugin = Game.start();
        RunningAppProcessInfo info = process(plugin.context, IMPORTANCE_VISIBLE);
        plugin.isqiantai();
        // The flag is written by another thread, so the test polls instead of reading it once.
        assertTrue(flagWithin(plugin, true));
        // Changed in place: setProcesses empties the list for a moment, and an empty list is
        // reported as null.
        info.importance = IMPORTANCE_BACKGROUND;
        assertFalse(flagWithin(plugin, false));
    }

    private static boolean flagWithin(ChggManager plugin, boolean wanted) throws InterruptedException {
        // Polls every 20 ms for up to 2.5 s and returns the flag's last value, matched or not, so
        // both assertTrue and assertFalse can read the result.
        long end = System.currentTimeMillis() + 2500;
        while (plugin.isqiantai != wanted && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return plugin.isqiantai;
    }

    @Test
    public void onDestroyClosesTheAdsStillShowing() {
        ChggManager plugin = Game.start();
        Game cb = new Game();
        plugin.wjozsuam1(cb);
        Game.idle();
        assertEquals("sample-insert-1", Game.posIds(plugin));
        // onDestroy removes the ad that is still showing, and the game hears its close as false.
        plugin.onDestroy();
        Game.idle();
        assertEquals("", Game.posIds(plugin));
        assertEquals("[show, close false]", cb.heard.toString());
    }
}
