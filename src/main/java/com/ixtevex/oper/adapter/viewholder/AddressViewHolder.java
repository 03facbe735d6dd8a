/*
 * Shows one address as two text lines plus a marker for the default address, and reports taps on
 * the address area by id. The adapter stores the id with setAddressId while binding. The click
 * handler reads that field when the tap happens, so it reports the id from the most recent bind,
 * not one fixed at construction.
 */
package com.ixtevex.oper.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtevex.oper.R;
import com.ixtevex.oper.listener.OnAddressListener;

public class AddressViewHolder extends RecyclerView.ViewHolder {

    private final TextView addressFirstLineTextView;
    private final TextView addressSecondLineTextView;
    private final ImageView defaultAddressView;
    private final View addressLayout;

    /**
     * Stays 0 until setAddressId is called. The click handler reads it at tap time.
     */
    private int addressId;

    public AddressViewHolder(View itemView, final OnAddressListener onAddressListener) {
        super(itemView);
        addressFirstLineTextView = (TextView) itemView.findViewById(R.id.address_first_line);
        addressSecondLineTextView = (TextView) itemView.findViewById(R.id.address_second_line);
        defaultAddressView = (ImageView) itemView.findViewById(R.id.default_address);
        addressLayout = itemView.findViewById(R.id.address_layout);

        // Only the address_layout area reacts to taps, not the whole item view.
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddressListener.onAddressListener(addressId);
            }
        });
    }

    public void setAddressFirstLine(String addressFirstLine) {
        addressFirstLineTextView.setText(addressFirstLine);
    }

    public void setAddressSecondLine(String addressSecondLine) {
        addressSecondLineTextView.setText(addressSecondLine);
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    /**
     * INVISIBLE rather than GONE keeps the marker's space, so the address lines sit in the same
     * place on default and other rows.
     */
    public void setDefaultAddress(boolean defaultAddress) {
        if(defaultAddress) {
            defaultAddressView.setVisibility(View.VISIBLE);
        } else {
            defaultAddressView.setVisibility(View.INVISIBLE);
        }
    }
}
