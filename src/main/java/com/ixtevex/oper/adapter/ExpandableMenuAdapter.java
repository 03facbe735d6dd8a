/*
 * Shows a restaurant menu as an expandable list in which each category is a parent row and its
 * menu items are the child rows beneath it. The ExpandableRecyclerAdapter base class decides
 * whether a row is a parent or a child and passes the matching object to the bind methods.
 * Category rows show only the category name. Item rows get the MenuItem itself, its name and
 * description, and a single price string from getPrice. Item holders also get the
 * OnMenuItemSelected callback when they are created.
 */
package com.ixtevex.oper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentObject;
import com.ixtevex.oper.R;
import com.ixtevex.oper.adapter.viewholder.CategoryViewHolder;
import com.ixtevex.oper.adapter.viewholder.MenuViewHolder;
import com.ixtevex.oper.domain.CategorySection;
import com.ixtevex.oper.domain.MenuItem;
import com.ixtevex.oper.domain.Price;
import com.ixtevex.oper.fragment.RestaurantMenuFragment;

import java.util.List;
import java.util.Locale;

public class ExpandableMenuAdapter extends ExpandableRecyclerAdapter<CategoryViewHolder, MenuViewHolder> {

    private List<ParentObject> categorySections;
    private LayoutInflater mInflater;
    private RestaurantMenuFragment.OnMenuItemSelected onMenuItemSelected;

    public ExpandableMenuAdapter(Context context, List<ParentObject> categorySections, RestaurantMenuFragment.OnMenuItemSelected onMenuItemSelected) {
        super(context, categorySections, -1 , 100);
        mInflater = LayoutInflater.from(context);
        this.categorySections = categorySections;
        this.onMenuItemSelected = onMenuItemSelected;
    }

    @Override
    public CategoryViewHolder onCreateParentViewHolder(ViewGroup viewGroup) {
        View view = mInflater.inflate(R.layout.category_item, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public MenuViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        View view = mInflater.inflate(R.layout.menu_item, viewGroup, false);
        return new MenuViewHolder(view, onMenuItemSelected);
    }

    @Override
    public void onBindParentViewHolder(CategoryViewHolder categoryViewHolder, int position, Object item) {
        // Parent rows always carry the CategorySection objects from the list given to the
        // constructor, so this cast holds.
        CategorySection categorySection = (CategorySection) item;
        categoryViewHolder.setCategoryName(categorySection.getCategory().getName());
    }

    @Override
    public void onBindChildViewHolder(MenuViewHolder menuViewHolder, int position, Object item) {
        MenuItem menuItem = (MenuItem) item;
        menuViewHolder.setMenuItem(menuItem);
        menuViewHolder.setName(menuItem.getName());
        menuViewHolder.setPrice(getPrice(menuItem));
        menuViewHolder.setDescription(menuItem.getDescription());
    }

    /**
     * Returns "" when the item has no price list; otherwise it returns the lowest price formatted
     * with two decimals.
     */
    private String getPrice(MenuItem menuItem) {
        String s = "";
        if (menuItem.getPrices() != null) {
            float price;
            if (menuItem.getPrices().size() == 1) {
                price = menuItem.getPrices().get(0).getPrice();
            } else {
                // For several prices the lowest wins: 5.00 and 3.25 give "$3.25". An empty list
                // never lowers the start value, so it is reset to 0 and shows "$0.00".
                price = Float.MAX_VALUE;
                for (Price p : menuItem.getPrices()) {
                    if (p.getPrice() < price) {
                        price = p.getPrice();
                    }
                }
                if (price == Float.MAX_VALUE) {
                    price = 0;
                }
            }
            // Locale.US keeps the decimal point as "." on every device.
            s = String.format(Locale.US, "$%.2f", price);
        }
        return s;
    }
}
