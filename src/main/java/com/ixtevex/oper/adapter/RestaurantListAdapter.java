/*
 * Lists restaurants with alternating row shading, showing name, street, address and distance. A
 * restaurant that is not open for the chosen order type is dimmed and shows a lock icon. The open
 * state is worked out on every bind by RestaurantUtils, from the pickup hours for takeout or the
 * delivery hours for delivery; any other order type counts as closed.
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

public class RestaurantListAdapter extends BaseAdapter {
    /**
     * Text alpha for closed restaurants, half opacity; open ones use full opacity.
     */
    private static final float CLOSED_RESTAURANT_ALPHA = 0.5f;
    private static final float OPENED_RESTAURANT_ALPHA = 1f;


    private Context mContext;
    /**
     * Must be non-null, since getCount reads its size directly.
     */
    private List<Restaurant> restaurantList = null;
    private LayoutInflater inflater;
    /**
     * Chooses which hours decide the open state; it is fixed for the life of the adapter.
     */
    private OrderType orderType;
    private RestaurantUtils restaurantUtils;


    public RestaurantListAdapter(Context context, List<Restaurant> restaurantList, OrderType orderType) {
        mContext = context;
        this.restaurantList = restaurantList;
        inflater = LayoutInflater.from(mContext);
        this.orderType = orderType;
        this.restaurantUtils = new RestaurantUtils();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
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
        // Even positions (0, 2, 4...) get the shaded drawable and odd ones are transparent. Both
        // branches set a background so a reused view is always repainted.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.transparent33_black);
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        Restaurant restaurant = getItem(position);
        if (restaurant != null) {
            viewHolder.name.setText(restaurant.getName());
            viewHolder.street.setText(restaurant.getStreet());
            viewHolder.address.setText(restaurant.getAddress());
            // A distance of exactly 0 hides the field. Otherwise it shows with one decimal, for
            // example 2.345 becomes "2.3 mi", and the decimal separator follows the default
            // locale.
            if (restaurant.getDistance() == 0) {
                viewHolder.distance.setVisibility(View.GONE);
            } else {
                viewHolder.distance.setText(String.format("%.1f mi", restaurant.getDistance()));
                viewHolder.distance.setVisibility(View.VISIBLE);
            }

            // Every dimmable view and the lock are set in both branches, so a reused row never
            // keeps the previous restaurant's state.
            if (isOpened(restaurant)) {
                viewHolder.name.setAlpha(OPENED_RESTAURANT_ALPHA);
                viewHolder.street.setAlpha(OPENED_RESTAURANT_ALPHA);
                viewHolder.address.setAlpha(OPENED_RESTAURANT_ALPHA);
                viewHolder.distance.setAlpha(OPENED_RESTAURANT_ALPHA);
                // INVISIBLE rather than GONE keeps the lock's space, so the row layout does not
                // shift between open and closed.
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

    private boolean isOpened(Restaurant restaurant) {
        boolean isOpened;
        // Switching on a null orderType throws NullPointerException.
        switch (orderType) {
            case TAKEOUT:
                isOpened = this.restaurantUtils.isOpened(restaurant.getPickupHours());
                break;
            case DELIVERY:
                isOpened = this.restaurantUtils.isOpened(restaurant.getDeliveryHours());
                break;
            default:
                isOpened = false;

        }
        return isOpened;
    }


    /**
     * Great-circle distance between two latitude/longitude points in degrees, using the haversine
     * formula scaled by the radius below.
     */
    private double distFrom(double lat1, double lng1, double lat2, double lng2) {
        // Earth radius in miles, so the result is in miles.
        double earthRadius = 3958.75;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double sindLat = Math.sin(dLat / 2);
        double sindLng = Math.sin(dLng / 2);
        double a = Math.pow(sindLat, 2) + Math.pow(sindLng, 2)
                * Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double dist = earthRadius * c;
        return dist;
    }


    private static class ViewHolder {
        private ImageView lockImage;
        private TextView name;
        private TextView street;
        private TextView address;
        private TextView distance;
    }

}
