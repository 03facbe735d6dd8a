/*
 * Holds the header row of a modifier group in an expandable list, exposing its name view publicly
 * so the adapter sets the group's text directly.
 */
package com.ixtevex.oper.adapter.viewholder;

import android.view.View;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.ixtevex.oper.R;
import com.ixtevex.oper.widget.OperTextView;

public class ModifierGroupViewHolder extends ParentViewHolder {

    public OperTextView modifierGroupName;

    public ModifierGroupViewHolder(View itemView) {
        super(itemView);

        modifierGroupName = (OperTextView) itemView.findViewById(R.id.modifier_group_name);
    }
}
