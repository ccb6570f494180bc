/*
 * opNativeAd's Placer reports every close as onClose(false) and never calls onCompleteAward.
 */
package com.quavenor.agiydcg;

/**
 * What the game hears of an ad it asked for.
 */
public interface rffv {
    void onGgShow();

    void onFailed(String s);

    void onCompleteAward();

    void onClose(boolean b);

    void onClick();
}
