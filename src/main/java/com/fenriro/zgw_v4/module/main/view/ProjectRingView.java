/*
 * Draws a circular progress ring with a percentage label in its center: a full background ring in
 * mRingColor, a progress arc in progressColor and the text in the styled text color. setProgress
 * redraws at a given value, while setmShowProgress starts a worker thread that counts up from 0
 * and posts each intermediate value to a Handler created with the view, which calls setProgress.
 * Progress is read as a share of mTotalProgress, 100.
 */
package com.fenriro.zgw_v4.module.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.utils.DensityUtil;

public class ProjectRingView extends View {

  private Paint mTextPaint;

  private Paint mLinePaint;
  private Paint mRingPaint;
  private Paint mRingDefaultPaint;
  private int mProgress;
  private int mShowProgress;
  private int mRingColor = getResources().getColor(R.color.white);
  private int textColor =  getResources().getColor(R.color.white);

  private float mTxtHeight;
  private float mTxtWidth;
  private float mStrokeWidth;

  private int mTotalProgress = 100;

  private int progressColor = getResources().getColor(R.color.color_F0F0F0);
  private Context mContext;

  public void setProgressColor(int color){
    progressColor = color;
  }

  public ProjectRingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs);
    mContext = context;
    // Stroke width is 6 dp in pixels; it must be set before initVariable because both ring paints
    // use it.
    mStrokeWidth =DensityUtil.dip2px(mContext, 6);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProjectRingView, defStyleAttr,0);
    // Reads the styleable's first attribute as the text color, replacing the field default set
    // above.
    textColor = a.getColor(0,0xffffff);
    a.recycle();
    initVariable();
  }

  public ProjectRingView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
  }

  private void initVariable() {
    mRingDefaultPaint = new Paint();
    mRingDefaultPaint.setAntiAlias(true);
    mRingDefaultPaint.setColor(mRingColor);
    mRingDefaultPaint.setStyle(Paint.Style.STROKE);
    mRingDefaultPaint.setStrokeWidth(mStrokeWidth);


    mRingPaint = new Paint();
    mRingPaint.setAntiAlias(true);
    mRingPaint.setColor(progressColor);
    mRingPaint.setStyle(Paint.Style.STROKE);
    mRingPaint.setStrokeWidth(mStrokeWidth);

    mTextPaint = new Paint();
    mTextPaint.setAntiAlias(true);
    mTextPaint.setStyle(Paint.Style.FILL);
    mTextPaint.setColor(textColor);
    mTextPaint.setTextSize(DensityUtil.dip2px(mContext, 15));

    mLinePaint = new Paint();
    mLinePaint.setColor(Color.WHITE);

    Paint.FontMetrics fm = mTextPaint.getFontMetrics();
    // ascent is negative, so descent minus ascent is the full text height, rounded up and cached
    // for onDraw.
    mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);

  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Reapplied on every draw so a color given through setProgressColor shows at the next redraw
    // without rebuilding the paint.
    mRingPaint.setColor(progressColor);

    RectF mArcRectF = new RectF();
    // Insetting by half the stroke keeps the whole stroke inside the view, since a stroke is
    // centered on the arc's edge.
    mArcRectF.left = mStrokeWidth / 2;
    mArcRectF.top = mStrokeWidth / 2;
    mArcRectF.right = getWidth() - mStrokeWidth / 2;
    mArcRectF.bottom = getHeight() - mStrokeWidth / 2;

    canvas.drawArc(mArcRectF, -90, 360, false, mRingDefaultPaint);
    // Start angle -90 is twelve o'clock; the cast to float avoids integer division, so 25 of 100
    // sweeps 90 degrees clockwise.
    canvas.drawArc(mArcRectF, -90, (float) mProgress / mTotalProgress * 360, false, mRingPaint);
    String text = "" + mProgress + "%";
    mTxtWidth = mTextPaint.measureText(text, 0, text.length());
    canvas.drawText(text, mArcRectF.right / 2 - mTxtWidth / 2, mArcRectF.bottom / 2 + mTxtHeight / 2, mTextPaint);

  }

  public void setProgress(int progress) {
    mProgress = progress;
    postInvalidate();
  }

  public void setmShowProgress(int progress){
    mShowProgress =progress;
    // Each call starts a new thread whose count begins again at 0.
    new Thread(new CircleThread()).start();
  }

  private Handler circleHandler = new Handler(){
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1){
        setProgress((int) msg.obj);
      }
    }
  };

  // Animates the displayed progress toward mShowProgress with a growing step
  private class CircleThread implements Runnable{
    /**
     * The step grows by one every 50 ms, so the values sent are 1, 3, 6, 10 and so on, ending at
     * mShowProgress itself.
     */
    int step = 0;
    int progress = 0;
    @Override
    public void run() {


      while (!Thread.currentThread().isInterrupted()) {
        try {
          Thread.sleep(50);
          step +=1;
          Message message = new Message();
          message.what = 1;
          if (progress < mShowProgress){
            // Example with mShowProgress 75: after 66 the next step of 12 would give 78, so min
            // clamps it to 75; the following tick finds progress equal and leaves the loop.
            progress = Math.min(progress + step, mShowProgress);
            message.obj = progress;
            circleHandler.sendMessage(message);
          }else {
            progress = mShowProgress;
            break;
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
