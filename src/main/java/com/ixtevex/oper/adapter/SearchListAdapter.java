/*
 * Supplies restaurant rows to a list widget through BaseAdapter. getView inflates a row only when
 * no recycled view is offered, caches the row's child views in a ViewHolder kept as the view tag,
 * and shades even rows. It then fills in name, street, address and distance. Restaurants that
 * count as closed are dimmed and show a lock icon. Open or closed is judged against one set of
 * hours, pickup, delivery or dine-in, chosen by the order type fixed in the constructor and
 * checked through RestaurantUtils.
 */
package com.ixtevex.oper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtevex.oper.R;
import com.ixtevex.oper.domain.OrderType;
import com.ixtevex.oper.domain.Restaurant;
import com.ixtevex.oper.util.RestaurantUtils;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {

    /**
     * Text alpha for restaurants closed under the chosen order type: half transparent.
     * OPENED_RESTAURANT_ALPHA restores full opacity when a recycled row shows an open one.
     */
    private static final float CLOSED_RESTAURANT_ALPHA = 0.5f;
    private static final float OPENED_RESTAURANT_ALPHA = 1f;

    private Context mContext;
    private List<Restaurant> restaurantList = null;

    private LayoutInflater inflater;

    private RestaurantUtils restaurantUtils;
    private OrderType orderType;

    public SearchListAdapter(Context context, List<Restaurant> restaurantList, OrderType orderType) {
        this.mContext = context;
        this.restaurantList = restaurantList;
        this.inflater = LayoutInflater.from(mContext);
        restaurantUtils = new RestaurantUtils();
        this.orderType = orderType;
    }

    @Override
    public int getCount() {
        return restaurantList.size();
    }

    @Override
    public Restaurant getItem(int position) {
        return restaurantList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever its place in the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Child views are looked up only on a fresh inflation. A recycled row brings back its
        // cached holder through the tag set below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.restaurant_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.restaurant_name);
            viewHolder.street = (TextView) convertView.findViewById(R.id.restaurant_street);
            viewHolder.address = (TextView) convertView.findViewById(R.id.restaurant_address);
            viewHolder.distance = (TextView) convertView.findViewById(R.id.distance);
            viewHolder.lockImage = (ImageView) convertView.findViewById(R.id.restaurant_lock);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Even positions get the translucent black drawable and odd ones an explicit transparent
        // color. Both branches set a background because a recycled row may still carry the other
        // one.
        if(position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.transparent33_black);
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }

        Restaurant restaurant = getItem(position);
        // The text and alpha updates run only for a non-null restaurant.
        if(restaurant != null) {
            viewHolder.name.setText(restaurant.getName());
            viewHolder.street.setText(restaurant.getStreet());
            viewHolder.address.setText(restaurant.getAddress());

            // A zero distance hides the label. Otherwise it shows one decimal, so 3.14 becomes
            // "3.1 mi". The else branch also sets VISIBLE again because a recycled row may have
            // been hidden.
            if(restaurant.getDistance() == 0) {
                viewHolder.distance.setVisibility(View.GONE);
            } else {
                viewHolder.distance.setText(String.format("%.1f mi", restaurant.getDistance()));
                viewHolder.distance.setVisibility(View.VISIBLE);
            }

            // Each branch sets every alpha and the lock's visibility, so a recycled row never
            // keeps the previous restaurant's open or closed look. INVISIBLE keeps the lock's
            // space, so the row layout does not shift.
            if(isOpened(restaurant)) {
                viewHolder.name.setAlpha(OPENED_RESTAURANT_ALPHA);
                viewHolder.street.setAlpha(OPENED_RESTAURANT_ALPHA);
                viewHolder.address.setAlpha(OPENED_RESTAURANT_ALPHA);
                viewHolder.distance.setAlpha(OPENED_RESTAURANT_ALPHA);
                viewHolder.lockImage.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.name.setAlpha(CLOSED_RESTAURANT_ALPHA);
                viewHolder.street.setAlpha(CLOSED_RESTAURANT_ALPHA);
                viewHolder.address.setAlpha(CLOSED_RESTAURANT_ALPHA);
                viewHolder.distance.setAlpha(CLOSED_RESTAURANT_ALPHA);
                viewHolder.lockImage.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Checks the hours that match orderType. If the order type is not one of the three cases, the
     * result stays false and the row is drawn as closed.
     */
    private boolean isOpened(Restaurant restaurant) {
        boolean isOpened = false;
        switch (orderType) {
            case TAKEOUT:
                isOpened = restaurantUtils.isOpened(restaurant.getPickupHours());
                break;
            case DELIVERY:
                isOpened = restaurantUtils.isOpened(restaurant.getDeliveryHours());
                break;
            case DINE_IN:
                isOpened = restaurantUtils.isOpened(restaurant.getDineinHours());
                break;
        }
        return isOpened;
    }

    /**
     * Per-row cache of child views, stored as the row's tag so findViewById runs once per inflated
     * row.
     */
    private static class ViewHolder {
        private TextView name;
        private TextView street;
        private TextView address;
        private TextView distance;
        private ImageView lockImage;
    }
}
