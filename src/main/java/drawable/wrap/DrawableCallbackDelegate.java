/*
 * Relays an inner drawable's invalidate and schedule requests to the owning WrappedDrawable, so
 * redraws and animation frames go through the owner's callback. The drawable argument is ignored,
 * and every call targets the owner.
 */
package drawable.wrap;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackDelegate implements Drawable.Callback {

    public final WrappedDrawable owner;

    public DrawableCallbackDelegate(WrappedDrawable wrappedDrawable) {
        this.owner = wrappedDrawable;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        this.owner.invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        this.owner.scheduleSelf(runnable, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        this.owner.unscheduleSelf(runnable);
    }
}
