/*
 * Fractional positioning for a RelativeLayout, exposed as xFraction and yFraction accessors that
 * property animators can use; positions are stored in pixels and converted through the view's
 * current size. A width of 200 and an x of 50 read back as an xFraction of 0.25.
 */
package com.ixdetor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SYFractionalRelativeLayout extends RelativeLayout
{
    public SYFractionalRelativeLayout(Context context)
    {
        super(context);
    }

    public SYFractionalRelativeLayout(Context context,AttributeSet attrs)
    {
        super(context,attrs);
    }

    public float getXFraction()
    {
        final int width = this.getWidth();
        return (width == 0) ? this.getX() : this.getX() / this.getWidth();
    }

    public void setXFraction(float fraction)
    {
        final int width = this.getWidth();
        this.setX((width > 0) ? (fraction * width) : -9999);
    }

    public float getYFraction()
    {
        final int height = this.getHeight();
        // A zero height makes the getter return the pixel y and the setter park the view at -9999.
        return (height == 0) ? this.getY() : this.getY() / this.getHeight();
    }

    public void setYFraction(float fraction)
    {
        final int height = this.getHeight();
        this.setY((height > 0) ? (fraction * height) : -9999);
    }
}
