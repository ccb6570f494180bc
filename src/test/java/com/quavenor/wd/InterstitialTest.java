/*
 * Tests the interstitial calls: wjozsuam rotating through InsertIdArr and relaying show, click and
 * close; the fallback chain when every insert id is empty; the size percent in the insert message;
 * showNative answering a ReturnCallback on close; and nativeinsert_type rejecting an index past
 * the end.
 */
package com.quavenor.wd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.AdBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Test
    public void wjozsuamShowsTheInsertIdsInTurnAndTheGameHearsShowClickAndClose() {
        ChggManager plugin = Game.start();
        Game game = new Game();
        // Four calls over the three shipped ids wrap back to the first; only one ad is listed each
        // time, so each new ad replaces the one before.
        for (String id : new String[]{"a", "b", "c", "a"}) {
            plugin.wjozsuam(game);
            Game.idle();
            assertEquals("sample-insert-" + id, Game.posIds(plugin));
        }
        AdBox ad = Game.ads(plugin).get(0);
        // One click and one close on the last ad add click and close false after the four shows.
        ad.performClick();
        Game.idle();
        ad.close();
        Game.idle();
        assertEquals(Arrays.asList("show", "show", "show", "show", "click", "close false"), game.heard);
        assertEquals("", Game.posIds(plugin));
    }

    @Test
    public void withEveryInsertIdEmptyTheChainTriesEachStepOnceInOrderAndTheGameHearsOneFailure() {
        ChggManager plugin = Game.start();
        Game game = new Game();
        // With every step empty, the chain must try two native steps and then two SDK interstitial
        // steps, each once, and the game hears one failure.
        plugin.InsertIdArr = new String[]{"", ""};
        ChggManager.oppo_ad_insertPosId = "";
        ChggManager.oppo_ad_insertPosId_2 = "";
        ChggManager.oppo_ad_insertPosId_1 = "";
        ChggManager.oppo_ad_insertPosId_2_1 = "";
        plugin.wjozsuam(game);
        // Runs the posted work one task at a time and notes each ad object the plug-in creates.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        List<Object> made = new ArrayList<>();
        // The cap of 50 tasks makes a chain that keeps reposting fail the isIdle assertion instead
        // of looping forever.
        for (int i = 0; i < 50; i++) {
            // Checked before each task: each step replaces nativeAd or mInterstitialAd, so every
            // new object marks one step, in order, and an object seen twice is counted once.
            for (Object o : new Object[]{plugin.nativeAd, plugin.mInterstitialAd}) {
                if (o != null && !made.contains(o)) {
                    made.add(o);
                }
            }
            if (main.isIdle()) {
                break;
            }
            main.runOneTask();
        }
        assertTrue(main.isIdle());
        List<String> steps = new ArrayList<>();
        for (Object o : made) {
            steps.add(o.getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("opNativeAd", "opNativeAd", "InterstitialAd", "InterstitialAd"), steps);
        assertEquals(Arrays.asList("failed"), game.heard);
        assertEquals("", Game.posIds(plugin));
    }

    @Test
    public void insertMessageSizesTheAdByThePercentGiven() {
        ChggManager plugin = Game.start();
        // ss 50 sizes the native interstitial to half the content on each side.
        plugin.getMessage("a:b,msg:insert,ss:50", new Game());
        Game.idle();
        View content = ((Activity) plugin.context).findViewById(android.R.id.content);
        ViewGroup.LayoutParams lp = Game.ads(plugin).get(0).getLayoutParams();
        assertEquals("sample-insert", Game.posIds(plugin));
        assertEquals(content.getWidth() / 2, lp.width);
        assertEquals(content.getHeight() / 2, lp.height);
        // Rules out a content view that was not laid out, where both halves would be 0 and still
        // equal.
        assertTrue(lp.width > 0 && lp.height > 0);
    }

    @Test
    public void showNativeWithAReturnCallbackAnswersItOnClose() {
        ChggManager plugin = Game.start();
        Game game = new Game();
        // The Game acts as both rffv and ReturnCallback; size 100 fills the content.
        plugin.showNative(game, 100, game);
        Game.idle();
        Game.ads(plugin).get(0).close();
        Game.idle();
        // The ReturnCallback gets its empty reply after the rffv hears the close.
        assertEquals(Arrays.asList("show", "close false", "ui "), game.heard);
    }

    @Test
    public void nativeinsertTypePastTheEndToastsAndKeepsThePreviousId() {
        ChggManager plugin = Game.start();
        // ss 1 picks the second insert id.
        plugin.getMessage("a:b,msg:nativeinsert_type,ss:1", new Game());
        Game.idle();
        assertEquals("sample-insert-b", Game.posIds(plugin));
        assertEquals(0, ShadowToast.shownToastCount());
        // Index 3 is past the three ids: a Toast shows and the id stays sample-insert-b.
        plugin.getMessage("a:b,msg:nativeinsert_type,ss:3", new Game());
        Game.idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("sample-insert-b", Game.posIds(plugin));
    }
}
