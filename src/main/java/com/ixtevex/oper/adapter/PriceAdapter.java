/*
 * Shows each price option of one menu item as a row holding the size name and the amount. The list
 * is read from the MenuItem on every call rather than copied. Each bound row also carries its
 * Price object as a keyed tag, separate from the ViewHolder tag, so code handling the row can read
 * the price back from the view.
 */
package com.ixtevex.oper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import android.graphics.Color;
import com.ixtevex.oper.R;
import com.ixtevex.oper.domain.MenuItem;
import com.ixtevex.oper.domain.Price;

public class PriceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private MenuItem menuItem;


    public PriceAdapter(Context context, MenuItem menuItem) {
        this.menuItem = menuItem;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // getPrices must not return null, or this throws.
        return menuItem.getPrices().size();
    }

    @Override
    public Price getItem(int position) {
        return menuItem.getPrices().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.price_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.price_name);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Price price = getItem(position);
        if (price != null) {
            viewHolder.name.setText(price.getSize());
            // The amount gets a "$" prefix by plain concatenation, with no currency formatting.
            viewHolder.price.setText("$" + price.getPrice());
        }
        // Resetting the background on each bind keeps a reused view from keeping whatever color it
        // had before.
        convertView.setBackgroundColor(Color.TRANSPARENT);
        // Keyed by a resource id, so this tag does not replace the ViewHolder stored with
        // setTag(Object).
        convertView.setTag(R.string.price_item, price);

        return convertView;
    }

    private static class ViewHolder {
        private TextView name;
        private TextView price;
    }
}
