/*
 * Wraps the heytap MobAd SDK behind MchGGinterface so a game can request banners, interstitials,
 * reward videos and native icon images, and reopen a splash after time away. appInit keeps the
 * application context, and activityInit must then supply the Activity, since the ad paths cast
 * context to Activity and post to its UI thread. Failed loads fall through chains of position ids.
 * Banners try a rotated native id, then oppo_ad_bannerPosId_2, then SDK banners, and interstitials
 * try a rotated native id, oppo_ad_insertPosId_2, InterstitialTask, then Interstitial2Task. Each
 * chain's stages share the caller's callback in bannerCallback or adCallback.
 */
package com.quavenor.wd;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.quavenor.agiydcg.MchGGinterface;
import com.quavenor.agiydcg.ReturnCallback;
import com.quavenor.agiydcg.rffv;
import com.quavenor.util.AdTool;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class ChggManager implements MchGGinterface {
    /**
     * Ad position ids read when each ad object is built. They start empty, and showNative_type and
     * nativeSelfRendImg_v1 overwrite some of them at runtime, so a change persists for later
     * calls.
     */
    public static String oppo_ad_appId = "";
    public static String oppo_ad_splashPoId = "";
    public static String oppo_ad_bannerPosId = "";
    public static String oppo_ad_bannerPosId_1 = "";
    public static String oppo_ad_insertPosId = "";
    public static String oppo_ad_insertPosId_1 = "";
    public static String oppo_ad_native_icon = "";
    public static String oppo_ad_videoPosId = "";
    public static String oppo_ad_bannerPosId_2 = "";
    public static String oppo_ad_bannerPosId_2_1 = "";
    public static String oppo_ad_insertPosId_2 = "";
    public static String oppo_ad_insertPosId_2_1 = "";
    String TG = "OPPOADManager";
    /**
     * Set by every constructor call, so getInstance returns the most recently constructed manager.
     */
    public static ChggManager instance;
    Context context;
    Context appcon;
    rffv bannerCallback;
    /**
     * 0 places SDK banners at the top of the content view; any other value places them at the
     * bottom.
     */
    public int BannerAD_Y = 0;
    public int BannerAD_X = 0;
    View adView;
    public ReturnCallback imagercb;
    String strarr;
    int screenWidth;
    int screenHeight;
    int screenOrientation;
    /**
     * Next index into InsertIdArr. InsertTask advances it and wraps it to 0 when it reaches the
     * array length.
     */
    int curindex;
    /**
     * Next index into bannerIdarr. ixa advances it after each accepted banner request and wraps it
     * the same way.
     */
    int curindex_banner;
    long jgestatime = 0;
    String TAG = "OPPOAD";
    static boolean initOnce = false;

    private BannerAd mBannerAd;
    String id;
    String tempInsertAdid;

    boolean isqiantai = false;

    opNativeAd nativeAd;
    InterstitialAd mInterstitialAd;
    RewardVideoAd mRewardVideoAd;
    rffv adCallback;
    boolean videofinsih;
    /**
     * When 1, onResume reopens GameSplashActivity after enough background time. Any other value
     * turns this off.
     */
    int splashRepeat;
    FrameLayout.LayoutParams vlp;
    opNativeAd_icon iconAd;
    opNativeAd_icon iconNativeAd;
    /**
     * Seconds counted by the flushbanner timer. A refresh fires each time it reaches a multiple of
     * bannerFlushtime.
     */
    int bannerStarFlushtime;
    /**
     * One-second ticks between automatic banner refreshes. It must stay positive, because zero
     * would make the modulo in flushbanner throw.
     */
    public int bannerFlushtime = 60;
    /**
     * Minimum seconds between accepted ixa banner requests. A positive value also makes
     * activityInit start the refresh timer.
     */
    int bannerJGTime;
    /**
     * Time in milliseconds of the last ixa request that passed the interval check.
     */
    long bannerJGStartTime;

    /**
     * Current native banner. It is hidden and replaced whenever a new native banner stage runs.
     */
    opNativeAd_banner bannerNativeAd;

    public ChggManager() {
        instance = this;
    }

    public static ChggManager getInstance() {
        if (instance == null) {
            instance = new ChggManager();
        }
        return instance;
    }

    /**
     * Looks the name up in the application package, so appInit must have run first.
     * Resources.getIdentifier returns 0 when no such resource exists.
     */
    public int getResId(String imagerName, String type) {
        Resources res = appcon.getResources();
        return res.getIdentifier(imagerName, type, appcon.getPackageName());
    }


    @Override
    public void appInit(Application context) {
        // Kept apart from the Activity because toasts and resource lookups use it even when no
        // Activity has been supplied.
        appcon = context;
        opctValueDeal.getInstance().dealValue(this);
    }

    /**
     * Starts a thread that, about once a second, finds this app's process and sets isqiantai to
     * true when it is foreground or visible and to false otherwise. The loop has no exit
     * condition, so it runs for the life of the process. It reads context, so activityInit must
     * have run before this is called.
     */
    public void isqiantai() {

        Thread qiantai = new Thread(new Runnable() {
            @Override
            public void run() {

                long qttime = System.currentTimeMillis();
                while (true) {

                    if (System.currentTimeMillis() - qttime >= 1000) {
                        qttime = System.currentTimeMillis();
                        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        List<ActivityManager.RunningAppProcessInfo> runnings = am.getRunningAppProcesses();
                        for (ActivityManager.RunningAppProcessInfo running : runnings) {
                            if (running.processName.equals(context.getPackageName())) {
                                // foreground or visible counts as being in front
                                if (running.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                                        running.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                                    isqiantai = true;
                                } else {
                                    isqiantai = false;
                                }
                                break;
                            }
                        }
                    }

                }
            }
        });
        qiantai.start();

    }


    public void initSdk() {


    }

    public void bannerAd() {
    }


    /**
     * SDK banner stage used on portrait screens after both native banner ids fail. It destroys the
     * previous SDK banner, hides the native one and detaches the old view, so at most one banner
     * view stays attached, then builds a BannerAd for oppo_ad_bannerPosId_1. Either onAdFailed
     * overload moves on to bannerAdPorit1, but only the string overload also reports to
     * bannerCallback and debugLog.
     */
    public void bannerAdPorit() {
        Log.i(TG, "=====oppo_ad_bannerPosId_1====+" + oppo_ad_bannerPosId_1);
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
        if (bannerNativeAd != null) {
            bannerNativeAd.hidebanner();
        }
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        // Built with context cast to Activity, so activityInit must have supplied an Activity.
        mBannerAd = new BannerAd((Activity) context, oppo_ad_bannerPosId_1);

        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TG, "++++++++++++++++onAdShow");
                if (bannerCallback != null) {
                    bannerCallback.onGgShow();
                }
            }

            @Override
            public void onAdFailed(String errMsg) {
                Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (errMsg == null ? "" : errMsg));
                if (bannerCallback != null) {
                    bannerCallback.onFailed(errMsg);
                }
                debugLog(errMsg);
                bannerAdPorit1();
            }

            @Override
            public void onAdFailed(int i, String s) {
                Log.i(TG, "onAdFailed:errMsg=" + i + "," + s);
                bannerAdPorit1();
            }

            @Override
            public void onAdReady() {
                Log.i(TG, "++++++++++++++++onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TG, "++++++++++++++++onAdClick");
                if (bannerCallback != null) {
                    bannerCallback.onClick();
                }
                // Destroys the banner two seconds after a click. new Handler() binds to the Looper
                // of the thread that delivers the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBannerAd.destroyAd();

                    }
                }, 2000);
            }

            @Override
            public void onAdClose() {
                Log.i(TG, "++++++++++++++++onAdClose");
                if (bannerCallback != null) {
                    bannerCallback.onClose(false);
                }
            }
        });
        // The view is fetched and attached before loadAd, so the banner appears in place once the
        // SDK fills it.
        adView = mBannerAd.getAdView();

        if (adView != null) {
            //自定义布局参数
            vlp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // For example, BannerAD_Y of 0 gives Gravity.TOP and BannerAD_Y of 1 gives
            // Gravity.BOTTOM.
            if (BannerAD_Y == 0) {
                vlp.gravity = Gravity.TOP;
            } else {
                vlp.gravity = Gravity.BOTTOM;
            }

            ((Activity) context).addContentView(adView, vlp);
        }
        mBannerAd.loadAd();
    }

    /**
     * Last SDK banner stage. It uses oppo_ad_bannerPosId_2_1 with the same teardown, placement and
     * click handling as bannerAdPorit. Its failures are only reported, so the banner chain ends
     * here.
     */
    public void bannerAdPorit1() {
        Log.i(TG, "=====oppo_ad_bannerPosId_2_1====+" + oppo_ad_bannerPosId_2_1);
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
        if (bannerNativeAd != null) {
            bannerNativeAd.hidebanner();
        }
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        mBannerAd = new BannerAd((Activity) context, oppo_ad_bannerPosId_2_1);

        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TG, "++++++++++++++++onAdShow");
                if (bannerCallback != null) {
                    bannerCallback.onGgShow();
                }
            }

            @Override
            public void onAdFailed(String errMsg) {
                Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (errMsg == null ? "" : errMsg));
                if (bannerCallback != null) {
                    bannerCallback.onFailed(errMsg);
                }
                debugLog(errMsg);
            }

            @Override
            public void onAdFailed(int i, String s) {
                Log.i(TG, "onAdFailed:errMsg=" + i + "," + s);
            }

            @Override
            public void onAdReady() {
                Log.i(TG, "++++++++++++++++onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TG, "++++++++++++++++onAdClick");
                if (bannerCallback != null) {
                    bannerCallback.onClick();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBannerAd.destroyAd();

                    }
                }, 2000);
            }

            @Override
            public void onAdClose() {
                Log.i(TG, "++++++++++++++++onAdClose");
                if (bannerCallback != null) {
                    bannerCallback.onClose(false);
                }
            }
        });
        adView = mBannerAd.getAdView();

        if (adView != null) {
            //自定义布局参数
            vlp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            if (BannerAD_Y == 0) {
                vlp.gravity = Gravity.TOP;
            } else {
                vlp.gravity = Gravity.BOTTOM;
            }

            ((Activity) context).addContentView(adView, vlp);
        }
        mBannerAd.loadAd();
    }


    private void closeAndroidPDialog() {
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

        // isrun and lastCountTime are set before the thread starts. That way the loop condition
        // already holds and the first check comes one second after the pause.
        isrun = true;
        lastCountTime = System.currentTimeMillis();
        // Reset so that onResume sees only the time counted since this pause.
        backgroundSeconds = 0;
        countBackgroundSeconds(context.getApplicationContext());
    }

    /**
     * Background seconds counted since the last onPause. The countBackgroundSeconds thread writes
     * it and onResume reads it.
     */
    volatile int backgroundSeconds = 0;
    /**
     * True between onPause and onResume. It keeps the countBackgroundSeconds loop running and makes
     * ixa skip banner shows.
     */
    volatile boolean isrun = false;
    long lastCountTime;

    /**
     * Clearing isrun ends the counting thread on its next pass. The splash screen reopens only
     * when splashRepeat is 1 and at least 3 background seconds were counted. For example, about 5
     * s fully in the background gives backgroundSeconds near 5, so GameSplashActivity starts.
     */
    @Override
    public void onResume() {

        isrun = false;

        if (splashRepeat == 1 && backgroundSeconds >= 3) {
            Intent in = new Intent(context, GameSplashActivity.class);
            in.putExtra("data", "start_splash");
            context.startActivity(in);
        }


    }

    // counts the seconds spent in background while paused
    public void countBackgroundSeconds(Context context) {

        // Each onPause starts a new thread. All of them share lastCountTime and backgroundSeconds,
        // and each exits once isrun is false or a newer one has started.
        Thread panduanqiantai = new Thread(new Runnable() {
            @Override
            public void run() {

                while (isrun && counter == Thread.currentThread()) {

                    // The loop keeps polling the clock and checks only once 1000 ms have passed
                    // since lastCountTime, so backgroundSeconds grows by at most one per second of
                    // pause.
                    if (System.currentTimeMillis() - lastCountTime >= 1000) {
                        lastCountTime = System.currentTimeMillis();
                        // Searches the running processes for the one named after this package. It
                        // uses the context argument, which onPause passes as the application
                        // context.
                        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        List<ActivityManager.RunningAppProcessInfo> runnings = am.getRunningAppProcesses();
                        for (ActivityManager.RunningAppProcessInfo running : runnings) {
                            if (running.processName.equals(context.getPackageName())) {
                                // Foreground and visible states do not count. Only a background
                                // check increments backgroundSeconds, so time spent while still
                                // visible is left out.
                                if (running.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                                        running.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                                    break;
                                } else {
                                    System.out.println("qt--" + backgroundSeconds);
                                    backgroundSeconds++;
                                }
                                break;
                            }
                        }
                    }

                }
            }
        });
        // counter is set before start. The new thread therefore sees itself as the newest on its
        // first pass, and any older thread stops on its next pass.
        counter = panduanqiantai;
        panduanqiantai.start();
    }

    /** The newest counting thread, the only one that keeps counting. */
    volatile Thread counter;


    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Shuts the MobAd SDK down with the stored Activity context when the host activity is
        // destroyed.
        MobAdManager.getInstance().exit(context);
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onNewIntentInvoked(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Parses a command of comma-separated fields whose second and third fields are key:value
     * pairs; only their values are used. For example, "a,cmd:nativeinsert,p:10-20-3" gives msg
     * "nativeinsert" and ss "10-20-3", so x is 10, y is 20 and size is 3. A missing field or a bad
     * number throws inside the try and is only printed, so no callback fires for that message.
     */
    @Override
    public void getMessage(String message, ReturnCallback rcb) {
        try {
            String[] cont = message.split(",");
            String msg = cont[1].split(":")[1];
            String ss = cont[2].split(":")[1];
            // Stored before dispatch, so every command whose first three fields parse replaces the
            // shared ReturnCallback.
            imagercb = rcb;
            System.out.println("msg:" + msg);

            if (msg.equals("insert")) {
                // "insert" loads a native interstitial straight from oppo_ad_insertPosId with no
                // caller callback, bypassing the id rotation of wjozsuam.
                int size = Integer.parseInt(ss);
                showNative(null, size);
            } else if (msg.equals("nativeinsert")) {
                String[] paraArr = ss.split("-");
                int x = Integer.parseInt(paraArr[0]);
                int y = Integer.parseInt(paraArr[1]);
                int size = Integer.parseInt(paraArr[2]);
                System.out.println(x + "," + y + "," + size);

                nativeCpImageObg(x, y, size, null, rcb);

            } else if (msg.equals("nativeinsert_type")) {
                // ss is an index into InsertIdArr. wjozsuam_type shows a toast when the index is
                // out of range.
                int idindex = Integer.parseInt(ss);
                System.out.println(idindex);
                wjozsuam_type(null, idindex);
            } else if (msg.equals("hideImage")) {
                hideNativeImage();
                if (rcb != null) {
                    rcb.uiCallBack("");
                }

            } else if (msg.equals("clickAd")) {
                clickImageBtn();
                if (rcb != null) {
                    rcb.uiCallBack("");
                }
            } else if (msg.equals("nativeinsert_self")) {
                nativeSelfRendImg(rcb);
            } else if (msg.equals("clickAd_self")) {
                clickImageBtn_self();
                if (rcb != null) {
                    rcb.uiCallBack("");
                }
            }

            // ss holds three parts split by "--": the image rectangle "x;y;w;h", a button
            // "x;y;w;h;name;index" or a part starting with "null", and a position id. For example,
            // "10.5;20;300;200--null--0" gives an image at 10,20 sized 300 by 200, no button, and
            // keeps the current icon id.
            if (msg.equals("nativeImage_self_v1")) {
                String[] paraArr = ss.split("--");
                AdTool atl;
                AdTool btnatl = null;

                String[] paraArr1 = paraArr[0].split(";");
                System.out.println(paraArr1[0]);
                // Parsed as a float and then cast, so fractions are cut toward zero: "10.9"
                // becomes 10.
                int x = (int) Float.parseFloat(paraArr1[0]);
                int y = (int) Float.parseFloat(paraArr1[1]);
                int w = (int) Float.parseFloat(paraArr1[2]);
                int h = (int) Float.parseFloat(paraArr1[3]);
                atl = new AdTool(x, y, w, h);
                System.out.println(atl.x + "," + atl.y + "," + atl.w + "," + atl.h + ",");
                if (!paraArr[1].startsWith("null")) {
                    String[] paraArr2 = paraArr[1].split(";");
                    int x2 = (int) Float.parseFloat(paraArr2[0]);
                    int y2 = (int) Float.parseFloat(paraArr2[1]);
                    int w2 = (int) Float.parseFloat(paraArr2[2]);
                    int h2 = (int) Float.parseFloat(paraArr2[3]);
                    String imgname = paraArr2[4];
                    int adindex = Integer.valueOf(paraArr2[5]);
                    btnatl = new AdTool(x2, y2, w2, h2);
                    // ".png" is appended here, so the message carries only the bare image name.
                    btnatl.btnname = imgname + ".png";
                    btnatl.adIndex = adindex;
                    System.out.println(btnatl.x + "," + btnatl.y + "," + btnatl.w + "," + btnatl.h + ",");
                }

                // paraArr[2] must exist even when there is no button. Without it the index throws
                // and the catch below only prints the error.
                nativeSelfRendImg_v1(atl, btnatl, paraArr[2]);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the award at once without showing any ad.
     */
    @Override
    public void teiorfstvp(rffv callback) {
        if (callback != null) {
            callback.onCompleteAward();
        }

    }

    @Override
    public void preloadSping() {


    }

    /**
     * Reports ready unconditionally. fsSpingObj loads on demand when a show is requested.
     */
    @Override
    public boolean isSpingReady() {

        return true;
    }

    /**
     * Each call builds a new RewardVideoAd and replaces mRewardVideoAd. RewardVideoListener shows
     * it once loading succeeds and forwards playback events to cb.
     */
    @Override
    public void fsSpingObj(final rffv cb) {
        mRewardVideoAd = new RewardVideoAd(context, oppo_ad_videoPosId, new RewardVideoListener(this, cb));
        mRewardVideoAd.loadAd();
    }

    /**
     * Runs on the UI thread because it removes views. It hides the native banner and detaches the
     * SDK banner view, but unlike hideBanner it does not destroy mBannerAd.
     */
    @Override
    public void hideHengfObg() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerNativeAd != null) {
                    bannerNativeAd.hidebanner();
                }
                if (adView != null && adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
            }
        });

    }

    /**
     * Creates a native icon image ad at the rectangle atl, with an optional button btnAtl. A posid
     * other than "0" replaces the static oppo_ad_native_icon, so later calls keep using it. Any
     * previous icon ad is hidden first. The listener only logs shows and passes failures to
     * debugLog, and exceptions here, such as a null posid, are printed.
     */
    public void nativeSelfRendImg_v1(AdTool atl, AdTool btnAtl, String posid) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    System.out.println("oppo_ad_native_icon:" + oppo_ad_native_icon);
                    if (!posid.equals("0")) {
                        oppo_ad_native_icon = posid;
                        System.out.println("posid:" + oppo_ad_native_icon);
                    }
                    rffv listener = new rffv() {
                        @Override
                        public void onGgShow() {
                            Log.i(TAG, "-----------------onVivoAdShow");
                        }

                        @Override
                        public void onFailed(String s) {
                            debugLog(s);
                        }

                        @Override
                        public void onCompleteAward() {


                        }

                        @Override
                        public void onClose(boolean b) {

                        }

                        @Override
                        public void onClick() {
                        }
                    };
                    if (iconAd != null) {
                        iconAd.hideNativeCping();
                    }
                    iconAd = new opNativeAd_icon(context, oppo_ad_native_icon, atl, btnAtl, listener);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    public void nativeSelfRendImg(ReturnCallback rcb) {
    }


    public void clickImageBtn() {
    }

    public void clickImageBtn_self() {

    }

    /**
     * Hides only the image ad made by nativeSelfRendImg_v1.
     */
    public void hideNativeImage() {
        if (iconAd != null) {
            iconAd.hideNativeCping();
        }
    }


    /**
     * Hides both native icon slots, each checked for null.
     */
    @Override
    public void hideNativeCpingObg() {
        if (iconNativeAd != null) {
            iconNativeAd.hideNativeCping();
        }
        if (iconAd != null) {
            iconAd.hideNativeCping();
        }

    }

    @Override
    public void nativeCpingObg(int x, int y, int size, rffv cb) {
    }

    public void nativeCpImageObg(int x, int y, int size, rffv cb, ReturnCallback rcb) {
        System.out.println("nativeCpingObg==img=" + oppo_ad_native_icon);
    }

    /**
     * Shows s as a long toast when opctValueDeal's flag is 1, otherwise prints it. The toast uses
     * the Activity context, so activityInit must have run.
     */
    public void debugLog(String s) {
        if (opctValueDeal.getInstance().getGDOpen() == 1) {
            Toast.makeText(context, s, Toast.LENGTH_LONG).show();
        } else {
            System.out.println(s);
        }
    }

    /**
     * Must run before any ad request. It stores the Activity that the ad paths cast and post to,
     * and it records the orientation used by the banner fallback.
     */
    @Override
    public void activityInit(Activity context) {
        this.context = context;
        System.out.println("=====init===");

        screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        // Height greater than width counts as portrait (0), and a square screen counts as
        // landscape (1). For example, 1080 by 2340 gives 0, so showNativeBanner1 then falls back
        // to bannerAdPorit.
        if (screenHeight > screenWidth) {
            screenOrientation = 0;//竖屏
        } else {
            screenOrientation = 1;//横屏
        }
        // Every call with a positive bannerJGTime starts its own flushbanner timer.
        if (bannerJGTime > 0) {
            flushbanner();
        }
    }

    /**
     * Runs a 24-hour CountDownTimer with one-second ticks. Every bannerFlushtime ticks it calls
     * ixa with the last stored bannerCallback; with the default of 60, that happens at ticks 60,
     * 120 and so on. After 24 hours the timer ends and no further refreshes fire from it.
     */
    public void flushbanner() {
        new CountDownTimer(1000 * 60 * 60 * 24, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                bannerStarFlushtime++;
                if (bannerStarFlushtime % bannerFlushtime == 0) {
                    System.out.println("======flush=banner==");
                    ixa(bannerCallback);
                }

            }

            @Override
            public void onFinish() {

            }
        }.start();
    }


    /**
     * Entry point for banners. The callback is stored before any check, so even a dropped request
     * sets the callback that later refreshes use. Requests are dropped while paused and while
     * fewer than bannerJGTime seconds have passed since the last accepted request.
     */
    @Override
    public void ixa(rffv cb) {
        bannerCallback = cb;
        if (isrun) {
            System.out.println("on pause");
            return;
        }
        // For example, with bannerJGTime 30 and the last accepted request 10 s ago, 10000 < 30000
        // and the request is dropped. With bannerJGTime 0, this check drops nothing.
        if (System.currentTimeMillis() - bannerJGStartTime < bannerJGTime * 1000) {
            System.out.println("banner jiange shijian mei dao");
            return;
        }
        // Recorded before the ad loads, so the interval counts from the request rather than from a
        // successful show.
        bannerJGStartTime = System.currentTimeMillis();
        System.out.println("oppo_ad_bannerPosId:" + oppo_ad_bannerPosId);

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Wraps before use so showNativeBanner reads a valid index; with three ids,
                // requests use 0, 1, 2, 0. bannerIdarr must be set before the first request.
                if (curindex_banner >= bannerIdarr.length) {

                    curindex_banner = 0;
                }

                showNativeBanner();

                curindex_banner++;
            }
        });


    }


    /**
     * Posts twice to the UI thread, and Activity.runOnUiThread runs a task at once when it is
     * already on that thread. It takes the id at curindex_banner, or keeps the previous
     * oppo_ad_bannerPosId and shows a toast if the index is out of range. It then removes the
     * current native and SDK banner views and builds and loads a native banner, moving on to
     * showNativeBanner1 on failure.
     */
    public void showNativeBanner() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (curindex_banner >= bannerIdarr.length) {
                            Toast.makeText(appcon, "id" + curindex_banner + "大于id数组的的最大值" + InsertIdArr.length, Toast.LENGTH_SHORT).show();
                        } else {
                            oppo_ad_bannerPosId = bannerIdarr[curindex_banner];
                        }
                        System.out.println("===oppo_ad_bannerPosId---" + oppo_ad_bannerPosId);
                        if (bannerNativeAd != null) {
                            bannerNativeAd.hidebanner();
                        }
                        if (adView != null && adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }


                        // Banner events are forwarded to bannerCallback, the callback ixa stored.
                        bannerNativeAd = new opNativeAd_banner(context, oppo_ad_bannerPosId, new rffv() {
                            @Override
                            public void onCompleteAward() {
                            }

                            @Override
                            public void onGgShow() {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bannerCallback != null) {
                                            bannerCallback.onGgShow();
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onFailed(String s) {
                                Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (s == null ? "" : s));
                                if (bannerCallback != null) {
                                    bannerCallback.onFailed(s);
                                    // bannerCallback is cleared after a failure or close, so later
                                    // events from the same ad reach no callback.
                                    bannerCallback = null;
                                }
                                showNativeBanner1();

                                debugLog(s);
                            }

                            @Override
                            public void onClose(boolean b) {

                                if (bannerCallback != null) {
                                    bannerCallback.onClose(b);
                                    bannerCallback = null;
                                }
                                jgestatime = System.currentTimeMillis();
                                Log.i(TG, "++++++++++++++++onAdClose");
                            }

                            @Override
                            public void onClick() {
                                Log.i(TG, "++++++++++++++++onAdClick");
                                if (bannerCallback != null) {
                                    bannerCallback.onClick();
                                }

                            }
                        });
                        bannerNativeAd.loadAd();
                    }
                });


            }
        });


    }

    /**
     * Second banner stage, with the fixed id oppo_ad_bannerPosId_2 and the same teardown. On
     * failure, portrait screens continue to bannerAdPorit and landscape screens call bannerAd.
     */
    public void showNativeBanner1() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        System.out.println("===oppo_ad_bannerPosId_2---" + oppo_ad_bannerPosId_2);
                        if (bannerNativeAd != null) {
                            bannerNativeAd.hidebanner();
                        }
                        if (adView != null && adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }


                        bannerNativeAd = new opNativeAd_banner(context, oppo_ad_bannerPosId_2, new rffv() {
                            @Override
                            public void onCompleteAward() {
                            }

                            @Override
                            public void onGgShow() {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bannerCallback != null) {
                                            bannerCallback.onGgShow();
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onFailed(String s) {
                                Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (s == null ? "" : s));
                                if (bannerCallback != null) {
                                    bannerCallback.onFailed(s);
                                    bannerCallback = null;
                                }
                                // bannerCallback has just been cleared, so the SDK banner
                                // listeners find it null and report nothing to the caller unless
                                // ixa stores a new one.
                                if (screenOrientation == 0) {
                                    bannerAdPorit();

                                } else {
                                    bannerAd();

                                }

                                debugLog(s);
                            }

                            @Override
                            public void onClose(boolean b) {

                                if (bannerCallback != null) {
                                    bannerCallback.onClose(b);
                                    bannerCallback = null;
                                }
                                jgestatime = System.currentTimeMillis();
                                Log.i(TG, "++++++++++++++++onAdClose");
                            }

                            @Override
                            public void onClick() {
                                Log.i(TG, "++++++++++++++++onAdClick");
                                if (bannerCallback != null) {
                                    bannerCallback.onClick();
                                }

                            }
                        });
                        bannerNativeAd.loadAd();
                    }
                });


            }
        });


    }

    /**
     * Full teardown: destroys the SDK banner and removes both kinds of banner. It does not stop
     * the flushbanner timer, so a refresh can bring a banner back.
     */
    public void hideBanner() {
        Log.i(TG, "=====hideBanner====+");

        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
        if (bannerNativeAd != null) {
            bannerNativeAd.hidebanner();
        }
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    /**
     * Interstitial position ids rotated by InsertTask. It must be set before wjozsuam or
     * wjozsuam_type runs, since both read its length.
     */
    String[] InsertIdArr;

    /**
     * Native banner ids rotated by ixa.
     */
    String[] bannerIdarr;

    /**
     * Runs InsertTask on the calling thread; the task itself posts the work to the UI thread.
     */
    @Override
    public void wjozsuam(rffv cb) {
        new InsertTask(this, cb).run();
    }


    /**
     * Third interstitial stage. It stores cb and posts InterstitialTask, which loads an SDK
     * interstitial for oppo_ad_insertPosId_1.
     */
    public void wjozsuam1(rffv cb) {
        adCallback = cb;
        ((Activity) context).runOnUiThread(new InterstitialTask(this));
    }

    /**
     * Fourth and last interstitial stage, posting Interstitial2Task for oppo_ad_insertPosId_2_1.
     */
    public void wjozsuam2(rffv cb) {
        adCallback = cb;
        ((Activity) context).runOnUiThread(new Interstitial2Task(this));
    }


    /**
     * An index past the end shows a toast and leaves id as it was, which is null before the first
     * valid call; showNative_type then keeps the current oppo_ad_insertPosId. The inner task reads
     * adCallback when it runs, so a newer request made before then replaces cb.
     */
    public void wjozsuam_type(rffv cb, int idindex) {
        adCallback = cb;
        System.out.println("wjozsuam_type：oppo_ad_insertPosId:" + oppo_ad_insertPosId);
        if (idindex >= InsertIdArr.length) {
            Toast.makeText(appcon, "id" + idindex + "大于id数组的的最大值" + InsertIdArr.length, Toast.LENGTH_SHORT).show();
        } else {
            id = InsertIdArr[idindex];
        }
        System.out.println("wjozsuam_type：id:" + id);

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showNative_type(adCallback, 100, id);
                    }
                });
            }
        });

    }

    /**
     * First interstitial stage. A non-empty id overwrites the static oppo_ad_insertPosId, so the
     * plain "insert" command later uses it too. Any open native interstitial is closed before the
     * new one is built.
     */
    public void showNative_type(final rffv callback, int size, String id) {
        System.out.println("showNative---" + id);
        adCallback = callback;
        if (nativeAd != null) {
            nativeAd.closeNative();
        }

        if (id != null && !id.equals("")) {
            oppo_ad_insertPosId = id;
            System.out.println("id---0" + id);
        }
        nativeAd = new opNativeAd(context, oppo_ad_insertPosId, new rffv() {
            @Override
            public void onCompleteAward() {
            }

            @Override
            public void onGgShow() {

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adCallback != null) {
                            adCallback.onGgShow();
                        }
                    }
                });
            }

            @Override
            public void onFailed(String s) {

                Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (s == null ? "" : s));

                if (adCallback != null) {
                    adCallback.onFailed(s);
                    adCallback = null;
                }
                // Passes adCallback, which the lines above have just set to null, so showNative2
                // and the later stages report nothing to the caller after this failure.
                showNative2(adCallback);
                debugLog(s);
            }

            @Override
            public void onClose(boolean b) {
                if (adCallback != null) {
                    adCallback.onClose(b);
                    adCallback = null;
                }
                jgestatime = System.currentTimeMillis();
                Log.i(TG, "++++++++++++++++onAdClose");


            }

            @Override
            public void onClick() {
                Log.i(TG, "++++++++++++++++onAdClick");
                if (adCallback != null) {
                    adCallback.onClick();
                }
            }
        }, size);
        nativeAd.loadAd();
    }

    /**
     * Second interstitial stage, with the fixed id oppo_ad_insertPosId_2 and size 100. On failure
     * it moves on to wjozsuam1.
     */
    public void showNative2(rffv callback) {
        System.out.println("showNative---0");

        adCallback = callback;
        if (nativeAd != null) {
            nativeAd.closeNative();
        }
        nativeAd = new opNativeAd(context, oppo_ad_insertPosId_2, new rffv() {
            @Override
            public void onCompleteAward() {
            }

            @Override
            public void onGgShow() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adCallback != null) {
                            adCallback.onGgShow();
                        }
                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (s == null ? "" : s));
                if (adCallback != null) {
                    adCallback.onFailed(s);
                    adCallback = null;
                }
                debugLog(s);
                // As in showNative_type, the callback handed on here has already been set to null.
                wjozsuam1(adCallback);
            }

            @Override
            public void onClose(boolean b) {
                if (adCallback != null) {
                    adCallback.onClose(b);
                    adCallback = null;
                }
                jgestatime = System.currentTimeMillis();
                Log.i(TG, "++++++++++++++++onAdClose");

            }

            @Override
            public void onClick() {
                Log.i(TG, "++++++++++++++++onAdClick");
                if (adCallback != null) {
                    adCallback.onClick();
                }
            }
        }, 100);
        nativeAd.loadAd();
    }

    /**
     * Same flow as the two-argument showNative, but also hands rcb to opNativeAd.
     */
    public void showNative(final rffv callback, int size, ReturnCallback rcb) {
        System.out.println("showNative---0");

        adCallback = callback;
        if (nativeAd != null) {
            nativeAd.closeNative();
        }
        nativeAd = new opNativeAd(context, oppo_ad_insertPosId, new rffv() {
            @Override
            public void onCompleteAward() {
            }

            @Override
            public void onGgShow() {

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adCallback != null) {
                            adCallback.onGgShow();
                        }
                    }
                });
            }

            @Override
            public void onFailed(String s) {

                Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (s == null ? "" : s));

                if (adCallback != null) {
                    adCallback.onFailed(s);
                    adCallback = null;
                }
                showNative2(adCallback);
                debugLog(s);
            }

            @Override
            public void onClose(boolean b) {
                if (adCallback != null) {
                    adCallback.onClose(b);
                    adCallback = null;
                }
                jgestatime = System.currentTimeMillis();
                Log.i(TG, "++++++++++++++++onAdClose");


            }

            @Override
            public void onClick() {
                Log.i(TG, "++++++++++++++++onAdClick");
                if (adCallback != null) {
                    adCallback.onClick();
                }
            }
        }, size, rcb);
        nativeAd.loadAd();
    }

    /**
     * Loads a native interstitial from oppo_ad_insertPosId at the given size without rotation. A
     * failure falls through to showNative2.
     */
    public void showNative(final rffv callback, int size) {

        System.out.println("showNative---0");

        adCallback = callback;
        if (nativeAd != null) {
            nativeAd.closeNative();
        }
        nativeAd = new opNativeAd(context, oppo_ad_insertPosId, new rffv() {
            @Override
            public void onCompleteAward() {
            }

            @Override
            public void onGgShow() {

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adCallback != null) {
                            adCallback.onGgShow();
                        }
                    }
                });
            }

            @Override
            public void onFailed(String s) {

                Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (s == null ? "" : s));

                if (adCallback != null) {
                    adCallback.onFailed(s);
                    adCallback = null;
                }
                debugLog(s);
                showNative2(adCallback);
            }

            @Override
            public void onClose(boolean b) {
                if (adCallback != null) {
                    adCallback.onClose(b);
                    adCallback = null;
                }
                jgestatime = System.currentTimeMillis();
                Log.i(TG, "++++++++++++++++onAdClose");


            }

            @Override
            public void onClick() {
                Log.i(TG, "++++++++++++++++onAdClick");
                if (adCallback != null) {
                    adCallback.onClick();
                }
            }
        }, size);
        nativeAd.loadAd();
    }


}
