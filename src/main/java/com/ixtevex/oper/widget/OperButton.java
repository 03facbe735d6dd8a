/*
 * Button that sets its typeface from the operFont XML attribute, loading the font file through
 * FontCache when it is built from a layout; the context-only constructor leaves the inherited
 * font.
 */
package com.ixtevex.oper.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.ixtevex.oper.R;
import com.ixtevex.oper.util.FontCache;

/**
 * Provide a consistent custom font for the app buttons
 */
public class OperButton extends Button {

    public OperButton(Context context) {
        super(context);
    }

    public OperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public OperButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OperButton);
        // The value is -1 when the attribute is unset.
        int fontFromAttr = ta.getInt(R.styleable.OperButton_operFont, -1);
        // The array is recycled right away because only the integer is needed afterwards.
        ta.recycle();
        Typeface customFont = null;

        // Value 0 picks the thin font; 1, the unset value -1 and any other value fall through
        // default into the bold case.
        switch (fontFromAttr) {
            default:
            case 1: // ZonaPro-Bold
                customFont = FontCache.getTypeface("ZonaPro-Bold.otf", context);
                break;
            case 0:  // ZonaPro-Thin
                customFont = FontCache.getTypeface("ZonaPro-Thin.otf", context);
                break;

        }
        // If FontCache returns null, the inherited typeface is kept.
        if (customFont != null) {
            setTypeface(customFont);
        }

    }


}
