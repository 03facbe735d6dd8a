/*
 * Base child row for a single modifier, storing the Modifier bound to it so that subclasses' click
 * handlers can pass it to their presenters through getModifier.
 */
package com.ixtevex.oper.adapter.viewholder;

import android.view.View;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.ixtevex.oper.domain.Modifier;

public class ModifierViewHolder extends ChildViewHolder {

    private Modifier modifier;

    public ModifierViewHolder(View itemView) {
        super(itemView);
    }

    public Modifier getModifier() {
        return modifier;
    }

    public void setModifier(Modifier modifier) {
        this.modifier = modifier;
    }
}
