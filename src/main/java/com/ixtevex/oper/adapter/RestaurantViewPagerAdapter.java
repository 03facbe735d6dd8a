/*
 * Builds the four pages of a restaurant screen once in the constructor, in the order menu, map
 * location, hours and coupons, with titles from string resources in the same order. The map page
 * is a SupportMapFragment whose camera starts on the restaurant's coordinates. A callback kept in
 * a field adds a titled marker when the map is ready, and instantiateItem attaches that same
 * callback when the pager returns a different fragment for page 1.
 */
package com.ixtevex.oper.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixtevex.oper.R;
import com.ixtevex.oper.domain.Restaurant;
import com.ixtevex.oper.fragment.RestaurantCouponsFragment;
import com.ixtevex.oper.fragment.RestaurantHoursFragment;
import com.ixtevex.oper.fragment.RestaurantMenuFragment;

public class RestaurantViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Sets the fragments array size, and getCount returns the array length.
     */
    private static final int PAGE_COUNT = 4;

    private Context context;
    private Fragment[] fragments;
    private String[] tabTitles;
    private OnMapReadyCallback onMapReadyCallback;
    /**
     * Initial camera settings: zoom level 16, a 30 degree tilt and bearing 0 (north up). Rotate
     * and tilt gestures are turned off below, so only the zoom can change.
     */
    private int CAMERA_ZOOM = 16;
    private int CAMERA_TILT = 30;
    private float CAMERA_BEARING = 0;

    public RestaurantViewPagerAdapter(FragmentManager fm, Context context, final Restaurant restaurant) {
        super(fm);
        this.context = context;
        fragments = new Fragment[PAGE_COUNT];
        fragments[0] = RestaurantMenuFragment.newInstance(context, restaurant.getId());
        // The map must stay at index 1, because instantiateItem checks position 1 and casts that
        // page to SupportMapFragment.
        fragments[1] = getMapFragment(restaurant);
        fragments[2] = RestaurantHoursFragment.newInstance(context, restaurant.getId());
        fragments[3] = RestaurantCouponsFragment.newInstance(context, restaurant.getId());
        // Titles are index-aligned with fragments.
        tabTitles = new String[]{context.getString(R.string.menu), context.getString(R.string.location), context.getString(R.string.hours), context.getString(R.string.coupons)};
    }

    private Fragment getMapFragment(final Restaurant restaurant) {
        GoogleMapOptions options = new GoogleMapOptions();
        options.mapType(GoogleMap.MAP_TYPE_NORMAL)
                .compassEnabled(false)
                .rotateGesturesEnabled(false)
                .tiltGesturesEnabled(false)
                .camera(new CameraPosition(getPosition(restaurant), CAMERA_ZOOM, CAMERA_TILT, CAMERA_BEARING));
        SupportMapFragment supportMapFragment = SupportMapFragment.newInstance(options);
        // Kept in a field so instantiateItem can attach the same marker-adding callback to a
        // restored map fragment. It captures the restaurant for both the marker's position and its
        // title.
        onMapReadyCallback = new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.addMarker(new MarkerOptions().position(getPosition(restaurant)).title(restaurant.getName()));
            }
        };
        supportMapFragment.getMapAsync(onMapReadyCallback);
        return supportMapFragment;
    }

    /**
     * After the activity is recreated the pager hands back the map fragment it restored, not the
     * one built here, so that one gets the marker callback too.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // Compares by identity: only a fragment other than the one built in the constructor needs
        // the callback attached again.
        if (position == 1 && item != fragments[1]) {
            ((SupportMapFragment) item).getMapAsync(onMapReadyCallback);
        }
        return item;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    private LatLng getPosition(Restaurant restaurant) {
        // Builds the map coordinate from the restaurant's stored latitude and longitude, used for
        // both the camera and the marker.
        return new LatLng(restaurant.getLatitude(), restaurant.getLongtitude());
    }
}
