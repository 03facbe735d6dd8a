/*
 * Shows a menu item's modifier groups as an expandable RecyclerView list. Each group section is a
 * header row, and each modifier under it is a radio, checkbox, quantity or half-topping row,
 * chosen by the integer that Modifier.getType() returns. Child rows read their selection from the
 * shared MenuItemStateService under a per-group key and get presenters from
 * MenuItemPresenterFactory, so user actions write back to that same state. The factory reports
 * each selection to the inner ModifierGroupValidator. That listener has the MenuItemPresenter
 * validate, then either refreshes one row and opens a nested group level or redraws the whole
 * list, which re-derives header validity from MenuItemValidator.
 */
package com.ixtevex.oper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Model.ParentObject;
import com.ixtevex.oper.R;
import com.ixtevex.oper.adapter.viewholder.CheckBoxModifierViewHolder;
import com.ixtevex.oper.adapter.viewholder.HalfToppingViewHolder;
import com.ixtevex.oper.adapter.viewholder.ModifierGroupViewHolder;
import com.ixtevex.oper.adapter.viewholder.ModifierViewHolder;
import com.ixtevex.oper.adapter.viewholder.QuantityModifierViewHolder;
import com.ixtevex.oper.adapter.viewholder.RadioModifierViewHolder;
import com.ixtevex.oper.domain.Modifier;
import com.ixtevex.oper.domain.ModifierGroup;
import com.ixtevex.oper.domain.ModifierGroupSection;
import com.ixtevex.oper.listener.ModifierSelectedListener;
import com.ixtevex.oper.presenter.MenuItemPresenter;
import com.ixtevex.oper.presenter.MenuItemPresenterFactory;
import com.ixtevex.oper.presenter.QuantityPresenter;
import com.ixtevex.oper.state.CheckBoxState;
import com.ixtevex.oper.state.HalfToppingState;
import com.ixtevex.oper.state.MenuItemStateService;
import com.ixtevex.oper.state.QuantityState;
import com.ixtevex.oper.state.RadioState;
import com.ixtevex.oper.validator.MenuItemValidator;
import com.ixtevex.oper.widget.ExpandableRecyclerAdapter;

import java.util.List;
import java.util.Locale;

public class ExpandableMenuItemAdapter extends ExpandableRecyclerAdapter<ModifierGroupViewHolder, ModifierViewHolder> {

    /**
     * getItemViewType returns Modifier.getType() unchanged for child rows, so the child constants
     * must equal the integers the domain model uses; TYPE_PARENT is returned only for ParentObject
     * entries.
     */
    private static final int TYPE_PARENT = 0;
    private static final int TYPE_RADIO = 2;
    private static final int TYPE_CHECKBOX = 3;
    private static final int TYPE_QUANTITY = 4;
    private static final int TYPE_HALF_TOPPING = 5;

    private LayoutInflater mInflater;
    private MenuItemPresenter menuItemPresenter;
    /**
     * Process-wide singleton that holds radio, checkbox, quantity and half-topping selections; the
     * binding code and the factory's presenters share it.
     */
    private MenuItemStateService stateService;
    private MenuItemValidator menuItemValidator;
    private MenuItemPresenterFactory menuItemPresenterFactory;

    public ExpandableMenuItemAdapter(Context context, List<ModifierGroupSection> itemList, MenuItemPresenter menuItemPresenter) {
        super(context, itemList, -1, 100);
        mInflater = LayoutInflater.from(context);
        this.menuItemPresenter = menuItemPresenter;
        this.stateService = MenuItemStateService.getInstance();
        this.menuItemValidator = new MenuItemValidator();
        // The factory gets this same service instance, so state written by its presenters is what
        // the next bind reads back.
        this.menuItemPresenterFactory = new MenuItemPresenterFactory(stateService);
        // Registers the inner listener, so every selection made through a factory presenter ends
        // in validation and a refresh of this adapter.
        this.menuItemPresenterFactory.setModifierSelectedListener(new ModifierGroupValidator());
    }

    @Override
    public ModifierViewHolder onCreateChildViewHolder(int viewType, ViewGroup viewGroup) {
        View view;
        ModifierViewHolder holder = null;
        // A view type not listed here leaves holder null, and null is returned.
        switch (viewType) {
            case TYPE_RADIO:
                // Child layouts are inflated with no parent, so any layout_ attributes on the
                // layout's root element are not applied.
                view = mInflater.inflate(R.layout.modifier_list_radio_item, null);
                holder = new RadioModifierViewHolder(view);
                break;
            case TYPE_CHECKBOX:
                view = mInflater.inflate(R.layout.modifier_list_checkbox_item, null);
                holder = new CheckBoxModifierViewHolder(view);
                break;
            case TYPE_QUANTITY:
                view = mInflater.inflate(R.layout.modifier_list_quantity_item, null);
                holder = new QuantityModifierViewHolder(view);
                break;
            case TYPE_HALF_TOPPING:
                view = mInflater.inflate(R.layout.modifier_list_half_toping_item, null);
                holder = new HalfToppingViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindChildViewHolder(int viewType, ModifierViewHolder childViewHolder, int position, Object item) {
        Modifier modifier = ((Modifier) item);
        // All modifiers of one group share this key, so one RadioState, CheckBoxState,
        // QuantityState or HalfToppingState covers the whole group; the presenter's key prefix
        // keeps groups of different items or levels apart.
        String stateKey = menuItemPresenter.getStateKey() + modifier.getModifierGroup().getId();
        switch (viewType) {
            case TYPE_RADIO:
                RadioModifierViewHolder radioModifierViewHolder = (RadioModifierViewHolder) childViewHolder;
                radioModifierViewHolder.setModifier(modifier);
                radioModifierViewHolder.setRadioPresenter(menuItemPresenterFactory.getRadioPresenter(stateKey));
                radioModifierViewHolder.setName(modifier.getName());
                radioModifierViewHolder.setPrice(modifier.getMainPrice());
                RadioState radioState = stateService.getRadioState(stateKey);
                // Only the row whose id matches the stored choice is checked, and only that row is
                // validated; unchecked rows always show as valid.
                if (radioState != null && radioState.getModifierId() == modifier.getId()) {
                    radioModifierViewHolder.setChecked(true);
                    radioModifierViewHolder.setValid(menuItemValidator.isModifierValid(modifier, stateKey));
                    // The checked row's current holder is stored in the state and the state is put
                    // back, so the state refers to the view now showing the selected modifier.
                    radioState.setRadioView(radioModifierViewHolder);
                    stateService.putRadioState(stateKey, radioState);
                } else {
                    radioModifierViewHolder.setChecked(false);
                    radioModifierViewHolder.setValid(true);
                }
                break;
            case TYPE_CHECKBOX:
                CheckBoxModifierViewHolder checkBoxModifierViewHolder = (CheckBoxModifierViewHolder) childViewHolder;
                checkBoxModifierViewHolder.setModifier(modifier);
                checkBoxModifierViewHolder.setCheckBoxPresenter(menuItemPresenterFactory.getCheckBoxPresenter(stateKey));
                checkBoxModifierViewHolder.setName(modifier.getName());
                checkBoxModifierViewHolder.setPrice(modifier.getMainPrice());
                CheckBoxState checkBoxState = stateService.getCheckBoxState(stateKey);
                // A checkbox group stores a set of ids, so several rows can be checked at once;
                // each checked row is validated on its own.
                if (checkBoxState != null && checkBoxState.exist(modifier.getId())) {
                    checkBoxModifierViewHolder.setChecked(true);
                    checkBoxModifierViewHolder.setValid(menuItemValidator.isModifierValid(modifier, stateKey));
                } else {
                    checkBoxModifierViewHolder.setChecked(false);
                    checkBoxModifierViewHolder.setValid(true);
                }
                break;
            case TYPE_QUANTITY:
                QuantityModifierViewHolder quantityModifierViewHolder = (QuantityModifierViewHolder) childViewHolder;
                quantityModifierViewHolder.setModifier(modifier);
                QuantityPresenter quantityPresenter = menuItemPresenterFactory.getQuantityPresenter(stateKey);
                // The presenter and the holder are linked both ways, so a button press can reach
                // the presenter and the presenter can update the displayed count.
                quantityPresenter.setQuantityView(quantityModifierViewHolder);
                quantityModifierViewHolder.setQuantityPresenter(quantityPresenter);
                quantityModifierViewHolder.setName(modifier.getName());
                quantityModifierViewHolder.setPrice(modifier.getMainPrice());
                QuantityState quantityState = stateService.getQuantityState(stateKey);
                if (quantityState != null) {
                    quantityModifierViewHolder.setQuantity(quantityState.getQuantity(modifier.getId()));
                } else {
                    // A group with no saved quantities shows 0 for every modifier.
                    quantityModifierViewHolder.setQuantity(0);
                }
                break;
            case TYPE_HALF_TOPPING:
                HalfToppingViewHolder halfToppingViewHolder = (HalfToppingViewHolder) childViewHolder;
                halfToppingViewHolder.setModifier(modifier);
                halfToppingViewHolder.name.setText(modifier.getName());
                // A zero price shows no text, so a recycled holder keeps no earlier price.
                halfToppingViewHolder.leftPrice.setText("");
                halfToppingViewHolder.rightPrice.setText("");
                halfToppingViewHolder.wholePrice.setText("");
                if (modifier.getLeftPrice() != 0f) {
                    // Locale.US keeps a dot as the decimal separator, so 1.5f is shown as "$1.50".
                    halfToppingViewHolder.leftPrice.setText(String.format(Locale.US, "$%.2f", modifier.getLeftPrice()));
                }
                if (modifier.getRightPrice() != 0f) {
                    halfToppingViewHolder.rightPrice.setText(String.format(Locale.US, "$%.2f", modifier.getRightPrice()));
                }
                if (modifier.getWholePrice() != 0f) {
                    halfToppingViewHolder.wholePrice.setText(String.format(Locale.US, "$%.2f", modifier.getWholePrice()));
                }
                HalfToppingState halfToppingState = stateService.getHalfToppingState(stateKey);
                // The previous binding's side is cleared before any saved side is applied, so a
                // group with no state shows no side.
                halfToppingViewHolder.radioGroup.clearCheck();
                if (halfToppingState != null) {
                    // Any type other than the three sides leaves every radio unchecked, because of
                    // the clearCheck above.
                    switch (halfToppingState.getHalfToppingType(modifier.getId())) {
                        case LEFT_SIDE:
                            halfToppingViewHolder.leftRadio.setChecked(true);
                            break;
                        case RIGHT_SIDE:
                            halfToppingViewHolder.rightRadio.setChecked(true);
                            break;
                        case WHOLE_SIDE:
                            halfToppingViewHolder.wholeRadio.setChecked(true);
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public ModifierGroupViewHolder onCreateParentViewHolder(ViewGroup viewGroup) {
        // The header is inflated against the parent without attaching it, so its layout_
        // attributes are kept; RecyclerView attaches it later.
        View view = mInflater.inflate(R.layout.modifier_group_list_item_header, viewGroup, false);
        return new ModifierGroupViewHolder(view);
    }

    @Override
    public void onBindParentViewHolder(ModifierGroupViewHolder modifierGroupViewHolder, int position, Object item) {
        ModifierGroupSection modifierGroup = (ModifierGroupSection) item;
        modifierGroupViewHolder.modifierGroupName.setText(modifierGroup.getModifierGroup().getName());
        // Header validity is checked with the item-level state key and the group itself, not the
        // per-group key used for child rows.
        modifierGroupViewHolder.modifierGroupName.setValid(menuItemValidator.isModifierGroupValid(modifierGroup.getModifierGroup(), menuItemPresenter.getStateKey()));
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Parents are told apart from children by type, and any non-null entry that is not a
        // ParentObject is cast to Modifier.
        if (mItemList.get(position) instanceof ParentObject) {
            viewType = TYPE_PARENT;
        } else if (mItemList.get(position) != null) {
            Modifier m = (Modifier) mItemList.get(position);
            viewType = m.getType();
        } else {
            throw new IllegalStateException("Null object added");
        }
        return viewType;
    }

    /**
     * Receives every selection made through presenters from menuItemPresenterFactory.
     */
    private class ModifierGroupValidator implements ModifierSelectedListener {

        @Override
        public void onModifierSelected(int position, Modifier modifier, ModifierGroup modifierGroup) {
            // Validation runs first, so the refresh below draws the updated validity.
            menuItemPresenter.validate();
            // A modifier with nested groups refreshes only its own row and asks the presenter to
            // open the next level for that modifier.
            if (modifier.getModifierGroups() != null && modifier.getModifierGroups().size() > 0) {
                notifyItemChanged(position);
                menuItemPresenter.onNextModifierLevel(modifierGroup, modifier);
            } else {
                System.out.println("notify");
                // Otherwise everything is rebound, so the group header's validity and sibling rows
                // (for example, a radio row that is no longer chosen) are redrawn.
                notifyDataSetChanged();
            }
        }
    }

}
