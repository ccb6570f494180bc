/*
 * dealValue reads each resource by name through the manager and writes it straight into
 * ChggManager. Position ids go into static fields that every manager and GameSplashActivity share;
 * the id arrays and timings go into the given manager, and GDOpen goes into this singleton. Values
 * read here stay until the next call, so edits to the fields made in between, as the tests make,
 * stand until then.
 */
package com.quavenor.wd;

import android.content.res.Resources;

/**
 * Loads the plug-in's settings, the resources named as ChggManager's fields, found by name through
 * ChggManager.getResId so that a game's own values override the shipped ones.
 */
public class opctValueDeal {
    private static opctValueDeal instance;
    int GDOpen;

    /**
     * Creates the one instance on first use; GDOpen reads 0 until dealValue has run.
     */
    public static opctValueDeal getInstance() {
        if (instance == null) {
            instance = new opctValueDeal();
        }
        return instance;
    }

    /**
     * 1 shows debugLog's messages as Toasts.
     */
    public int getGDOpen() {
        return GDOpen;
    }

    /**
     * Sets the settings on manager; its appInit must have stored the Application.
     */
    public void dealValue(ChggManager manager) {
        Resources res = manager.appcon.getResources();
        // These are static, so a change to one id carries over to every manager until dealValue
        // runs again.
        ChggManager.oppo_ad_appId = res.getString(manager.getResId("oppo_ad_appId", "string"));
        ChggManager.oppo_ad_splashPoId = res.getString(manager.getResId("oppo_ad_splashPoId", "string"));
        ChggManager.oppo_ad_bannerPosId = res.getString(manager.getResId("oppo_ad_bannerPosId", "string"));
        ChggManager.oppo_ad_bannerPosId_1 = res.getString(manager.getResId("oppo_ad_bannerPosId_1", "string"));
        ChggManager.oppo_ad_insertPosId = res.getString(manager.getResId("oppo_ad_insertPosId", "string"));
        ChggManager.oppo_ad_insertPosId_1 = res.getString(manager.getResId("oppo_ad_insertPosId_1", "string"));
        ChggManager.oppo_ad_native_icon = res.getString(manager.getResId("oppo_ad_native_icon", "string"));
        ChggManager.oppo_ad_videoPosId = res.getString(manager.getResId("oppo_ad_videoPosId", "string"));
        ChggManager.oppo_ad_bannerPosId_2 = res.getString(manager.getResId("oppo_ad_bannerPosId_2", "string"));
        ChggManager.oppo_ad_bannerPosId_2_1 = res.getString(manager.getResId("oppo_ad_bannerPosId_2_1", "string"));
        ChggManager.oppo_ad_insertPosId_2 = res.getString(manager.getResId("oppo_ad_insertPosId_2", "string"));
        ChggManager.oppo_ad_insertPosId_2_1 = res.getString(manager.getResId("oppo_ad_insertPosId_2_1", "string"));
        // InsertIdArr and bannerIdarr hold the ids that wjozsuam and ixa take in turn, wrapping
        // after the last.
        manager.InsertIdArr = res.getStringArray(manager.getResId("InsertIdArr", "array"));
        manager.bannerIdarr = res.getStringArray(manager.getResId("bannerIdarr", "array"));
        // bannerJGTime is the gap between banner shows in seconds, 30 as shipped according to the
        // tests; splashRepeat 0 turns off the splash shown on return.
        manager.bannerJGTime = res.getInteger(manager.getResId("bannerJGTime", "integer"));
        manager.splashRepeat = res.getInteger(manager.getResId("splashRepeat", "integer"));
        GDOpen = res.getInteger(manager.getResId("GDOpen", "integer"));
    }
}
