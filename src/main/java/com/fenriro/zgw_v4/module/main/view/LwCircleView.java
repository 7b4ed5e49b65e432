/*
 * Draws a progress ring. The constructor sets up two stroke paints of the same 6 dp width, and the
 * progress paint has round caps. setProgress clamps and stores the percentage, then calls
 * invalidate to request a redraw. onDraw fits a square arc rectangle into the view, draws the full
 * background ring and then the coloured arc over it.
 */
package com.fenriro.zgw_v4.module.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.utils.DensityUtil;

/**
 * 出勤率圆环：灰色底环上从 12 点方向顺时针画出 progress（0 到 100）所占的弧。
 * 百分比文字由布局中叠在上面的 TextView 显示。
 */
public class LwCircleView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw instead of allocating a rectangle per frame.
     */
    private final RectF arcRect = new RectF();
    private final float strokeWidth;
    /**
     * Starts at 0, which draws only the background ring; after setProgress it stays within 0 to
     * 100.
     */
    private float progress;

    public LwCircleView(Context context) {
        this(context, null);
    }

    public LwCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LwCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converted to pixels once; both paints and the inset in onDraw use this value.
        strokeWidth = DensityUtil.dip2px(context, 6);

        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(getResources().getColor(R.color.color_F0F0F0));

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.color_51AF99));
    }

    /**
     * @param progress 百分比，超出 0 到 100 的值按边界处理
     */
    public void setProgress(float progress) {
        // For example, setProgress(150) stores 100 and draws a full ring, and setProgress(-3)
        // stores 0 and draws no arc.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke so the ring stays inside the view, centred in its shorter side.
        float size = Math.min(getWidth(), getHeight());
        // For example, a 200×100 px view with an 18 px stroke gives size 100, left 50 + 9 = 59 and
        // top 0 + 9 = 9, so the rectangle runs from (59, 9) to (141, 91).
        float left = (getWidth() - size) / 2 + strokeWidth / 2;
        float top = (getHeight() - size) / 2 + strokeWidth / 2;
        arcRect.set(left, top, left + size - strokeWidth, top + size - strokeWidth);

        canvas.drawArc(arcRect, 0, 360, false, backgroundPaint);
        // At 0 only the grey ring is drawn.
        if (progress > 0) {
            // Progress 75 sweeps 270 degrees from -90, so the arc ends at 9 o'clock.
            canvas.drawArc(arcRect, -90, progress / 100 * 360, false, progressPaint);
        }
    }
}
