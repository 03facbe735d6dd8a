/*
 * Animates a TextView's text color from opaque white to opaque red, blending the two colors per
 * channel on each frame and setting the result on the view directly instead of through the
 * Transformation.
 */
package com.ixtevex.oper.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

public class ArgbAnimation extends Animation {

    private TextView textView;

    public ArgbAnimation(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // The start and end colors are fixed, so the text is white at interpolatedTime 0 and red
        // at 1.
        textView.setTextColor(evaluate(interpolatedTime, 0xFFFFFFFF, 0xFFFF0000));
    }

    /**
     * Linearly interpolates each ARGB channel between the two colors.
     */
    private int evaluate(float fraction, int startValue, int endValue) {
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;

        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        // The (int) cast truncates toward zero: at fraction 0.5, green is 255 + (int)(-127.5) =
        // 128.
        return  ((startA + (int) (fraction * (endA - startA))) << 24) |
                ((startR + (int) (fraction * (endR - startR))) << 16) |
                ((startG + (int) (fraction * (endG - startG))) << 8) |
                ((startB + (int) (fraction * (endB - startB))));
    }
}
