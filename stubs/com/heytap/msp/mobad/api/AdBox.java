// Stand-in for the HeyTap mobile ad SDK, which is an ad service and is not rebuilt here.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad every stand-in class shows: a solid box naming its placement id, with a close control.
 * It stays hidden until it has loaded, reports the show once it is both loaded and attached, and
 * posts every event to the main looper. The SDK classes override the events they report.
 */
public class AdBox extends FrameLayout {
    static final List<AdBox> attached = new ArrayList<>();
    protected final Handler main = new Handler(Looper.getMainLooper());
    public final String posId;
    boolean loaded;
    boolean shown;
    boolean removed;

    public AdBox(Context context, String posId) {
        super(context);
        this.posId = posId;
        setVisibility(GONE);
        setBackgroundColor(Color.rgb(30, 90, 160));
        setOnClickListener(v -> main.post(this::clicked));
        TextView label = new TextView(context);
        label.setText("Ad " + posId);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setPadding(24, 24, 24, 24);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Loads on the placement id: an empty id fails, any other loads, unless removed by then. */
    public void load() {
        main.post(() -> {
            if (removed) {
                return;
            }
            if (posId == null || posId.isEmpty()) {
                failed("no ad for placement id \"" + posId + "\"");
                return;
            }
            loaded = true;
            setVisibility(VISIBLE);
            loaded();
            showIfAttached();
        });
    }

    void showIfAttached() {
        if (loaded && !shown && isAttachedToWindow()) {
            shown = true;
            main.post(this::shown);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached.add(this);
        showIfAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached.remove(this);
    }

    /** Takes the box off the screen, or cancels its load, without a report. */
    public void remove() {
        removed = true;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** The close control: takes the box off the screen and reports the close. */
    public void close() {
        if (getParent() != null) {
            remove();
            main.post(this::closed);
        }
    }

    /** Closes every box that is still attached. */
    static void closeAll() {
        for (AdBox box : new ArrayList<>(attached)) {
            box.close();
        }
    }

    protected void loaded() {
    }

    protected void failed(String msg) {
    }

    protected void shown() {
    }

    protected void clicked() {
    }

    protected void closed() {
    }
}
