/*
 * Tracks per-modifier quantities for one modifier group, stored in MenuItemStateService under
 * modifierKey. Increase and decrease read the stored QuantityState, update the view and write the
 * new count back through saveQuantitySate. The decrease button is enabled on reaching 1 and
 * disabled on reaching 0. modifierKey, the view and the state service must be set before either
 * handler runs.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.domain.Modifier;
import com.ixtevex.oper.state.MenuItemStateService;
import com.ixtevex.oper.state.QuantityState;
import com.ixtevex.oper.view.QuantityView;

public class QuantityPresenter extends ModifierPresenter {

    private QuantityView quantityView;
    private MenuItemStateService stateService;
    private String modifierKey;

    public void onDecreaseQuantity(Modifier modifier) {
        QuantityState quantityState = stateService.getQuantityState(modifierKey);
        // Without saved state there is nothing to decrease, and a count already at 0 stays there.
        if (quantityState != null) {
            int quantity = quantityState.getQuantity(modifier.getId());
            if (quantity > 0) {
                quantity--;
                quantityView.setQuantity(quantity);
                saveQuantitySate(modifier, quantity);
                if (quantity == 0) {
                    quantityView.setDecreaseButtonEnabled(false);
                }
            }
        }
    }

    public void onIncreaseQuantity(Modifier modifier) {
        QuantityState quantityState = stateService.getQuantityState(modifierKey);
        // With no saved state the first press gives 1; otherwise the count is the stored value
        // plus one, so 2 becomes 3.
        int quantity = 1;
        if (quantityState != null) {
            quantity = quantityState.getQuantity(modifier.getId()) + 1;
        }
        // proceed only while under the group's max, or when the group has no max (0)
        if ((quantityState == null && modifier.getModifierGroup().getMax() > 0)
                || (quantityState != null && quantityState.size() < modifier.getModifierGroup().getMax())) {
        } else if (modifier.getModifierGroup().getMax() == 0){
        } else {
            return;
        }
        quantityView.setQuantity(quantity);

        saveQuantitySate(modifier, quantity);
        // Going from 0 to 1 is the point where decreasing becomes possible again.
        if (quantity == 1) {
            quantityView.setDecreaseButtonEnabled(true);
        }
    }

    /**
     * Creates the state on first use and always writes it back under modifierKey, so a newly
     * created state reaches the store.
     */
    private void saveQuantitySate(Modifier modifier, int quantity) {
        QuantityState quantityState = stateService.getQuantityState(modifierKey);
        if (quantityState == null) {
            quantityState = new QuantityState();
        }
        quantityState.putQuantity(modifier.getId(), quantity);
        stateService.putQuantityState(modifierKey, quantityState);
    }

    public void setQuantityView(QuantityView quantityView) {
        this.quantityView = quantityView;
    }

    public void setMenuItemStateService(MenuItemStateService menuItemStateService) {
        this.stateService = menuItemStateService;
    }

    public void setModifierKey(String modifierKey) {
        this.modifierKey = modifierKey;
    }
}
