package drawable.wrap;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Wraps an inner drawable and hands drawing, bounds, alpha, colour filter, opacity and intrinsic
 * size to it. The inner drawable's callback is this wrapper's delegate, so its invalidations and
 * scheduled runnables reach the wrapper's own callback.
 */
public class WrappedDrawable extends Drawable {

    public Drawable drawable;
    /**
     * Created with the wrapper so the constructor can attach it at once. A drawable assigned to
     * the field later doesn't get this callback from this class.
     */
    public final DrawableCallbackDelegate callback = new DrawableCallbackDelegate(this);

    // The inner drawable may be null here and set later, as WrappedConstantState does.
    public WrappedDrawable(Drawable drawable) {
        this.drawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this.callback);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Every delegating method needs drawable to be non-null. It must be set before the wrapper
        // is drawn, sized or measured.
        this.drawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Forwards the new bounds so the inner drawable paints the same area as the wrapper.
        this.drawable.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        this.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return this.drawable.getOpacity();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    // Null when the inner drawable has no constant state.
    @Override
    public ConstantState getConstantState() {
        ConstantState state = this.drawable.getConstantState();
        // Each call returns a new state object wrapping the inner one.
        return state == null ? null : new WrappedConstantState(state);
    }
}
