/*
 * A seek bar laid out and driven vertically: measuring swaps the width and height specs, drawing
 * rotates the canvas a quarter turn, and size changes reach the parent with the axes swapped, so
 * the horizontal seek bar logic runs along the view's height.
 */
package com.mivivik.booster;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {
	
	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
	public final void onDraw(Canvas c) {
		// Rotating by -90 then shifting by minus the height moves the rotated track back inside
		// the view's bounds.
		c.rotate(-90);
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-running the swapped size change moves the thumb to match the new progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
	public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

    @Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(h, w, oldh, oldw);
	}


   
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
        return false;
    }

        switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
			// The top edge is the maximum: with max 100 and height 200, a touch at y=50 gives 100
			// - 25 = 75.
			setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			break;
		}
		return true;
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}
}
