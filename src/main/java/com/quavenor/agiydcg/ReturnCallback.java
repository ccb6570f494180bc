/*
 * One string goes back per reply; hideImage and native closes send an empty one.
 */
package com.quavenor.agiydcg;

/**
 * The game's answer channel for getMessage.
 */
public interface ReturnCallback {
    void uiCallBack(String s);
}
