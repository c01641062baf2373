/*
 * Recreates WrappedDrawable instances from a delegate constant state. Each newDrawable variant
 * asks the delegate for a fresh inner drawable with the same resources and theme arguments, stores
 * it in a new empty wrapper, and hooks the inner drawable's callback to the wrapper's callback.
 * Theme and configuration queries pass straight through to the delegate, so the wrapper reports
 * the same needs as the drawable it wraps.
 */
package drawable.wrap;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {

    public final Drawable.ConstantState delegate;

    public WrappedConstantState(Drawable.ConstantState constantState) {
        this.delegate = constantState;
    }

    @Override
    public final boolean canApplyTheme() {
        return this.delegate.canApplyTheme();
    }

    @Override
    public final int getChangingConfigurations() {
        return this.delegate.getChangingConfigurations();
    }

    @Override
    public final Drawable newDrawable() {
        WrappedDrawable wrappedDrawable = new WrappedDrawable(null);
        Drawable innerDrawable = this.delegate.newDrawable();
        wrappedDrawable.drawable = innerDrawable;
        // Without this callback, the inner drawable's invalidations and scheduled frames would not
        // reach the wrapper, and the wrapper would not redraw when its content changes.
        innerDrawable.setCallback(wrappedDrawable.callback);
        return wrappedDrawable;
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        WrappedDrawable wrappedDrawable = new WrappedDrawable(null);
        Drawable innerDrawable = this.delegate.newDrawable(resources);
        wrappedDrawable.drawable = innerDrawable;
        innerDrawable.setCallback(wrappedDrawable.callback);
        return wrappedDrawable;
    }

    @Override
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        WrappedDrawable wrappedDrawable = new WrappedDrawable(null);
        Drawable innerDrawable = this.delegate.newDrawable(resources, theme);
        wrappedDrawable.drawable = innerDrawable;
        innerDrawable.setCallback(wrappedDrawable.callback);
        return wrappedDrawable;
    }
}
