/*
 * Same fractional positioning for a LinearLayout: the xFraction and yFraction getters and setters
 * scale by the view's current width or height, so a height of 300 and setYFraction(0.5f) put the
 * view at y = 150.
 */
package com.ixdetor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SYFractionalLinearLayout extends LinearLayout
{
    public SYFractionalLinearLayout(Context context)
    {
        super(context);
    }

    public SYFractionalLinearLayout(Context context,AttributeSet attrs)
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
        // Before layout the width is 0, so the setter moves the view to -9999 and the getter
        // returns plain pixels.
        this.setX((width > 0) ? (fraction * width) : -9999);
    }

    public float getYFraction()
    {
        final int height = this.getHeight();
        return (height == 0) ? this.getY() : this.getY() / this.getHeight();
    }

    public void setYFraction(float fraction)
    {
        final int height = this.getHeight();
        this.setY((height > 0) ? (fraction * height) : -9999);
    }
}
