/*
 * The size, stroke and text are all worked out from the view width on each draw. The public fields
 * categories, usedBytes, totalBytes and animationFraction are read only when drawing, and nothing
 * in this class calls invalidate after they change. Segment sweeps are shares of the summed
 * category sizes, scaled by animationFraction. Three centred text lines are stacked below one
 * another using font metrics.
 */
package com.peltario.deviceinfo.ui.widget;

import util.Formatter2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.peltario.deviceinfo.model.CategorySummary;

import java.util.ArrayList;
import java.util.List;

/**
 * A segmented donut chart showing storage usage broken down by category,
 * plus a centered used/total label. Draws a faint background track, then
 * one arc per category with its assigned color.
 */
public class StorageDonutView extends View {

    public final Paint trackPaint, segmentPaint, percentPaint, labelPaint;
    public final RectF arcBounds = new RectF();
    /**
     * Raw list whose elements onDraw casts to CategorySummary.
     */
    public List categories = new ArrayList();
    public long usedBytes, totalBytes;
    /**
     * Every segment sweep is multiplied by this value: 0 draws no segments, and 0.5 halves each
     * arc.
     */
    public float animationFraction = 0f;
    public ValueAnimator animator;

    public StorageDonutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.parseColor("#40FFFFFF"));
        segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        segmentPaint.setStyle(Paint.Style.STROKE);
        segmentPaint.setStrokeCap(Paint.Cap.BUTT);
        percentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        percentPaint.setTextAlign(Paint.Align.CENTER);
        percentPaint.setFakeBoldText(true);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int s = Math.min(w, h);
        // A zero size from the spec falls back to a 220dp square.
        if (s <= 0) s = (int)(220 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(s, s);
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is 13% of the width, so a 300px view gets a 39px ring.
        float stroke = getWidth() * 0.13f;
        trackPaint.setStrokeWidth(stroke);
        segmentPaint.setStrokeWidth(stroke);
        float pad = stroke / 2f + 4f;
        arcBounds.set(pad, pad, getWidth() - pad, getHeight() - pad);
        canvas.drawArc(arcBounds, -90f, 360f, false, trackPaint);
        // With no total or no categories, only the background track is drawn.
        if (totalBytes > 0 && !categories.isEmpty()) {
            float startAngle = -90f;
            long sum = 0;
            for (java.util.Iterator i = categories.iterator(); i.hasNext(); ) sum += ((CategorySummary)i.next()).getSize();
            // Shares come from the sum of category sizes rather than totalBytes, so at fraction 1
            // the segments close the ring. The floor of 1 avoids dividing by zero when every size
            // is 0.
            long ringBytes = Math.max(sum, 1L);
            for (java.util.Iterator i = categories.iterator(); i.hasNext(); ) {
                CategorySummary cat = (CategorySummary)i.next();
                // With sizes 30 and 10 the sum is 40, so at fraction 1 the sweeps are 270 and 90
                // degrees.
                float sweep = animationFraction * 360f * ((float)cat.getSize() / ringBytes);
                segmentPaint.setColor(cat.getCategory().getColor());
                canvas.drawArc(arcBounds, startAngle, sweep, false, segmentPaint);
                startAngle += sweep;
            }
        }
        // The multiply happens in long arithmetic before the division and the result is truncated:
        // 45 of 100 bytes gives 45, and 2 of 3 gives 66.
        int usedPct = totalBytes > 0 ? (int)(usedBytes * 100 / totalBytes) : 0;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        percentPaint.setTextSize(getWidth() * 0.20f);
        labelPaint.setTextSize(getWidth() * 0.058f);
        Paint.FontMetrics pfm = percentPaint.getFontMetrics();
        Paint.FontMetrics lfm = labelPaint.getFontMetrics();
        float percentH = pfm.descent - pfm.ascent;
        float l1H = lfm.descent - lfm.ascent;
        float l2H = lfm.descent - lfm.ascent;
        float gap1 = getWidth() * 0.015f;
        float gap2 = 0.4f * gap1;
        // Total height of the text block: the percent line, a gap, a label line, a smaller gap,
        // then the second label line.
        float totalBlock = percentH + gap1 + l1H + gap2 + l2H;
        // This puts the top of the block half its height above centre, and subtracting the
        // negative ascent turns that top into a baseline.
        float firstBaseline = cy - totalBlock / 2f - pfm.ascent;
        String percentText = usedPct + "%";
        canvas.drawText(percentText, cx, firstBaseline, percentPaint);
        // Each next baseline sits below the previous line's descent plus the gap, plus the label's
        // ascent.
        float secondBaseline = firstBaseline + pfm.descent + gap1 - lfm.ascent;
        canvas.drawText("used", cx, secondBaseline, labelPaint);
        String line2 = Formatter2.formatBytes(usedBytes) + " / " + Formatter2.formatBytes(totalBytes);
        float thirdBaseline = secondBaseline + lfm.descent + gap2 - lfm.ascent;
        canvas.drawText(line2, cx, thirdBaseline, labelPaint);
    }
}
