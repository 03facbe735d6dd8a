/*
 * TextView that takes its font from the operFont attribute and can mark itself invalid. setValid
 * switches between an endless white-to-red color pulse from ArgbAnimation and the text color saved
 * at construction. That color is saved right after the superclass constructor, before any
 * animation can overwrite it. The context-only constructor sets no font and does not call
 * setValidAnimation.
 */
package com.ixtevex.oper.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ixtevex.oper.R;
import com.ixtevex.oper.util.FontCache;

/**
 * Provide a consistent custom font for the app text views
 */
public class OperTextView extends TextView {

    private boolean valid;

    /**
     * Text color to restore when the view becomes valid again.
     */
    private int color;

    public OperTextView(Context context) {
        super(context);
        color = getCurrentTextColor();
        this.valid = true;
    }

    public OperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = getCurrentTextColor();
        applyCustomFont(context, attrs);
        this.valid = true;
        setValidAnimation();
    }

    public OperTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        color = getCurrentTextColor();
        applyCustomFont(context, attrs);
        this.valid = true;
        setValidAnimation();
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
        setValidAnimation();
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OperTextView);
        // Same mapping as the other widgets: 0 gives the thin font, and any other value, including
        // the unset -1, gives bold.
        int fontFromAttr = ta.getInt(R.styleable.OperTextView_operFont, -1);
        ta.recycle();
        Typeface customFont = null;

        switch (fontFromAttr) {
            default:
            case 1: // ZonaPro-Bold
                customFont = FontCache.getTypeface("ZonaPro-Bold.otf", context);
                break;
            case 0:  // ZonaPro-Thin
                customFont = FontCache.getTypeface("ZonaPro-Thin.otf", context);
                break;

        }
        if (customFont != null) {
            setTypeface(customFont);
        }

    }

    private void setValidAnimation() {
        if (this.valid) {
            this.clearAnimation();
            // The animation writes colors straight into the view, so clearing it leaves the last
            // frame's color; resetting to the saved color undoes that.
            this.setTextColor(color);
        } else {
            ArgbAnimation anim = new ArgbAnimation(this);
            // Each pass lasts one second and then reverses, so the text swings from white to red
            // and back until valid is set to true.
            anim.setDuration(1000);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            this.setAnimation(anim);
            this.animate();
        }
    }

}
