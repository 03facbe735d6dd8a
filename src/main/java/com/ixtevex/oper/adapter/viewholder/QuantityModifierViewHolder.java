/*
 * Shows a modifier whose quantity can be raised or lowered, acting as the QuantityView that a
 * QuantityPresenter drives. Button taps go to the presenter together with the modifier bound
 * through the base class, and the presenter answers through setQuantity, setPrice and
 * setDecreaseButtonEnabled. Both setQuantityPresenter and setModifier must have been called before
 * a tap, since the listeners read those fields at click time.
 */
package com.ixtevex.oper.adapter.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixtevex.oper.R;
import com.ixtevex.oper.presenter.QuantityPresenter;
import com.ixtevex.oper.view.QuantityView;

import java.util.Locale;

public class QuantityModifierViewHolder extends ModifierViewHolder implements QuantityView {

    private final TextView nameTextView;
    private final TextView priceTextView;
    private final TextView quantityTextView;
    private final ImageButton modifierDecrease;
    private final ImageButton modifierIncrease;
    /**
     * Not final because it is supplied after construction; it must be set before any button tap,
     * as both listeners call it directly.
     */
    private QuantityPresenter quantityPresenter;

    public QuantityModifierViewHolder(View view) {
        super(view);

        nameTextView = (TextView) view.findViewById(R.id.modifier_name);
        priceTextView = (TextView) view.findViewById(R.id.modifier_price);
        quantityTextView = (TextView) view.findViewById(R.id.modifier_quantity);
        modifierDecrease = (ImageButton) view.findViewById(R.id.modifier_decrease);
        modifierIncrease = (ImageButton) view.findViewById(R.id.modifier_increase);

        modifierDecrease.setOnClickListener(new ModifierDecreaseListener());
        modifierIncrease.setOnClickListener(new ModifierIncreaseListener());
    }

    @Override
    public void setName(String name) {
        nameTextView.setText(name);
    }

    @Override
    public void setPrice(float price) {
        // A zero price shows blank text rather than "$0.00"; otherwise Locale.US fixes the decimal
        // point, so 1.5f renders as "$1.50".
        if (price != 0) {
            priceTextView.setText(String.format(Locale.US, "$%.2f", price));
        } else {
            priceTextView.setText("");
        }
    }

    @Override
    public void setQuantity(int quantity) {
        quantityTextView.setText(Integer.toString(quantity));
    }

    @Override
    public void setDecreaseButtonEnabled(boolean enabled) {
        // Only the decrease button can be disabled; the increase button stays enabled whatever the
        // presenter decides.
        modifierDecrease.setEnabled(enabled);
    }

    public void setQuantityPresenter(QuantityPresenter quantityPresenter) {
        this.quantityPresenter = quantityPresenter;
    }

    private class ModifierIncreaseListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            quantityPresenter.onIncreaseQuantity(getModifier());
        }
    }

    private class ModifierDecreaseListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            quantityPresenter.onDecreaseQuantity(getModifier());
        }
    }
}
