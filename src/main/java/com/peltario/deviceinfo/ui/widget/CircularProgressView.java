/*
 * Draws a circular progress ring with a rounded percentage in its centre. setProgress clamps the
 * target to 0-100 and runs a 900 ms decelerating ValueAnimator from the current progress value to
 * that target, with a DonutAnimatorListener built around this view. onDraw reads the progress
 * field on each draw. The strokeWidth field and both ring paints stay in step through the
 * constructor and setStrokeWidth, and onDraw also uses the field for its inset.
 */
package com.peltario.deviceinfo.ui.widget;

import animation.DonutAnimatorListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class CircularProgressView extends View {

    public final Paint trackPaint, progressPaint, textPaint;
    public final RectF arcBounds = new RectF();
    /**
     * Width in pixels is 6dp times the screen density, so 18px at density 3.
     */
    public float strokeWidth = 6 * getResources().getDisplayMetrics().density;
    public float progress = 0f;
    public ValueAnimator animator;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.parseColor("#40FFFFFF"));
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        trackPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int s = Math.min(w, h);
        // A zero size from the spec falls back to a 96dp square. Otherwise the smaller side is
        // used, so the view is always square.
        if (s <= 0) s = (int)(96 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(s, s);
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the bounds edge, so the inset is half the stroke plus a 2dp
        // margin to avoid clipping; a 6dp stroke at density 2 gives 6 + 4 = 10px.
        float pad = strokeWidth / 2f + 2 * getResources().getDisplayMetrics().density;
        arcBounds.set(pad, pad, getWidth() - pad, getHeight() - pad);
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        // The arc starts at 12 o'clock (-90 degrees) and sweeps clockwise in proportion, so
        // progress 25 gives a 90-degree arc.
        canvas.drawArc(arcBounds, -90, 360 * (progress / 100f), false, progressPaint);
        textPaint.setTextSize(getWidth() * 0.26f);
        // Math.round turns a fractional value into a whole number, so 49.6 shows as "50%".
        String text = Math.round(progress) + "%";
        float cx = getWidth() / 2f;
        // Ascent is negative, so subtracting half of (descent + ascent) drops the baseline far
        // enough to centre the glyphs vertically.
        float cy = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, cx, cy, textPaint);
    }

    /** Animate progress to a 0-100 value. */
    public void setProgress(int value) {
        // Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0.
        int v = Math.max(0, Math.min(100, value));
        // Any running animation is stopped before it is replaced, and the new one starts from the
        // progress value as it currently stands.
        if (animator != null && animator.isRunning()) animator.cancel();
        animator = ValueAnimator.ofFloat(progress, v);
        animator.setDuration(900);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new DonutAnimatorListener(0, this));
        animator.start();
    }

    public void setStrokeWidth(float sw) {
        this.strokeWidth = sw;
        trackPaint.setStrokeWidth(sw);
        progressPaint.setStrokeWidth(sw);
        // onDraw recomputes its inset from strokeWidth, so the view has to redraw.
        invalidate();
    }
}
