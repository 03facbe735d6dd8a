/*
 * Lists a Price's modifier groups as expandable rows, filling each row's content area with one
 * view per modifier, built by hand from the group's type string. A modifier that has nested groups
 * becomes a "next" row, and a click on it is passed to the OnNextModifierLevel callback. Radio or
 * select modifiers are put into one LinearRadioGroup per group, while checkbox, quantity and
 * half-topping views go straight into the content layout. A quantity is kept only in its TextView,
 * and the increase and decrease listeners change it. The adapter keeps no selection state of its
 * own.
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
import com.ixtevex.oper.domain.Price;
import com.ixtevex.oper.widget.ExpandableLayoutItem;
import com.ixtevex.oper.widget.LinearRadioGroup;

public class MenuItemAdapter extends BaseAdapter {

    private Price price;
    private Context context;
    private LayoutInflater inflater;
    private OnNextModifierLevel onNextModifierLevel;

    public MenuItemAdapter(Context context, Price price, OnNextModifierLevel onNextModifierLevel) {
        this.price = price;
        this.context = context;
        this.onNextModifierLevel = onNextModifierLevel;
        inflater = (LayoutInflater.from(context));
    }

    @Override
    public int getCount() {
        // A price with no groups list shows an empty list rather than failing.
        return price.getModifierGroups() != null ? price.getModifierGroups().size() : 0;
    }

    @Override
    public ModifierGroup getItem(int position) {
        return price.getModifierGroups().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Get view for row item
        ViewHolder holder;

        // In case the view does not exist, create a new view.
        if (view == null) {
            view = inflater.inflate(R.layout.modifier_group_list_item, viewGroup, false);
            holder = new ViewHolder();
            holder.row = (ExpandableLayoutItem) view.findViewById(R.id.row);
            // Modifier rows are added when a row view is first inflated. A recycled view has its
            // rows rebuilt for the group it now shows, and its header text is set below.
            final ModifierGroup mg = getItem(position);
            LinearLayout l = (LinearLayout) holder.row.getContentLayout().findViewById(R.id.modifier_group_list_content);
            long start = System.currentTimeMillis();
            getModifierView(mg, l);
            long stop = System.currentTimeMillis();
            long time = stop-start;
            System.out.println("OPER getModifiersGroup " + mg.getName() + " " + time );
            view.setTag(holder);
        } else {
            holder = (MenuItemAdapter.ViewHolder) view.getTag();
            // Views left from the group this row showed before are removed before the current
            // group's views are built, so two groups' modifiers are never mixed in one row.
            LinearLayout l = (LinearLayout) holder.row.getContentLayout().findViewById(R.id.modifier_group_list_content);
            l.removeAllViews();
            getModifierView(getItem(position), l);
        }

        // Configure the view.
        final ModifierGroup group = getItem(position);
        if (group != null) {
            TextView headerTextView = (TextView) holder.row.findViewById(R.id.modifier_group_name);
            headerTextView.setText(group.getName());
        }

        return view;
    }

    private View getModifierView(final ModifierGroup modifierGroup, LinearLayout layout) {
        // Types are compared as exact strings; "radio" and "select" build the same view, and any
        // other type adds nothing for modifiers without nested groups.
        String type = modifierGroup.getType();
        LinearRadioGroup radioGroup = null;
        if ("radio".equals(type) || "select".equals(type)) {
            radioGroup = new LinearRadioGroup(context);
            radioGroup.setOrientation(LinearLayout.VERTICAL);
            // The radio group is added to the layout before any modifier view, so all radio rows
            // appear above the group's "next" rows, whatever the modifier order.
            layout.addView(radioGroup);
        }

        for (final Modifier modifier : modifierGroup.getModifiers()) {
            // Nested groups take priority over the group type, so such a modifier always becomes a
            // navigation row, never a radio or checkbox row.
            if (modifier.getModifierGroups() != null && !modifier.getModifierGroups().isEmpty()) {
                View v = inflater.inflate(R.layout.modifier_list_next_item, null);
                TextView modifierName = (TextView) v.findViewById(R.id.modifier_name);
                modifierName.setText(modifier.getName());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNextModifierLevel.onNextModifierLevel(modifierGroup, modifier);
                    }
                });
                layout.addView(v);
            } else if ("radio".equals(type) || "select".equals(type)) {
                View v = inflater.inflate(R.layout.modifier_list_radio_item, null);
                TextView name = (TextView) v.findViewById(R.id.modifier_name);
                TextView price = (TextView) v.findViewById(R.id.modifier_price);
                RadioButton radio = (RadioButton) v.findViewById(R.id.modifier_radio);
                name.setText(modifier.getName());
                if (modifier.getMainPrice() != 0f) {
                    // Plain concatenation prints the float as it is, so 2.5f shows "$2.5"; a zero
                    // price leaves the text as inflated.
                    price.setText("$" + modifier.getMainPrice());
                }
                // Each radio button carries its modifier id as a boxed Integer, so a checked
                // button can be mapped back to its modifier.
                radio.setTag(Integer.valueOf(modifier.getId()));
                // Radio rows go into the shared radio group, not straight into the layout.
                radioGroup.addView(v);
            } else if ("checkbox".equals(type)) {
                View v = inflater.inflate(R.layout.modifier_list_checkbox_item, null);
                TextView name = (TextView) v.findViewById(R.id.modifier_name);
                TextView price = (TextView) v.findViewById(R.id.modifier_price);
                name.setText(modifier.getName());
                if (modifier.getMainPrice() != 0f) {
                    price.setText("$" + modifier.getMainPrice());
                }
                layout.addView(v);
            } else if ("quantity".equals(type)) {
                View v = inflater.inflate(R.layout.modifier_list_quantity_item, null);
                TextView name = (TextView) v.findViewById(R.id.modifier_name);
                TextView price = (TextView) v.findViewById(R.id.modifier_price);
                TextView quantity = (TextView) v.findViewById(R.id.modifier_quantity);
                ImageButton modifierDecrease = (ImageButton) v.findViewById(R.id.modifier_decrease);
                ImageButton modifierIncrease = (ImageButton) v.findViewById(R.id.modifier_increase);
                modifierDecrease.setOnClickListener(new ModifierDecreaseListener(quantity));
                // The increase listener also holds the decrease button, so it can re-enable that
                // button when the count rises from 0.
                modifierIncrease.setOnClickListener(new ModifierIncreaseListener(quantity, modifierDecrease));
                name.setText(modifier.getName());
                if (modifier.getMainPrice() != 0f) {
                    price.setText("$" + modifier.getMainPrice());
                }
                layout.addView(v);
            } else if ("half_topping".equals(type)) {
                View v = inflater.inflate(R.layout.modifier_list_half_toping_item, null);
                TextView name = (TextView) v.findViewById(R.id.modifier_name);
                TextView leftPrice = (TextView) v.findViewById(R.id.left_side_price);
                TextView rightPrice = (TextView) v.findViewById(R.id.right_side_price);
                TextView wholePrice = (TextView) v.findViewById(R.id.whole_side_price);
                name.setText(modifier.getName());
                if (modifier.getLeftPrice() != 0f) {
                    leftPrice.setText("$" + modifier.getLeftPrice());
                }
                if (modifier.getRightPrice() != 0f) {
                    rightPrice.setText("$" + modifier.getRightPrice());
                }
                if (modifier.getWholePrice() != 0f) {
                    wholePrice.setText("$" + modifier.getWholePrice());
                }
                layout.addView(v);
            }
        }
        // Always returns null; the method's work is done by adding views to the layout it is
        // given.
        return null;
    }

    private static class ViewHolder {
        private ExpandableLayoutItem row;
    }

    public interface OnNextModifierLevel {
        void onNextModifierLevel(ModifierGroup modifierGroup, Modifier modifier);
    }

    /**
     * Reads the count from the TextView, adds one and writes it back. If the text is not an
     * integer, parseInt throws NumberFormatException.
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
            int quantity = Integer.parseInt(quantityTextView.getText().toString());
            quantity++;
            quantityTextView.setText(Integer.toString(quantity));
            // A count that has just reached 1 came from 0, where decreasing had been disabled, so
            // decreasing is enabled again.
            if (quantity == 1) {
                decreaseButton.setEnabled(true);
            }
        }
    }

    /**
     * Lowers the count shown in the TextView and never lets it go below 0. The clicked view is the
     * decrease button itself, so it can disable itself.
     */
    private class ModifierDecreaseListener implements View.OnClickListener {

        private TextView quantityTextView;

        public ModifierDecreaseListener(TextView quantityTextView) {
            this.quantityTextView = quantityTextView;
        }

        @Override
        public void onClick(View v) {
            ImageButton button = (ImageButton) v;
            int quantity = Integer.parseInt(quantityTextView.getText().toString());
            if (quantity > 0) {
                quantity--;
                quantityTextView.setText(Integer.toString(quantity));
                // At 0 the button is disabled; the increase listener turns it back on.
                if (quantity == 0) {
                    button.setEnabled(false);
                }
            }
        }
    }

}
