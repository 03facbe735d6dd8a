/*
 * Modifier row with a check box that serves as the CheckBoxView for a CheckBoxPresenter. A click
 * on the box or on the row goes to one handler. That handler passes the adapter position, this
 * view and the bound modifier to the presenter. The view methods let a presenter set and read the
 * check state, the price text and the valid look of the name.
 */
package com.ixtevex.oper.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixtevex.oper.R;
import com.ixtevex.oper.presenter.CheckBoxPresenter;
import com.ixtevex.oper.view.CheckBoxView;
import com.ixtevex.oper.widget.OperTextView;

import java.util.Locale;

public class CheckBoxModifierViewHolder extends ModifierViewHolder implements CheckBoxView, View.OnClickListener {

    /**
     * Null until setCheckBoxPresenter is called, so it must be set before the row can be clicked.
     */
    private CheckBoxPresenter checkBoxPresenter;

    private final OperTextView nameTextView;
    private final TextView priceTextView;
    private final CheckBox checkBox;

    public CheckBoxModifierViewHolder(View view) {
        super(view);
        nameTextView = (OperTextView) view.findViewById(R.id.modifier_name);
        priceTextView = (TextView) view.findViewById(R.id.modifier_price);
        checkBox = (CheckBox) view.findViewById(R.id.modifier_checkbox);

        // A tap on the box toggles it before onClick runs. A tap elsewhere on the row leaves it
        // unchanged, so isChecked reads differently in the two cases.
        checkBox.setOnClickListener(this);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter's data is
        // changing.
        checkBoxPresenter.onModifierSelected(getAdapterPosition(), this, getModifier());
    }

    @Override
    public void setName(String name) {
        nameTextView.setText(name);
    }

    @Override
    public void setPrice(float price) {
        // A zero price shows no text. Any other value shows two decimals in the US format, so 1.5
        // becomes "$1.50".
        if (price != 0) {
            priceTextView.setText(String.format(Locale.US, "$%.2f", price));
        } else {
            priceTextView.setText("");
        }

    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void setValid(boolean valid) {
        nameTextView.setValid(valid);
    }

    public void setCheckBoxPresenter(CheckBoxPresenter checkBoxPresenter) {
        this.checkBoxPresenter = checkBoxPresenter;
    }
}
