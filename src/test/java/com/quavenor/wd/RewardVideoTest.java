/*
 * Checks what a Game listener hears from the plug-in's reward video, played through the stub SDK
 * under Robolectric. The stub posts every event to the main looper, so each step is followed by
 * Game.idle or Game.idleFor before game.heard is checked.
 */
package com.quavenor.wd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    @Test
    public void videoWatchedToTheEndAwardsThenCloses() {
        ChggManager plugin = Game.start();
        Game game = new Game();
        plugin.fsSpingObj(game);
        Game.idle();
        assertEquals("sample-video", Game.posIds(plugin));
        // Waiting the full 3000 ms lets the stub's delayed completion run while the box is still
        // attached, which yields the award before the close.
        Game.idleFor(RewardVideoAd.PLAY_MILLIS);
        Game.ads(plugin).get(0).close();
        Game.idle();
        assertEquals(Arrays.asList("show", "award", "close true"), game.heard);
    }

    @Test
    public void videoClosedEarlyGivesNoAward() {
        ChggManager plugin = Game.start();
        Game game = new Game();
        plugin.fsSpingObj(game);
        Game.idle();
        // Closing before the 3000 ms are up detaches the box, so the delayed completion finds it
        // unattached and the award never comes.
        Game.ads(plugin).get(0).close();
        Game.idleFor(RewardVideoAd.PLAY_MILLIS);
        assertEquals(Arrays.asList("show", "close false"), game.heard);
        assertEquals("", Game.posIds(plugin));
    }

    @Test
    public void loadFailuresReachTheGame() {
        ChggManager plugin = Game.start();
        ChggManager.oppo_ad_videoPosId = "";
        Game game = new Game();
        plugin.fsSpingObj(game);
        Game.idle();
        assertEquals(Arrays.asList("failed"), game.heard);
        // The SDK may also report a failure with an error code.
        new RewardVideoListener(plugin, game).onAdFailed(40001, "no ad");
        assertEquals(Arrays.asList("failed", "failed"), game.heard);
    }

    @Test
    public void teiorfstvpAwardsAtOnceAndVideoIsAlwaysReady() {
        ChggManager plugin = Game.start();
        Game game = new Game();
        // The award is heard with no looper run at all, so it is given synchronously.
        plugin.teiorfstvp(game);
        assertEquals(Arrays.asList("award"), game.heard);
        assertTrue(plugin.isSpingReady());
    }
}
