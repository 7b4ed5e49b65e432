/*
 * Checks that SlideHeightListenerScrollView reads slide_height in dp from its attributes and calls
 * its listener once when a drag carries the scroll past that height. The view gets a 4000 px page
 * inside a 1000 px tall frame in a real activity, and is then fed raw touch events whose y steps
 * come from the touch slop and DensityUtil.dip2px at xhdpi.
 */
package com.fenriro.zgw_v4.view;

import android.app.Activity;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.utils.DensityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The scroll view that turns a bar's colour once the page is dragged past its slide_height, which no
 * screen's layout sets today.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class SlideHeightListenerScrollViewTest {

    @Test
    public void draggingPastTheSlideHeightGivenInDpTellsTheListenerOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.slide_height, "100dp").build();
        SlideHeightListenerScrollView scrollView = new SlideHeightListenerScrollView(activity, attrs);
        View page = new View(activity);
        page.setMinimumHeight(4000);
        scrollView.addView(page);
        activity.setContentView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
        TestSession.run(100);
        List<Boolean> changes = new ArrayList<>();
        scrollView.setSlideHeightChangeListener(changes::add);

        int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        touch(scrollView, MotionEvent.ACTION_DOWN, 900);
        // The first move has to cross the touch slop before dragging starts, so slop is taken off
        // on top of the distance; the scroll then lands at exactly 90 dp, which is 180 px at
        // xhdpi.
        touch(scrollView, MotionEvent.ACTION_MOVE, 900 - slop - DensityUtil.dip2px(activity, 90));
        assertEquals(DensityUtil.dip2px(activity, 90), scrollView.getScrollY());
        // 90 dp is still short of the 100 dp slide height, so nothing has been reported yet.
        assertEquals(new ArrayList<Boolean>(), changes);
        touch(scrollView, MotionEvent.ACTION_MOVE, 900 - slop - DensityUtil.dip2px(activity, 150));
        touch(scrollView, MotionEvent.ACTION_MOVE, 900 - slop - DensityUtil.dip2px(activity, 200));
        // Both the 150 dp and 200 dp moves lie past 100 dp, yet only one value arrives, so the
        // listener fires on crossing the height and not on every move beyond it.
        assertEquals(Arrays.asList(false), changes);
    }

    private static void touch(View view, int action, int y) {
        long now = SystemClock.uptimeMillis();
        // Every event uses the same down and event time, an x of 100 and no meta state; only the
        // action and y vary.
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
