/*
 * Draws the two gauge views onto a recording canvas and compares the arcs and text they produce.
 * Rec turns each drawArc call into start/sweep/colour and each drawText call into its text, so one
 * string records the draw order. Robolectric's main looper drives the progress animation.
 */
package com.peltario.deviceinfo.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.os.Looper;
import com.peltario.deviceinfo.model.*;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    // Records each arc as start/sweep/colour and each text.
    static class Rec extends Canvas {
        String log = "";
        @Override public void drawArc(RectF r, float start, float sweep, boolean c, Paint p) {
            log += start + "/" + sweep + "/" + Integer.toHexString(p.getColor()) + " ";
        }
        @Override public void drawText(String t, float x, float y, Paint p) {
            log += t + " ";
        }
    }

    @Test
    public void progressAnimatesToClampedValueAndDrawsPercent() {
        CircularProgressView v = new CircularProgressView(RuntimeEnvironment.getApplication(), null);
        v.layout(0, 0, 200, 200);
        // setProgress(150) leaves progress at 0 until the looper runs the animation for a second;
        // it then ends at 100, so values above 100 are clamped.
        v.setProgress(150);
        assertEquals(0f, v.progress, 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100f, v.progress, 0f);
        Rec c = new Rec();
        v.onDraw(c);
        // First comes a translucent full track from 0°, then the white progress arc starting at
        // -90° (the top), then the percent text.
        assertEquals("0.0/360.0/40ffffff -90.0/360.0/ffffffff 100% ", c.log);
    }

    @Test
    public void donutDrawsArcPerCategoryAndUsedText() {
        StorageDonutView v = new StorageDonutView(RuntimeEnvironment.getApplication(), null);
        v.layout(0, 0, 300, 300);
        v.categories = Arrays.asList(new CategorySummary(FileCategory.AUDIO, 30, 1), new CategorySummary(FileCategory.IMAGES, 10, 1));
        v.usedBytes = 1536;
        v.totalBytes = 3072;
        // animationFraction is set directly to 1, so the arcs are drawn at full sweep without
        // running an animation.
        v.animationFraction = 1f;
        Rec c = new Rec();
        v.onDraw(c);
        // AUDIO 30 and IMAGES 10 of 40 bytes give sweeps of 270 and 90, laid end to end from -90.
        // 1536 of 3072 bytes is 50 % used, shown with both sizes in KB.
        assertEquals("-90.0/360.0/40ffffff -90.0/270.0/ffff9800 180.0/90.0/ff4caf50 50% used 1.5 KB / 3.0 KB ", c.log);
    }
}
