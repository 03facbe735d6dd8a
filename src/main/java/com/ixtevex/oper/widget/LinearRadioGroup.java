package com.ixtevex.oper.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A LinearLayout whose RadioButtons are checked one at a time. Unlike RadioGroup, the buttons may
 * sit at any depth inside the rows added to it.
 */
public class LinearRadioGroup extends LinearLayout {

    private final CompoundButton.OnCheckedChangeListener onCheckedChange = new OneChecked(this);

    public LinearRadioGroup(Context context) {
        super(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        watch(child, onCheckedChange);
    }

    /**
     * Sets the listener on every RadioButton in the view's tree.
     */
    static void watch(View view, CompoundButton.OnCheckedChangeListener listener) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(listener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watch(group.getChildAt(i), listener);
            }
        }
    }

    /**
     * Unchecks every RadioButton in the view's tree except the one given (null for none).
     */
    static void uncheck(View view, CompoundButton except) {
        if (view instanceof RadioButton) {
            if (view != except) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheck(group.getChildAt(i), except);
            }
        }
    }

    /**
     * Unchecks the other buttons of the group when one is checked.
     */
    static class OneChecked implements CompoundButton.OnCheckedChangeListener {

        private final ViewGroup group;

        OneChecked(ViewGroup group) {
            this.group = group;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (isChecked) {
                uncheck(group, button);
            }
        }
    }
}
