/*
 * Robolectric tests of the banner calls: ixa rotating through bannerIdarr, the bannerJGTime wait,
 * the pause guard, placement by BannerAD_Y, the fallback chain for empty ids, both hide calls, and
 * the timer that activityInit starts. show calls ixa, runs the main looper's posted work, and
 * returns the ids of the visible ads.
 */
package com.quavenor.wd;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.quavenor.agiydcg.rffv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    private static String show(ChggManager plugin, rffv cb) {
        plugin.ixa(cb);
        Game.idle();
        return Game.posIds(plugin);
    }

    /**
     * Gravity of the first visible ad; its params are FrameLayout params because ads sit in the
     * content FrameLayout.
     */
    private static int gravity(ChggManager plugin) {
        return ((FrameLayout.LayoutParams) Game.ads(plugin).get(0).getLayoutParams()).gravity;
    }

    @Test
    public void ixaShowsBannerIdarrInTurnButNotWhilePausedOrWithinBannerJGTime() {
        ChggManager plugin = Game.start();
        Game game = new Game();
        // The first show takes bannerIdarr's first id at the top, as BannerAD_Y starts at 0.
        assertEquals("sample-banner-a", show(plugin, game));
        assertEquals(List.of("show"), game.heard);
        assertEquals(Gravity.TOP, gravity(plugin));

        // 29 s falls inside the 30 s gap, so nothing new loads and the game hears no second show.
        plugin.bannerJGStartTime = System.currentTimeMillis() - 29_000; // bannerJGTime is 30 s
        assertEquals("sample-banner-a", show(plugin, game));
        plugin.bannerJGStartTime = System.currentTimeMillis() - 31_000;
        // 31 s clears the gap, but the pause flag still blocks the show.
        plugin.isrun = true; // as onPause sets it
        assertEquals("sample-banner-a", show(plugin, game));
        assertEquals(List.of("show"), game.heard);

        // onResume clears the flag; the rotation moves to the second id, and BannerAD_Y 1 puts it
        // at the bottom.
        plugin.onResume();
        plugin.BannerAD_Y = 1;
        assertEquals("sample-banner-b", show(plugin, game));
        assertEquals(List.of("show", "show"), game.heard);
        assertEquals(Gravity.BOTTOM, gravity(plugin));
        // A start time of 0 counts as long past; the rotation wraps back to the first id.
        plugin.bannerJGStartTime = 0;
        assertEquals("sample-banner-a", show(plugin, game));
    }

    @Test
    public void emptyIdsInPortraitFallBackNativeNativeSdkSdkOnceEachAndTheGameHearsOneFailure() {
        ChggManager plugin = Game.start();
        plugin.bannerJGTime = 0;
        plugin.bannerIdarr = new String[]{""};
        // An empty id moves down the chain; each assertion empties the step just shown, reaching
        // bannerPosId_2, then bannerPosId_1, then bannerPosId_2_1.
        assertEquals("sample-banner-2", show(plugin, null));
        ChggManager.oppo_ad_bannerPosId_2 = "";
        assertEquals("sample-banner-1", show(plugin, null));
        ChggManager.oppo_ad_bannerPosId_1 = "";
        assertEquals("sample-banner-2-1", show(plugin, null));
        ChggManager.oppo_ad_bannerPosId_2_1 = "";

        ShadowLog.clear();
        Game game = new Game();
        assertEquals("", show(plugin, game));
        assertEquals(List.of("failed"), game.heard);
        List<String> loads = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("loadAd:") || item.msg.startsWith("=====oppo_ad_bannerPosId")) {
                loads.add(item.tag + " " + item.msg);
            }
        }
        // The two native steps load with empty ids and the two SDK steps log their names, each
        // step once.
        assertEquals(List.of("opNativeAd_banner loadAd:", "opNativeAd_banner loadAd:",
                "OPPOADManager =====oppo_ad_bannerPosId_1====+",
                "OPPOADManager =====oppo_ad_bannerPosId_2_1====+"), loads);
    }

    @Test
    public void hideHengfObgAndHideBannerRemoveNativeAndSdkBanners() {
        ChggManager plugin = Game.start();
        plugin.bannerJGTime = 0;
        // Both hide calls must remove a native banner and an SDK banner alike.
        for (Runnable hide : new Runnable[]{plugin::hideHengfObg, plugin::hideBanner}) {
            plugin.bannerIdarr = new String[]{"native"};
            ChggManager.oppo_ad_bannerPosId_2 = "native-2";
            assertEquals("native", show(plugin, null));
            hide.run();
            Game.idle();
            assertEquals("", Game.posIds(plugin));

            plugin.bannerIdarr = new String[]{""};
            ChggManager.oppo_ad_bannerPosId_2 = "";
            assertEquals("sample-banner-1", show(plugin, null));
            hide.run();
            Game.idle();
            assertEquals("", Game.posIds(plugin));
        }
    }

    @Test
    public void activityInitStartsATimerThatCallsIxaEveryBannerFlushtimeTicks() {
        ChggManager plugin = Game.start(); // shipped bannerJGTime 30 starts the timer
        // Every third tick calls ixa: nothing shows by tick 2, the first id shows at tick 3, and
        // the second at tick 6 once the gap is cleared.
        plugin.bannerFlushtime = 3;
        Game.idleFor(1_500); // ticks 1 and 2
        assertEquals("", Game.posIds(plugin));
        Game.idleFor(1_000); // tick 3
        assertEquals("sample-banner-a", Game.posIds(plugin));
        plugin.bannerJGStartTime = 0;
        Game.idleFor(3_000); // tick 6
        assertEquals("sample-banner-b", Game.posIds(plugin));
    }
}
