/*
 * Modifier row for a topping that can go on the left half, the right half or the whole item. Each
 * choice has its own radio button and price label inside a RelativeRadioGroup. The views are
 * public final fields, so the binding code fills them directly. Each radio button gets its own
 * listener instance that remembers which side it stands for.
 */
package com.ixtevex.oper.adapter.viewholder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixtevex.oper.R;
import com.ixtevex.oper.state.HalfToppingState;
import com.ixtevex.oper.widget.RelativeRadioGroup;

public class HalfToppingViewHolder extends ModifierViewHolder {

    /**
     * Public so binding code can set the name and the three prices without setters. Being final,
     * they always point at the views found in the constructor.
     */
    public final TextView name;
    public final TextView leftPrice;
    public final TextView rightPrice;
    public final TextView wholePrice;

    public final RadioButton leftRadio;
    public final RadioButton rightRadio;
    public final RadioButton wholeRadio;

    public final RelativeRadioGroup radioGroup;

    public HalfToppingViewHolder(View view) {
        super(view);
        name = (TextView) view.findViewById(R.id.modifier_name);
        leftPrice = (TextView) view.findViewById(R.id.left_side_price);
        rightPrice = (TextView) view.findViewById(R.id.right_side_price);
        wholePrice = (TextView) view.findViewById(R.id.whole_side_price);

        leftRadio = (RadioButton) view.findViewById(R.id.left_side_radio);
        rightRadio = (RadioButton) view.findViewById(R.id.right_side_radio);
        wholeRadio = (RadioButton) view.findViewById(R.id.whole_side_radio);

        radioGroup = (RelativeRadioGroup) view.findViewById(R.id.modifier_radio_group);

        // Each button gets a separate listener built with its side, so one listener class serves
        // all three buttons.
        leftRadio.setOnClickListener(new RadioButonOnClickListener(HalfToppingState.HalfToppingType.LEFT_SIDE));
        rightRadio.setOnClickListener(new RadioButonOnClickListener(HalfToppingState.HalfToppingType.RIGHT_SIDE));
        wholeRadio.setOnClickListener(new RadioButonOnClickListener(HalfToppingState.HalfToppingType.WHOLE_SIDE));
    }

    /**
     * An inner, non-static class, so its handler can call getModifier on the enclosing holder.
     */
    private class RadioButonOnClickListener implements View.OnClickListener {

        /**
         * Set once per listener at construction, and names the side that this listener's button
         * stands for.
         */
        private HalfToppingState.HalfToppingType halfToppingType;

        public RadioButonOnClickListener(HalfToppingState.HalfToppingType halfToppingType) {
            this.halfToppingType = halfToppingType;
        }

        @Override
        public void onClick(View v) {
            RadioButton button = (RadioButton) v;
            getModifier().getModifierGroup().getId();
            getModifier().getId();
        }
    }
}
