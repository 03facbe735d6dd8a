/*
 * Shows a customer's saved addresses in a RecyclerView and, once an OnNewAddressListener is set,
 * adds one extra row after them for adding a new address. getItemCount and getItemViewType both
 * test that listener, so the extra row exists only while it is non-null and always sits at index
 * addressList.size(). onCreateViewHolder inflates a layout and holder for each row type, and
 * onBindViewHolder fills only address rows, since the add row has no data to show.
 */
package com.ixtevex.oper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevex.oper.R;
import com.ixtevex.oper.adapter.viewholder.AddAddressViewHolder;
import com.ixtevex.oper.adapter.viewholder.AddressViewHolder;
import com.ixtevex.oper.domain.Address;
import com.ixtevex.oper.listener.OnAddressListener;
import com.ixtevex.oper.listener.OnNewAddressListener;
import com.ixtevex.oper.util.StringUtils;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ADDRESS_TYPE = 0;
    private static final int ADD_ADDRESS_TYPE = 1;

    private LayoutInflater mInflater;
    private List<Address> addressList;
    private OnAddressListener onAddressListener;
    private OnNewAddressListener onNewAddressListener;

    public AddressAdapter(Context context, List<Address> addressList, OnAddressListener onAddressListener) {
        this.addressList = addressList;
        this.mInflater = LayoutInflater.from(context);
        this.onAddressListener = onAddressListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case ADDRESS_TYPE:
                view = mInflater.inflate(R.layout.address_item, parent, false);
                viewHolder = new AddressViewHolder(view, onAddressListener);
                break;
            case ADD_ADDRESS_TYPE:
                view = mInflater.inflate(R.layout.add_address_item, parent, false);
                // The add row's holder takes the listener as it is at creation time, so set it
                // before the list first lays out.
                viewHolder = new AddAddressViewHolder(view, onNewAddressListener);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ADDRESS_TYPE:
                Address address = addressList.get(position);
                // Joins the street parts with a space and skips empty ones, e.g. "12 Main" and
                // "Apt 4" give "12 Main Apt 4", and "12 Main" alone gives "12 Main " with a
                // trailing space.
                StringBuilder addressFirstLine = new StringBuilder();
                if (!StringUtils.isEmpty(address.getStreet0())) {
                    addressFirstLine.append(address.getStreet0()).append(" ");
                }
                if (!StringUtils.isEmpty(address.getStreet1())) {
                    addressFirstLine.append(address.getStreet1());
                }
                AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
                addressViewHolder.setAddressFirstLine(addressFirstLine.toString());
                addressViewHolder.setAddressSecondLine(address.getCity() + ", " + address.getState() + " " + address.getZipCode());
                addressViewHolder.setAddressId(address.getId());
                addressViewHolder.setDefaultAddress(address.getDefaultAddress());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three addresses and a listener set, positions 0 to 2 are addresses and position 3
        // is the add row; without a listener every position is an address.
        return (onNewAddressListener != null && position == addressList.size()) ? ADD_ADDRESS_TYPE : ADDRESS_TYPE;
    }

    @Override
    public int getItemCount() {
        // One more than the list size only when the add row is enabled, matching getItemViewType.
        return onNewAddressListener != null ? addressList.size() + 1 : addressList.size();
    }

    /**
     * Changing this does not notify the adapter, so the count and row types only update on the
     * next refresh.
     */
    public void setOnNewAddressListener(OnNewAddressListener onNewAddressListener) {
        this.onNewAddressListener = onNewAddressListener;
    }
}
