package animation;

import android.animation.ValueAnimator;
import android.view.View;

import com.peltario.deviceinfo.ui.widget.CircularProgressView;

/**
 * Kind 0 copies the animated value into a CircularProgressView's progress and redraws it. No
 * other kind is in use.
 */
public final class DonutAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;

    public DonutAnimatorListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Any other kind is ignored.
        switch (kind) {
            case 0:
                CircularProgressView progressView = (CircularProgressView) view;
                // The animator must yield Float values; any other type fails this cast.
                progressView.progress = (Float) animation.getAnimatedValue();
                // Setting the field alone does not redraw; invalidate schedules onDraw with the
                // new progress.
                progressView.invalidate();
                return;
        }
    }
}
