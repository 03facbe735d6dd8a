package com.ixtevex.oper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A vertical layout of two children: a header, then a FrameLayout with the content. The content
 * starts collapsed; a click on the header shows or hides it.
 */
public class ExpandableLayoutItem extends LinearLayout {

    public ExpandableLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getContentLayout().setVisibility(GONE);
        getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FrameLayout content = getContentLayout();
                content.setVisibility(content.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    public FrameLayout getContentLayout() {
        return (FrameLayout) getChildAt(1);
    }
}
