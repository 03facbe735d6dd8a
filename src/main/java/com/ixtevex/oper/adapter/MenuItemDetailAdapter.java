/*
 * Backs a list of modifier groups for one menu item. getView inflates an expandable row per group,
 * then getModifierView fills that row's content layout with one child view per modifier, picking
 * the row layout from the group's type string. A modifier that has nested groups becomes a
 * tappable row that passes the group and modifier to the OnNextModifierLevel callback, instead of
 * a selectable row. Radio and select groups put their rows in one LinearRadioGroup that is added
 * before the modifiers. Quantity rows get an increase and decrease listener pair that keep a
 * counter text and the decrease button's enabled state in step.
 */
package com.ixtevex.oper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixtevex.oper.R;
import com.ixtevex.oper.domain.Modifier;
import com.ixtevex.oper.domain.ModifierGroup;
import com.ixtevex.oper.widget.ExpandableLayoutItem;
import com.ixtevex.oper.widget.LinearRadioGroup;

import java.util.List;

/**
 * Lists one menu item's modifier groups, one expandable row per group. Each group's modifier rows
 * are built into the row's content each time a row view is bound.
 */
public class MenuItemDetailAdapter extends BaseAdapter {
    /**
     * Used for every inflate in this adapter, including the per-modifier rows built on each bind.
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * May be null; getCount then reports 0, so the list never asks for an item.
     */
    private List<ModifierGroup> modifierGroups;
    /**
     * Invoked only from rows of modifiers that carry nested groups.
     */
    private OnNextModifierLevel onNextModifierLevel;

    public MenuItemDetailAdapter(Context context, List<ModifierGroup> modifierGroups, OnNextModifierLevel onNextModifierLevel) {
        this.context = context;
        this.modifierGroups = modifierGroups;
        this.onNextModifierLevel = onNextModifierLevel;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than throwing.
        return modifierGroups != null ? modifierGroups.size() : 0;
    }

    @Override
    public ModifierGroup getItem(int position) {
        // No bounds or null check; the list only asks for positions below getCount.
        return modifierGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Modifier rows are built in this branch, and rebuilt for the group now shown when a
        // convertView is reused. The header name is bound below.
        if (convertView == null) {
            // Inflated against the parent without attaching, so the list view's layout params
            // apply to the row.
            convertView = inflater.inflate(R.layout.modifier_group_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.row = (ExpandableLayoutItem) convertView.findViewById(R.id.row);
            ModifierGroup mg = getItem(position);
            LinearLayout l = (LinearLayout) viewHolder.row.getContentLayout().findViewById(R.id.modifier_group_list_content);
            // Build time of the modifier views is measured in milliseconds and printed to standard
            // output together with the group name.
            long start = System.currentTimeMillis();
            getModifierView(mg, l);
            long stop = System.currentTimeMillis();
            long time = stop - start;
            System.out.println("OPER getModifiersGroup " + mg.getName() + " " + time);
            // The holder is stored as the tag so a reused view can get its row back without a
            // lookup.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            LinearLayout l = (LinearLayout) viewHolder.row.getContentLayout().findViewById(R.id.modifier_group_list_content);
            // Old children must be cleared first, because getModifierView only appends; without
            // this a reused row would show the previous group's modifiers above the new ones.
            l.removeAllViews();
            getModifierView(getItem(position), l);
        }
        // Runs for both new and reused views, so the header always matches the current position.
        ModifierGroup group = getItem(position);
        if (group != null) {
            TextView headerTextView = (TextView) viewHolder.row.findViewById(R.id.modifier_group_name);
            headerTextView.setText(group.getName());
        }

        return convertView;
    }

    /**
     * Works by side effect on layout; the returned value is not used by getView.
     */
    private View getModifierView(final ModifierGroup modifierGroup, LinearLayout layout) {
        // Types are matched as exact strings. For a type matching none of the branches, only
        // modifiers with nested groups get a row and the rest are skipped.
        String type = modifierGroup.getType();
        LinearRadioGroup radioGroup = null;
        // Radio and select groups are drawn the same way, and their container goes in before any
        // modifier row.
        if ("radio".equals(type) || "select".equals(type)) {
            radioGroup = new LinearRadioGroup(context);
            radioGroup.setOrientation(LinearLayout.VERTICAL);
            layout.addView(radioGroup);
        }
        for (final Modifier modifier : modifierGroup.getModifiers()) {
            // This test runs before the type test, so a modifier with sub-groups always shows as a
            // next-level row added straight to layout, outside the radio container. Example: a
            // radio group with A (no sub-groups) then B (sub-groups) gives the radio container
            // holding A, followed by B's row below it.
            if (modifier.getModifierGroups() != null && !modifier.getModifierGroups().isEmpty()) {
                // Inflated with no root, so the XML root's layout params are not applied.
                View view = inflater.inflate(R.layout.modifier_list_next_item, null);
                TextView modifierName = (TextView) view.findViewById(R.id.modifier_name);
                modifierName.setText(modifier.getName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Captures the final parameters so the tap reports the exact group and
                        // modifier this row was built for.
                        onNextModifierLevel.onNextModifierLevel(modifierGroup, modifier);
                    }
                });
                layout.addView(view);
                continue;
            }

            if ("radio".equals(type) || "select".equals(type)) {
                View view = inflater.inflate(R.layout.modifier_list_radio_item, null);
                TextView name = (TextView) view.findViewById(R.id.modifier_name);
                TextView price = (TextView) view.findViewById(R.id.modifier_price);
                RadioButton radio = (RadioButton) view.findViewById(R.id.modifier_radio);
                name.setText(modifier.getName());
                // A price of zero leaves the price text at the layout's default. A non-zero price
                // is shown with a "$" prefix by plain string concatenation, with no currency
                // formatting.
                if (modifier.getMainPrice() != 0) {
                    price.setText("$" + modifier.getMainPrice());
                }
                // The modifier id is kept on the radio button so a checked button can be mapped
                // back to its modifier.
                radio.setTag(modifier.getId());
                // Radio rows go into the shared radio container, not into layout.
                radioGroup.addView(view);
            } else if ("checkbox".equals(type)) {
                View view = inflater.inflate(R.layout.modifier_list_checkbox_item, null);
                TextView name = (TextView) view.findViewById(R.id.modifier_name);
                TextView price = (TextView) view.findViewById(R.id.modifier_price);
                name.setText(modifier.getName());
                if (modifier.getMainPrice() != 0) {
                    price.setText("$" + modifier.getMainPrice());
                }
                layout.addView(view);
            } else if ("quantity".equals(type)) {
                View view = inflater.inflate(R.layout.modifier_list_quantity_item, null);
                TextView name = (TextView) view.findViewById(R.id.modifier_name);
                TextView price = (TextView) view.findViewById(R.id.modifier_price);
                TextView quantity = (TextView) view.findViewById(R.id.modifier_quantity);
                ImageButton modifierDecrease = (ImageButton) view.findViewById(R.id.modifier_decrease);
                ImageButton modifierIncrease = (ImageButton) view.findViewById(R.id.modifier_increase);
                // The decrease listener reads the count from the quantity text, and the increase
                // listener also gets the decrease button so it can re-enable it.
                modifierDecrease.setOnClickListener(new ModifierDecreaseListener(quantity));
                modifierIncrease.setOnClickListener(new ModifierIncreaseListener(quantity, modifierDecrease));
                name.setText(modifier.getName());
                if (modifier.getMainPrice() != 0) {
                    price.setText("$" + modifier.getMainPrice());
                }
                layout.addView(view);
            } else if ("half_topping".equals(type)) {
                View view = inflater.inflate(R.layout.modifier_list_half_toping_item, null);
                TextView name = (TextView) view.findViewById(R.id.modifier_name);
                TextView leftPrice = (TextView) view.findViewById(R.id.left_side_price);
                TextView rightPrice = (TextView) view.findViewById(R.id.right_side_price);
                TextView wholePrice = (TextView) view.findViewById(R.id.whole_side_price);
                name.setText(modifier.getName());
                if (modifier.getLeftPrice() != 0) {
                    leftPrice.setText("$" + modifier.getLeftPrice());
                }
                if (modifier.getRightPrice() != 0) {
                    rightPrice.setText("$" + modifier.getRightPrice());
                }
                if (modifier.getWholePrice() != 0) {
                    wholePrice.setText("$" + modifier.getWholePrice());
                }
                layout.addView(view);
            }
        }

        return null;
    }

    /**
     * Implemented by the screen that owns this adapter, to open the nested modifier groups of the
     * tapped modifier.
     */
    public interface OnNextModifierLevel {
        void onNextModifierLevel(ModifierGroup modifierGroup, Modifier modifier);
    }

    /**
     * Holds only the row, because the modifier views inside it are rebuilt on every bind.
     */
    private static class ViewHolder {
        private ExpandableLayoutItem row;
    }

    /**
     * Adds one to the number in the quantity text on each click.
     */
    private class ModifierIncreaseListener implements View.OnClickListener {
        private TextView quantityTextView;
        private ImageButton decreaseButton;

        public ModifierIncreaseListener(TextView quantityTextView, ImageButton decreaseButton) {
            this.quantityTextView = quantityTextView;
            this.decreaseButton = decreaseButton;
        }

        @Override
        public void onClick(View v) {
            // The text must parse as an int, or Integer.parseInt throws NumberFormatException.
            int quantity = Integer.parseInt(quantityTextView.getText().toString());
            quantityTextView.setText(Integer.toString(++quantity));
            // Only the step from 0 to 1 re-enables decrease. Example: "0" becomes "1" and decrease
            // turns on; "3" becomes "4" with no change to the button.
            if (quantity == 1) {
                decreaseButton.setEnabled(true);
            }
        }
    }

    /**
     * Subtracts one from the number in the quantity text, never going below zero.
     */
    private class ModifierDecreaseListener implements View.OnClickListener {
        private TextView quantityTextView;

        public ModifierDecreaseListener(TextView quantityTextView) {
            this.quantityTextView = quantityTextView;
        }

        @Override
        public void onClick(View v) {
            // The clicked view is cast to ImageButton, so this listener must only be set on an
            // ImageButton.
            ImageButton button = (ImageButton) v;
            int quantity = Integer.parseInt(quantityTextView.getText().toString());
            // At zero a click changes nothing. Example: "1" becomes "0" and the button is
            // disabled, so the count cannot go negative.
            if (quantity > 0) {
                quantityTextView.setText(Integer.toString(--quantity));
                if (quantity == 0) {
                    button.setEnabled(false);
                }

            }
        }
    }
}
