/*
 * Holder for the add-address row. A tap anywhere on the row calls the listener's onNewAddress,
 * which carries no data.
 */
package com.ixtevex.oper.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtevex.oper.R;
import com.ixtevex.oper.listener.OnNewAddressListener;

public class AddAddressViewHolder extends RecyclerView.ViewHolder {

    private final TextView addAddressTextView;

    public AddAddressViewHolder(View itemView, final OnNewAddressListener onNewAddressListener) {
        super(itemView);
        addAddressTextView = (TextView) itemView.findViewById(R.id.add_address);

        // The click handler keeps the listener captured at construction, so that listener must be
        // non-null by the time the row is tapped.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNewAddressListener.onNewAddress();
            }
        });
    }
}
