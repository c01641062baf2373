package drawable.wrap;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import anim.AnimationListener;

/**
 * Adapts the platform Animatable2 callback, available from API 23, to AnimationListener. It passes
 * the drawable through unchanged on start and end.
 */
public final class AnimationCallbackWrapper extends Animatable2.AnimationCallback {

    public final AnimationListener listener;

    public AnimationCallbackWrapper(AnimationListener animationListener) {
        this.listener = animationListener;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        this.listener.onEnd(drawable);
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        this.listener.onStart(drawable);
    }
}
