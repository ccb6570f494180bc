/*
 * Test double for the game. start sets up a Robolectric activity and runs appInit, then
 * activityInit, on a new ChggManager. idle and idleFor drain or advance the main looper so that
 * posted ad work runs, while ads and posIds read what is on screen. As rffv and ReturnCallback, it
 * records each event as a short string in heard, in arrival order, so tests can compare whole
 * sequences.
 */
package com.quavenor.wd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.AdBox;
import com.quavenor.agiydcg.ReturnCallback;
import com.quavenor.agiydcg.rffv;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: starts the plug-in as a game does, hears what the game hears and lists the ads
 * that show.
 */
class Game implements rffv, ReturnCallback {
    final List<String> heard = new ArrayList<>();

    /** A started activity with a new plug-in on it, after appInit and activityInit. */
    static ChggManager start() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // content view exists.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChggManager plugin = new ChggManager();
        plugin.appInit(activity.getApplication());
        plugin.activityInit(activity);
        return plugin;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The ads that show over the activity's content, in the order they were added. */
    static List<AdBox> ads(ChggManager plugin) {
        List<AdBox> ads = new ArrayList<>();
        // plugin.context must be the activity; only the direct children of its content view are
        // scanned.
        ViewGroup content = ((Activity) plugin.context).findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i);
            // Views that are not VISIBLE are left out, even while still attached.
            if (v instanceof AdBox && v.getVisibility() == View.VISIBLE) {
                ads.add((AdBox) v);
            }
        }
        return ads;
    }

    static String posIds(ChggManager plugin) {
        StringBuilder s = new StringBuilder();
        for (AdBox ad : ads(plugin)) {
            // Ids are joined with commas and no leading comma; an empty string means nothing
            // shows.
            s.append(s.length() == 0 ? "" : ",").append(ad.posId);
        }
        return s.toString();
    }

    @Override
    public void onGgShow() {
        heard.add("show");
    }

    @Override
    public void onFailed(String s) {
        heard.add("failed");
    }

    @Override
    public void onCompleteAward() {
        heard.add("award");
    }

    @Override
    public void onClose(boolean b) {
        heard.add("close " + b);
    }

    @Override
    public void onClick() {
        heard.add("click");
    }

    @Override
    public void uiCallBack(String s) {
        // An empty reply is recorded as "ui " with the space kept.
        heard.add("ui " + s);
    }
}
