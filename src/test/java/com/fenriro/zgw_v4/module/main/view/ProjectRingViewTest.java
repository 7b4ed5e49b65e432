/*
 * Sets a ring view to 50, lets its count-up run, draws it onto a bitmap canvas and checks the
 * first text drawn and its size. The xxhdpi qualifier fixes the density at 3, so 15 dp text
 * measures 45 px.
 */
package com.fenriro.zgw_v4.module.main.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenriro.zgw_v4.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The project ring: it counts up to the percentage it is given and writes it 15 dp high.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class ProjectRingViewTest {

    @Test
    public void theRingStopsAtItsTargetAndWritesItFifteenDpHigh() throws Exception {
        ProjectRingView ring = new ProjectRingView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        ring.setmShowProgress(50);
        // The count-up needs real time to pass; idling afterwards runs the work it posted to the
        // main looper.
        Thread.sleep(1500);
        TestSession.idle();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        ring.draw(canvas);
        // ShadowCanvas records drawText calls, so event 0 is the first text the ring wrote.
        ShadowCanvas.TextHistoryEvent text = shadowOf(canvas).getDrawnTextEvent(0);
        assertEquals("50%", text.text);
        // 15 dp × 3 = 45 px, with half a pixel of tolerance.
        assertEquals(45f, text.paint.getTextSize(), 0.5f);
    }
}
