/*
 * Binds one menu item row inside an expandable list: the setters fill the name, price and
 * description text, and setMenuItem records the item and shows or hides the row's separator. The
 * item recorded by setMenuItem is what the row's click listener hands to the fragment's
 * OnMenuItemSelected callback, so the adapter needs to call setMenuItem on each bind for a tap to
 * report the right item.
 */
package com.ixtevex.oper.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.ixtevex.oper.R;
import com.ixtevex.oper.domain.MenuItem;
import com.ixtevex.oper.fragment.RestaurantMenuFragment;
import com.ixtevex.oper.util.StringUtils;

public class MenuViewHolder extends ChildViewHolder {

    /**
     * Read when the row is tapped, not captured at construction, so a recycled holder reports
     * whichever item was bound last; it stays null until the first setMenuItem call.
     */
    private MenuItem menuItem;

    private TextView nameTextView;
    private TextView priceTextView;
    private TextView descriptionTextView;
    private View separatorView;

    public MenuViewHolder(View view, final RestaurantMenuFragment.OnMenuItemSelected onMenuItemSelected) {
        super(view);

        nameTextView = (TextView) view.findViewById(R.id.item_name);
        priceTextView = (TextView) view.findViewById(R.id.item_price);
        descriptionTextView = (TextView) view.findViewById(R.id.item_desc);
        separatorView = view.findViewById(R.id.separator);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuItemSelected.onMenuItem(menuItem);
            }
        });
    }

    public void setName(String name) {
        nameTextView.setText(name);
    }

    public void setPrice(String price) {
        priceTextView.setText(price);
    }

    public void setDescription(String description) {
        // When StringUtils.isEmpty reports the description empty, the view is set GONE so it takes
        // no layout space; the previous text stays in it but is hidden.
        if (!StringUtils.isEmpty(description)) {
            descriptionTextView.setText(description);
            descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }
    }

    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
        // INVISIBLE rather than GONE keeps the separator's space, so the last row keeps the same
        // height as the others while showing no line beneath it.
        if (menuItem.isLast()) {
            separatorView.setVisibility(View.INVISIBLE);
        } else {
            separatorView.setVisibility(View.VISIBLE);
        }
    }
}
