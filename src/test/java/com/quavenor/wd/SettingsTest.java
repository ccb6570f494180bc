/*
 * Checks three things: the settings the plug-in holds after Game.start, that debugLog shows a
 * toast only while the shared GDOpen switch is 1, and that getResId looks resources up by name and
 * gives 0 for an unknown one.
 */
package com.quavenor.wd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void startUpSetsTheShippedSettings() {
        ChggManager plugin = Game.start();
        assertArrayEquals(new String[]{"sample-insert-a", "sample-insert-b", "sample-insert-c"}, plugin.InsertIdArr);
        assertArrayEquals(new String[]{"sample-banner-a", "sample-banner-b"}, plugin.bannerIdarr);
        assertEquals("sample-video", ChggManager.oppo_ad_videoPosId);
        assertEquals("sample-insert-2-1", ChggManager.oppo_ad_insertPosId_2_1);
        assertEquals(30, plugin.bannerJGTime);
        assertEquals(1, plugin.splashRepeat);
        assertEquals(0, opctValueDeal.getInstance().getGDOpen());
        // The value is 0 under the default qualifiers; the landscape test below gets 1.
        assertEquals(0, plugin.screenOrientation);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeActivityGivesOrientation1() {
        assertEquals(1, Game.start().screenOrientation);
    }

    @Test
    public void debugLogToastsOnlyWithTheSwitchOn() {
        ChggManager plugin = Game.start();
        plugin.debugLog("quiet");
        // With GDOpen at 0 no toast is made at all, so the latest toast text is null.
        assertNull(ShadowToast.getTextOfLatestToast());
        // GDOpen lives on a shared singleton, so the finally puts it back to 0 even when the
        // assertion fails, which keeps later tests quiet.
        opctValueDeal.getInstance().GDOpen = 1;
        try {
            plugin.debugLog("loud");
            assertEquals("loud", ShadowToast.getTextOfLatestToast());
        } finally {
            opctValueDeal.getInstance().GDOpen = 0;
        }
    }

    @Test
    public void getResIdFindsResourcesByName() {
        ChggManager plugin = Game.start();
        assertNotEquals(0, plugin.getResId("oppo_ad_splashPoId", "string"));
        assertEquals(0, plugin.getResId("no_such_setting", "string"));
    }
}
