/*
 * Hands out the presenters for individual modifier groups, each bound to the shared
 * MenuItemStateService, its state key and the current selection listener. Radio and checkbox
 * presenters are cached per key, so repeated calls with one key return the same instance and keep
 * its state. Quantity presenters are built new on every call and never stored.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.listener.ModifierSelectedListener;
import com.ixtevex.oper.state.MenuItemStateService;

import java.util.HashMap;
import java.util.Map;

public class MenuItemPresenterFactory {

    private MenuItemStateService menuItemStateService;
    /**
     * Caches keyed by the modifier state key.
     */
    private Map<String, RadioPresenter> radioPresenterMap;
    private Map<String, CheckBoxPresenter> checkBoxPresenterMap;
    private Map<String, QuantityPresenter> quantityPresenterMap;
    /**
     * Copied into each presenter when it is created, so it must be set before the first get;
     * cached presenters keep the listener they received at creation.
     */
    private ModifierSelectedListener modifierSelectedListener;

    public MenuItemPresenterFactory(MenuItemStateService menuItemStateService) {
        this.menuItemStateService = menuItemStateService;
        radioPresenterMap = new HashMap<String, RadioPresenter>();
        checkBoxPresenterMap = new HashMap<String, CheckBoxPresenter>();
        quantityPresenterMap = new HashMap<String, QuantityPresenter>();
    }

    public RadioPresenter getRadioPresenter(String key) {
        RadioPresenter radioPresenter = radioPresenterMap.get(key);
        if (radioPresenter == null) {
            radioPresenter = new RadioPresenter();
            radioPresenter.setMenuItemStateService(menuItemStateService);
            radioPresenter.setModifierKey(key);
            radioPresenter.setModifierSelectedListener(modifierSelectedListener);
            radioPresenterMap.put(key, radioPresenter);
        }
        return radioPresenter;
    }

    public CheckBoxPresenter getCheckBoxPresenter(String key) {
        CheckBoxPresenter checkBoxPresenter = checkBoxPresenterMap.get(key);
        if (checkBoxPresenter == null) {
            checkBoxPresenter = new CheckBoxPresenter();
            checkBoxPresenter.setMenuItemStateService(menuItemStateService);
            checkBoxPresenter.setModifierKey(key);
            checkBoxPresenter.setModifierSelectedListener(modifierSelectedListener);
            checkBoxPresenterMap.put(key, checkBoxPresenter);
        }
        return checkBoxPresenter;
    }

    public QuantityPresenter getQuantityPresenter(String key) {
        // Unlike the other two getters, nothing is looked up or stored here.
        QuantityPresenter quantityPresenter =  new QuantityPresenter();
        quantityPresenter.setMenuItemStateService(menuItemStateService);
        quantityPresenter.setModifierKey(key);
        quantityPresenter.setModifierSelectedListener(modifierSelectedListener);

        return quantityPresenter;
    }


    public void setModifierSelectedListener(ModifierSelectedListener modifierSelectedListener) {
        this.modifierSelectedListener = modifierSelectedListener;
    }
}
