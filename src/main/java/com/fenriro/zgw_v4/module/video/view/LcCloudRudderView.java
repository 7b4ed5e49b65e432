package com.fenriro.zgw_v4.module.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Round pan/tilt joystick. The knob follows the finger inside the ring and springs back to the
 * centre on release. The direction from the centre to the finger, in eight 45° sectors, is reported
 * to the RudderListener: Begin on press and whenever the finger enters another sector (after an End
 * for the old one), Continue on moves inside the same sector, Single for a short tap, End on
 * release. When disabled it is drawn grey and ignores touches.
 */
public class LcCloudRudderView extends View {

    public interface RudderListener {
        void onSteeringWheelChangedBegin(Direction direction);

        void onSteeringWheelChangedContinue(Direction direction);

        void onSteeringWheelChangedSingle(Direction direction);

        void onSteeringWheelChangedEnd();
    }

    /**
     * Sector order counter-clockwise from the right, matching atan2 angles.
     */
    private static final Direction[] SECTORS = {Direction.Right, Direction.Right_up, Direction.Up, Direction.Left_up,
            Direction.Left, Direction.Left_down, Direction.Down, Direction.Right_down};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private RudderListener rudderListener;
    private boolean enable = true;
    /**
     * The direction being pressed, null while the finger is up.
     */
    private Direction direction;
    /**
     * False once the finger has left its first sector, so the release is no longer a tap.
     */
    private boolean single;
    private float knobX, knobY;
    private float radius, knobRadius;

    public LcCloudRudderView(Context context) {
        this(context, null);
    }

    public LcCloudRudderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRudderListener(RudderListener rudderListener) {
        this.rudderListener = rudderListener;
    }

    /**
     * Disabling during a press ends it, so a started movement is always stopped.
     */
    public void enable(boolean enable) {
        this.enable = enable;
        if (!enable && direction != null) {
            direction = null;
            knobX = knobY = 0;
            if (rudderListener != null) rudderListener.onSteeringWheelChangedEnd();
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        radius = Math.min(w, h) / 2f;
        knobRadius = radius / 3f;
        // One arrow pointing up, near the top edge. onDraw rotates it for the other three sides.
        float cx = w / 2f, cy = h / 2f;
        arrow.reset();
        arrow.moveTo(cx, cy - radius * 0.9f);
        arrow.lineTo(cx - radius * 0.12f, cy - radius * 0.72f);
        arrow.lineTo(cx + radius * 0.12f, cy - radius * 0.72f);
        arrow.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(enable ? "#ECF9F7" : "#EEEEEE"));
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setColor(Color.parseColor(enable ? "#51AF99" : "#BBBBBB"));
        for (int i = 0; i < 4; i++) {
            canvas.save();
            canvas.rotate(90 * i, cx, cy);
            canvas.drawPath(arrow, paint);
            canvas.restore();
        }

        paint.setColor(Color.parseColor(enable ? (direction != null ? "#51AF99" : "#8FD0C0") : "#CCCCCC"));
        canvas.drawCircle(cx + knobX, cy + knobY, knobRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) return false;
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveKnob(dx, dy);
                direction = toDirection(dx, dy);
                single = true;
                if (rudderListener != null) rudderListener.onSteeringWheelChangedBegin(direction);
                break;
            case MotionEvent.ACTION_MOVE:
                if (direction == null) break;
                moveKnob(dx, dy);
                Direction moved = toDirection(dx, dy);
                if (moved == direction) {
                    if (rudderListener != null) rudderListener.onSteeringWheelChangedContinue(moved);
                } else {
                    single = false;
                    if (rudderListener != null) rudderListener.onSteeringWheelChangedEnd();
                    direction = moved;
                    if (rudderListener != null) rudderListener.onSteeringWheelChangedBegin(moved);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (direction == null) break;
                if (rudderListener != null) {
                    if (single && event.getActionMasked() == MotionEvent.ACTION_UP
                            && event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
                        rudderListener.onSteeringWheelChangedSingle(direction);
                    }
                    rudderListener.onSteeringWheelChangedEnd();
                }
                direction = null;
                knobX = knobY = 0;
                break;
        }
        invalidate();
        return true;
    }

    /**
     * The knob follows the finger but stays inside the ring.
     */
    private void moveKnob(float dx, float dy) {
        float max = radius - knobRadius;
        float distance = (float) Math.hypot(dx, dy);
        float scale = distance > max ? max / distance : 1f;
        knobX = dx * scale;
        knobY = dy * scale;
    }

    /**
     * Screen y grows downward, so it is negated to get the usual angle. A press right at the centre
     * counts as Right.
     */
    private Direction toDirection(float dx, float dy) {
        double angle = Math.toDegrees(Math.atan2(-dy, dx));
        if (angle < 0) angle += 360;
        return SECTORS[(int) ((angle + 22.5) / 45) % 8];
    }
}
