/*
 * Runs the plug-in inside a Robolectric activity as a game would. GameActivity hands the
 * application and then itself to the ChggManager singleton in onCreate, and forwards pause, resume
 * and destroy to it. play makes its calls on that same singleton, so the activity is set up first.
 * Main-looper time is then advanced so the stub SDK's posted events run, the content views are
 * printed and the activity is taken down.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.AdBox;
import com.quavenor.agiydcg.ReturnCallback;
import com.quavenor.agiydcg.rffv;
import com.quavenor.wd.ChggManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * A short example game, run by `mvn test -Dtest=ExampleGame`: it loads the plug-in as a game
 * does, makes each of the game's main calls once and prints what it hears and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /** The game's activity: it starts the plug-in and forwards its lifecycle. */
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ChggManager.getInstance().appInit(getApplication());
            ChggManager.getInstance().activityInit(this);
        }

        @Override
        protected void onPause() {
            super.onPause();
            ChggManager.getInstance().onPause();
        }

        @Override
        protected void onResume() {
            super.onResume();
            ChggManager.getInstance().onResume();
        }

        @Override
        protected void onDestroy() {
            // The call is forwarded before super.onDestroy, so the plug-in tears down while the
            // activity is still whole.
            ChggManager.getInstance().onDestroy();
            super.onDestroy();
        }
    }

    /**
     * Every event is printed with the name of the call whose listener it is, so reports from
     * several ads running at once can be told apart.
     */
    static rffv hear(final String call) {
        return new rffv() {
            @Override
            public void onGgShow() {
                System.out.println(call + " -> onGgShow");
            }

            @Override
            public void onFailed(String s) {
                System.out.println(call + " -> onFailed " + s);
            }

            @Override
            public void onCompleteAward() {
                System.out.println(call + " -> onCompleteAward");
            }

            @Override
            public void onClose(boolean b) {
                System.out.println(call + " -> onClose " + b);
            }

            @Override
            public void onClick() {
                System.out.println(call + " -> onClick");
            }
        };
    }

    static void printAds(Activity activity) {
        // The stub ads are laid over the activity with addContentView, so they land among these
        // children; sizes and positions come from the last layout pass.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i);
            System.out.println("shows: " + (v instanceof AdBox ? "ad " + ((AdBox) v).posId : v.getClass().getSimpleName())
                    + " at " + v.getLeft() + "," + v.getTop() + " size " + v.getWidth() + "x" + v.getHeight());
        }
    }

    @Test
    public void play() {
        // setup runs create, start and resume and makes the activity visible, so onCreate has set
        // up the plug-in before the calls below.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        ChggManager ads = ChggManager.getInstance();
        ads.ixa(hear("ixa"));
        ads.wjozsuam(hear("wjozsuam"));
        ads.fsSpingObj(hear("fsSpingObj"));
        ads.getMessage("a:b,msg:nativeImage_self_v1,ss:20;400;200;120--30;540;120;48;adbutton;0--0", new ReturnCallback() {
            @Override
            public void uiCallBack(String s) {
                System.out.println("getMessage -> uiCallBack \"" + s + "\"");
            }
        });
        // Four seconds run every posted load and show and pass RewardVideoAd.PLAY_MILLIS of 3000
        // ms, so a video that is still attached also completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        printAds(game.get());
        game.pause().resume().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
