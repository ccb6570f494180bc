/*
 * Tests the icon ad that getMessage shows for nativeImage_self_v1. The ad and its button image
 * must land in the frames the message gives, and the image must forward clicks to the ad. A null
 * button shows only the ad, and a non-zero id replaces the icon id. hideImage and
 * hideNativeCpingObg must remove both, and a malformed frame must show and report nothing.
 */
package com.quavenor.wd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.heytap.msp.mobad.api.AdBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IconAdTest {
    /**
     * ss has three parts split by --: the ad frame x;y;w;h, the button frame x;y;w;h;image;index,
     * and an id, where 0 keeps the current one; the assertions expect x 10.5 to land as 10.
     */
    static final String WITH_BUTTON = "a:b,msg:nativeImage_self_v1,ss:10.5;20;300;200--30;240;64;48;adbutton;0--0";

    @Test
    public void buttonMessageShowsTheAdAndTheImageInTheirFramesAndTheImageClicksTheAd() {
        ChggManager plugin = Game.start();
        plugin.getMessage(WITH_BUTTON, new Game());
        Game.idle();
        assertEquals("sample-icon", Game.posIds(plugin));
        AdBox ad = Game.ads(plugin).get(0);
        assertFrame(ad, 10, 20, 300, 200);
        assertEquals(1, images(plugin).size());
        ImageView image = images(plugin).get(0);
        assertFrame(image, 30, 240, 64, 48);
        List<String> clicks = new ArrayList<>();
        // Replaces the ad's click listener so the forwarded click can be seen.
        ad.setOnClickListener(v -> clicks.add("ad"));
        // The image's listener performs a click on the ad view that the Placer holds.
        image.performClick();
        assertEquals(Arrays.asList("ad"), clicks);
    }

    @Test
    public void nullButtonWithAnIdShowsTheFrameAloneAndKeepsTheIdForLaterCalls() {
        ChggManager plugin = Game.start();
        // null in the button part skips the image; myicon becomes the icon's position id.
        plugin.getMessage("a:b,msg:nativeImage_self_v1,ss:0;0;100;100--null--myicon", new Game());
        Game.idle();
        assertEquals("myicon", Game.posIds(plugin));
        assertEquals(0, images(plugin).size());
        // Id 0 leaves oppo_ad_native_icon as it was, so the next icon loads on myicon again.
        plugin.getMessage("a:b,msg:nativeImage_self_v1,ss:0;0;100;100--null--0", new Game());
        Game.idle();
        assertEquals("myicon", ChggManager.oppo_ad_native_icon);
        assertEquals("myicon", Game.posIds(plugin));
    }

    @Test
    public void hideImageAndHideNativeCpingObgRemoveTheIcon() {
        ChggManager plugin = Game.start();
        Game game = new Game();
        plugin.getMessage(WITH_BUTTON, game);
        Game.idle();
        // hideImage removes the icon without a looper run and answers the ReturnCallback with an
        // empty string.
        plugin.getMessage("a:b,msg:hideImage,ss:0", game);
        assertEquals("", Game.posIds(plugin));
        assertEquals(0, images(plugin).size());
        assertEquals(Arrays.asList("ui "), game.heard);

        plugin.getMessage(WITH_BUTTON, game);
        Game.idle();
        plugin.hideNativeCpingObg();
        assertEquals("", Game.posIds(plugin));
        assertEquals(0, images(plugin).size());
    }

    @Test
    public void malformedMessageIsCaughtAndShowsNothing() {
        ChggManager plugin = Game.start();
        Game game = new Game();
        // The ad frame has only three numbers; the error is caught inside getMessage, so nothing
        // shows and the game hears nothing.
        plugin.getMessage("a:b,msg:nativeImage_self_v1,ss:10;20;300--null--0", game);
        Game.idle();
        assertEquals("", Game.posIds(plugin));
        assertEquals(0, images(plugin).size());
        assertTrue(game.heard.isEmpty());
    }

    private static void assertFrame(View v, int x, int y, int w, int h) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
        assertEquals(Arrays.asList(x, y, w, h), Arrays.asList(lp.leftMargin, lp.topMargin, lp.width, lp.height));
    }

    private static List<ImageView> images(ChggManager plugin) {
        ViewGroup content = ((Activity) plugin.context).findViewById(android.R.id.content);
        List<ImageView> images = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ImageView) {
                images.add((ImageView) content.getChildAt(i));
            }
        }
        return images;
    }
}
