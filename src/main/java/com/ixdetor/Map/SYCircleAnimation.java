/*
 * Draws an animated arc that sweeps clockwise from a start angle to an angle proportional to a
 * value over a total, then fades the whole view out. showValue converts the ratio to degrees and
 * either starts the animator or draws the full arc at once. The animator drives the phase property
 * through setPhase, which redraws, and onDraw scales the target angle by the phase. The bounding
 * box is computed on the first draw from the view's size and device type, and onAnimationEnd
 * starts a short alpha fade to transparent.
 */
package com.ixdetor.Map;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ixdetor.R;
import com.ixdetor.util.DeviceUtil;

public class SYCircleAnimation extends View implements Animator.AnimatorListener{
	private Paint mArcPaint;
	private ObjectAnimator mDrawAnimator;  
	/**
	 * In Canvas arc angles 270 degrees points straight up, so the sweep starts at twelve o'clock.
	 */
	private float mStartAngle = 270;
	/**
	 * Full target sweep in degrees; drawValue multiplies it by mPhase, which runs from 0 to 1, so
	 * the visible arc grows during the animation.
	 */
	private float mAngle = 0 ;  
	private float mPhase = 0;
	private RectF mCircleBox;
	private float mValue = 0;
	/**
	 * Guards setupBox so the box is built only once, on the first onDraw, when the view already
	 * has its laid-out size.
	 */
	private boolean mBoxSetup;
	private Context context = null;


	public SYCircleAnimation(Context context)
	{
		super(context);
		this.context = context;
		mCircleBox = new RectF();
		init();
	}

	public SYCircleAnimation(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		mCircleBox = new RectF();
		init();
	}

	public SYCircleAnimation(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		mCircleBox = new RectF();
		init();
	}

	private void init()
	{   
		mBoxSetup = false;
		mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mArcPaint.setStyle(Paint.Style.STROKE);
		
		mArcPaint.setColor(getResources().getColor(R.color.ix_dark_color));
		mArcPaint.setAlpha(170);
		mArcPaint.setStrokeWidth(DeviceUtil.convertFromDpToPx(context, 5));  
		// ObjectAnimator finds setPhase and getPhase by the "phase" name, so renaming those
		// methods stops the animation. It runs from 0 to 1 over 2000 ms and, with a repeat count
		// of 1, plays twice before onAnimationEnd fires.
		mDrawAnimator = ObjectAnimator.ofFloat(this, "phase",mPhase, 1.0f).setDuration(2000);  
		mDrawAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		mDrawAnimator.setRepeatCount(1);
		mDrawAnimator.addListener(this);

		
	}   
	@Override  
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// Size is read only once, so later size or orientation changes keep the first box unless
		// the view is recreated.
		if (!mBoxSetup)
		{
			mBoxSetup = true;
			setupBox();
		}
		drawValue(canvas);  
	}  
	private void drawValue(Canvas c)
	{
		final float rotationAngle = mAngle * mPhase;
		c.drawArc(mCircleBox, mStartAngle, rotationAngle, false, mArcPaint);
	}  

	/**
	 * By default the circle has a 100 dp radius, is centered horizontally and sits 20 dp below the
	 * vertical middle, so the box is 200 dp square around that point.
	 */
	private void setupBox()
	{
		Configuration config = getResources().getConfiguration();
		int width = getWidth();
		int height = getHeight();
		float radius = DeviceUtil.convertFromDpToPx(context, 100);
		float center_x = width/2;
		float center_y = (height/2) + DeviceUtil.convertFromDpToPx(context, 20);
		
		// Tablets in landscape draw a smaller circle shifted left and down
		if(DeviceUtil.isTablet(context) && config.orientation == Configuration.ORIENTATION_LANDSCAPE){
			 radius = DeviceUtil.convertFromDpToPx(context, 80);
			 center_x = (width/2) - DeviceUtil.convertFromDpToPx(context, 130);
			 center_y =  (height/2) + DeviceUtil.convertFromDpToPx(context, 90);
		}
		
		final float left = center_x - (radius);
		final float top = center_y  - (radius);
		final float right = center_x + (radius);
		final float bottom = center_y + (radius);
		mCircleBox = new RectF(left, top, right, bottom);
		
	}

	/**
	 * The angle is toShow/total scaled to 360 degrees: 25 of 100 gives 25 percent and 90 degrees,
	 * a quarter arc from the top to three o'clock. Float division means a total of 0 gives an
	 * infinite or NaN angle rather than an exception, and values above the total sweep more than
	 * 360.
	 */
	public void showValue(float toShow, float total, boolean animate)
	{
		mAngle = calcAngle( ( (toShow / total) * 100));
		mValue = toShow;
		if (animate)
		{
			startAnim();
		} else
		{
			// Without animation the phase goes straight to 1, so the next draw shows the full arc.
			mPhase = 1;
			invalidate();
		}
	}

	public float getValue() { return mValue; }

	public void startAnim()
	{
		// The phase is reset to 0 before starting; the animator's start value was captured as 0 at
		// init, so each run sweeps from nothing to full.
		mPhase = 0;
		mDrawAnimator.start();
	}

	public void setAnimDuration(int durationmillis)
	{
		mDrawAnimator.setDuration(durationmillis);
	}

	private float calcAngle(float percent)
	{
		return (percent / 100) * 360;
	}

	public void setStartAngle(float angle)
	{
		mStartAngle = angle;
	}

	public float getPhase()
	{
		return mPhase;
	}

	public void setPhase(float phase)
	{
		mPhase = phase;
		invalidate();
	}

	public void setColor(int color)
	{
		mArcPaint.setColor(color);
	}

	public void setPaint(int which, Paint p)
	{
		mArcPaint = p;
	}

	@Override
	public void onAnimationCancel( Animator animation ) {

	}

	@Override
	public void onAnimationEnd( Animator animation )
	{
		// Fades alpha from 1 to 0 over 200 ms once both animation passes end, leaving the view
		// transparent after the sweep.
		ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(this, android.view.View.ALPHA,1.0f, 0.0f).setDuration(200);			
		alphaAnimation.start();
	}

	@Override
	public void onAnimationRepeat( Animator animation ) {

	}

	@Override
	public void onAnimationStart( Animator animation ) {

	}
}
