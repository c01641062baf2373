// Stand-in for androidx.vectordrawable's Animatable2Compat.AnimationCallback: told when a drawable's animation starts and ends.
package anim;

import android.graphics.drawable.Drawable;

public interface AnimationListener {
    void onStart(Drawable drawable);

    void onEnd(Drawable drawable);
}
