/*
 * Checks that a WrappedDrawable recreated from its ConstantState still draws its inner drawable
 * and passes the inner drawable's invalidate and schedule requests on to its own callback. Also
 * checks that AnimationCallbackWrapper forwards start and end, with the same drawable, to the
 * AnimationCallback it wraps.
 */
package drawable.wrap;

import static org.junit.Assert.*;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WrappedDrawableTest {
    @Test
    public void recreatedWrapperDrawsInnerAndForwardsCallbacks() {
        // newDrawable() builds a fresh wrapper from the constant state, and the rest of the test
        // uses only that copy, so the state must carry the inner ColorDrawable.
        WrappedDrawable w = (WrappedDrawable) new WrappedDrawable(new ColorDrawable(Color.RED))
                .getConstantState().newDrawable();
        // The 4x3 bounds reach the inner drawable, which draws one rect of that size in its red
        // colour, ffff0000.
        w.setBounds(0, 0, 4, 3);
        List<String> seen = new ArrayList<>();
        w.draw(new Canvas() {
            @Override
            public void drawRect(Rect r, Paint p) {
                seen.add(r.width() + "x" + r.height() + " " + Integer.toHexString(p.getColor()));
            }
        });
        Runnable task = () -> { };
        // The callback is set on the wrapper only. The inner drawable's requests still arrive here
        // with the wrapper as their source and with the same runnable and time, so the wrapper
        // acts as the inner drawable's callback.
        w.setCallback(new Drawable.Callback() {
            public void invalidateDrawable(Drawable d) {
                seen.add("invalidate " + (d == w));
            }

            public void scheduleDrawable(Drawable d, Runnable r, long when) {
                seen.add("schedule " + (d == w && r == task) + " " + when);
            }

            public void unscheduleDrawable(Drawable d, Runnable r) {
            }
        });
        w.drawable.invalidateSelf();
        w.drawable.scheduleSelf(task, 7);
        assertEquals("[4x3 ffff0000, invalidate true, schedule true 7]", seen.toString());
    }

    @Test
    public void animationCallbackReachesListener() {
        Drawable d = new ColorDrawable();
        List<Object> seen = new ArrayList<>();
        AnimationCallbackWrapper c = new AnimationCallbackWrapper(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationStart(Drawable x) {
                seen.add("start");
                seen.add(x);
            }

            @Override
            public void onAnimationEnd(Drawable x) {
                seen.add("end");
                seen.add(x);
            }
        });
        // The listener sees start and then end, each with the very drawable passed in.
        c.onAnimationStart(d);
        c.onAnimationEnd(d);
        assertEquals(List.of("start", d, "end", d), seen);
    }
}
