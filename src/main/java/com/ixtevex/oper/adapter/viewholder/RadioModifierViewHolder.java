/*
 * Shows one choice in a single-select modifier group as the RadioView that a RadioPresenter
 * drives. Taps on the radio button or anywhere on the row reach the same onClick, which passes the
 * adapter position, this holder and its modifier to the presenter. The presenter then sets the
 * checked and validity state back through setChecked and setValid.
 */
package com.ixtevex.oper.adapter.viewholder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixtevex.oper.R;
import com.ixtevex.oper.presenter.RadioPresenter;
import com.ixtevex.oper.view.RadioView;
import com.ixtevex.oper.widget.OperTextView;

import java.util.Locale;

public class RadioModifierViewHolder extends ModifierViewHolder implements RadioView, View.OnClickListener {

    private final OperTextView nameTextView;
    private final TextView priceTextView;
    private final RadioButton radioButton;
    private RadioPresenter radioPresenter;

    public RadioModifierViewHolder(View view) {
        super(view);

        nameTextView = (OperTextView) view.findViewById(R.id.modifier_name);
        priceTextView = (TextView) view.findViewById(R.id.modifier_price);
        radioButton = (RadioButton) view.findViewById(R.id.modifier_radio);

        // Both the button and the row route to this holder, so either tap is handled in one place;
        // setRadioPresenter must have been called before either.
        radioButton.setOnClickListener(this);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition gives the holder's current adapter position and can be
        // RecyclerView.NO_POSITION while a layout is pending.
        radioPresenter.onModifierSelected(getAdapterPosition(), this, getModifier());
    }

    @Override
    public void setName(String name) {
        nameTextView.setText(name);
    }

    @Override
    public void setPrice(float price) {
        // Zero shows no price; other values get two decimals with a US decimal point, so 2f shows
        // as "$2.00".
        if (price != 0) {
            priceTextView.setText(String.format(Locale.US, "$%.2f", price));
        } else {
            priceTextView.setText("");
        }
    }

    @Override
    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
    }

    @Override
    public void setValid(boolean valid) {
        nameTextView.setValid(valid);
    }

    public void setRadioPresenter(RadioPresenter radioPresenter) {
        this.radioPresenter = radioPresenter;
    }
}
