/*
 * Parent-row holder for the expandablerecyclerview library. It shows a category's name, and
 * extending ParentViewHolder lets the library treat the row as an expandable parent.
 */
package com.ixtevex.oper.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.ixtevex.oper.R;

public class CategoryViewHolder extends ParentViewHolder {

    private final TextView categoryNameTextView;
    private final ImageView expandIconView;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        categoryNameTextView = (TextView) itemView.findViewById(R.id.category_name);
        expandIconView = (ImageView) itemView.findViewById(R.id.expand_icon);
    }

    public void setCategoryName(String categoryName) {
        categoryNameTextView.setText(categoryName);
    }
}
