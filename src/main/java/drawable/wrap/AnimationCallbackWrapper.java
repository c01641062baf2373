package drawable.wrap;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Adapts the platform Animatable2 callback, available from API 23, to Animatable2Compat's. It passes
 * the drawable through unchanged on start and end.
 */
public final class AnimationCallbackWrapper extends Animatable2.AnimationCallback {

    public final Animatable2Compat.AnimationCallback listener;

    public AnimationCallbackWrapper(Animatable2Compat.AnimationCallback animationCallback) {
        this.listener = animationCallback;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        this.listener.onAnimationEnd(drawable);
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        this.listener.onAnimationStart(drawable);
    }
}
