package com.ixtevex.oper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose RadioButtons, at any depth, are checked one at a time.
 */
public class RelativeRadioGroup extends RelativeLayout {

    private final CompoundButton.OnCheckedChangeListener onCheckedChange = new LinearRadioGroup.OneChecked(this);

    public RelativeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        LinearRadioGroup.watch(child, onCheckedChange);
    }

    /**
     * Unchecks every RadioButton of the group.
     */
    public void clearCheck() {
        LinearRadioGroup.uncheck(this, null);
    }
}
