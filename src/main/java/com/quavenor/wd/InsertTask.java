/*
 * Picks the next interstitial id on the UI thread: it wraps ChggManager.curindex to 0 at the end
 * of InsertIdArr, calls wjozsuam_type, then advances the index. With three ids, successive runs
 * use 0, 1, 2, 0.
 */
package com.quavenor.wd;

import android.app.Activity;

import com.quavenor.agiydcg.rffv;

class InsertTask implements Runnable {
    final ChggManager outer;
    final rffv cb;
    InsertTask(ChggManager outer, rffv cb) {
        this.outer = outer;
        this.cb = cb;
    }

    @Override
    public void run() {
        ((Activity) outer.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (outer.curindex >= outer.InsertIdArr.length) {
                    outer.curindex = 0;
                }
                outer.wjozsuam_type(cb, outer.curindex);
                outer.curindex++;
            }
        });
    }
}
