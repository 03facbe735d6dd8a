/*
 * Flattens a Menu's categories into one list of MenuItems for a sticky-header list, and gives each
 * category its own header. Every position lookup walks the categories and sums their item counts,
 * so position p belongs to the first category whose running total is greater than p. Item rows
 * show the name, the lowest price and an optional description. Headers reuse the same row layout,
 * showing only the category name on a light gray background.
 */
package com.ixtevex.oper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtevex.oper.R;
import com.ixtevex.oper.domain.Category;
import com.ixtevex.oper.domain.Menu;
import com.ixtevex.oper.domain.MenuItem;
import com.ixtevex.oper.domain.Price;
import com.ixtevex.oper.util.StringUtils;

import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MenuAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Menu menu;
    private Context context;
    private LayoutInflater inflater;

    public MenuAdapter(Context context, Menu menu) {
        this.menu = menu;
        this.context = context;
        inflater = (LayoutInflater.from(context));
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        MenuAdapter.ViewHolder holder;
        if (convertView == null) {
            // Headers inflate the same menu_item layout as item rows; the price is blanked and the
            // description hidden so only the category name shows.
            convertView = inflater.inflate(R.layout.menu_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_name);
            holder.price = (TextView) convertView.findViewById(R.id.item_price);
            holder.description = (TextView) convertView.findViewById(R.id.item_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Category category = getCategory(position);
        if (menu != null) {
            holder.name.setText(category.getName());
            holder.price.setText("");
            holder.description.setVisibility(View.GONE);
        }
        convertView.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        int num = 0;
        int count = 0;
        for (Category category : menu.getCategories()) {
            count += category.getItems().size();
            num++;
            if (position < count) {
                break;
            }
        }
        return num;
    }

    /**
     * Returns null when the position is at or beyond the total item count.
     */
    public Category getCategory(int position) {
        int count = 0;
        for (Category category : menu.getCategories()) {
            count += category.getItems().size();
            if (position < count) {
                return category;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Category category : menu.getCategories()) {
            count += category.getItems().size();
        }
        return count;
    }

    @Override
    public MenuItem getItem(int position) {
        int count = 0;
        for (Category category : menu.getCategories()) {
            int size = category.getItems().size();
            count += size;
            if (position < count) {
                // size - count + position is the position minus the items in earlier categories;
                // with sizes 3 and 2, position 4 gives 2 - 5 + 4 = 1, the second item of the
                // second category.
                return category.getItems().get(size - count + position);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Get view for row item
        MenuAdapter.ViewHolder holder;

        // In case the view does not exist, create a new view.
        if (view == null) {
            view = inflater.inflate(R.layout.menu_item, viewGroup, false);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.item_name);
            holder.price = (TextView) view.findViewById(R.id.item_price);
            holder.description = (TextView) view.findViewById(R.id.item_desc);
            view.setTag(holder);
        } else {
            holder = (MenuAdapter.ViewHolder) view.getTag();
        }

        // Configure the view.
        MenuItem menuItem = getItem(position);
        // For an out-of-range position the item is null, and the recycled row keeps its earlier
        // text.
        if (menuItem != null) {
            holder.name.setText(menuItem.getName());
            holder.price.setText(getPrice(menuItem));
            if (!StringUtils.isEmpty(menuItem.getDescription())) {
                holder.description.setText(menuItem.getDescription());
                holder.description.setVisibility(View.VISIBLE);
            } else {
                holder.description.setVisibility(View.GONE);
            }
        }
        view.setBackgroundColor((Color.TRANSPARENT));
        // Stores the item on the row under the menu_item key, separate from the ViewHolder tag, so
        // code holding only the view can get the item back.
        view.setTag(R.string.menu_item, menuItem);

        return view;
    }

    /**
     * A null price list gives an empty string. A single price is shown as it is, and otherwise the
     * lowest is shown, so prices 4.5 and 3 give "$3.00". An empty list leaves Float.MAX_VALUE in
     * place, which is reset to 0 and shown as "$0.00".
     */
    private String getPrice(MenuItem menuItem) {
        String price = "";
        if (menuItem.getPrices() != null) {
            float lowPrice = 0f;
            if (menuItem.getPrices().size() == 1) {
                lowPrice = menuItem.getPrices().get(0).getPrice();
            } else {
                lowPrice = Float.MAX_VALUE;
                for (Price p : menuItem.getPrices()) {
                    if (p.getPrice() < lowPrice) {
                        lowPrice = p.getPrice();
                    }
                }
                if (lowPrice == Float.MAX_VALUE) {
                    lowPrice = 0;
                }
            }
            price = String.format(Locale.US, "$%.2f", lowPrice);
        }
        return price;
    }

    private static class ViewHolder {
        private TextView name;
        private TextView price;
        private TextView description;
    }

}
